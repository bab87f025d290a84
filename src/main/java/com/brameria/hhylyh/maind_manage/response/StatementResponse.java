/*
 * Response carrying the base fields plus the single Statement that StatementParser fills. toString
 * shows only that statement.
 */
package com.brameria.hhylyh.maind_manage.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maind_manage.bean.Statement;

public class StatementResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	public Statement statement;

	@Override
	public String toString() {
		return "StatementResponse [statement=" + statement + "]";
	}

}
