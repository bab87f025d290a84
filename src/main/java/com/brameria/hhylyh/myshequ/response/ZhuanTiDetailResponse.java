/*
 * Target of ZhuanTiDetailParser, which stores the bound resultdata object in bean. toString prints
 * only that bean.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.LectureItemBean;

public class ZhuanTiDetailResponse extends BaseResponse {

	private static final long serialVersionUID = -8685090149955772678L;

	public LectureItemBean bean;

	@Override
	public String toString() {
		return "ZhuanTiDetailResponse [bean=" + bean + "]";
	}
	
}
