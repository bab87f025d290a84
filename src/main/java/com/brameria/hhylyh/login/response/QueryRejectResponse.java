/*
 * Response holding the rejectnote text that QueryRejectParser reads from the reply; toString
 * prints only that note.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class QueryRejectResponse extends BaseResponse {

	private static final long serialVersionUID = 56670539080913L;

	/** 驳回的内容*/
    public String rejectnote;
    
	@Override
	public String toString() {
		return "QueryRejectResponse [rejectnote=" + rejectnote + "]";
	}
}
