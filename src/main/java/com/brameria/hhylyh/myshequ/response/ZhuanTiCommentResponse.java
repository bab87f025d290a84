/*
 * Response holder that adds a list of ZhuanTiCommentItemBean entries. toString prints only that
 * list.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.ZhuanTiCommentItemBean;

import java.util.List;

public class ZhuanTiCommentResponse extends BaseResponse {

	private static final long serialVersionUID = 8922841168526231359L;

	public List<ZhuanTiCommentItemBean> beans;

	@Override
	public String toString() {
		return "ZhuanTiCommentResponse [beans=" + beans + "]";
	}
	
}
