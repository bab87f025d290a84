/*
 * Target of ZhuanTiTiParser, whose beans list comes from resultdata or datalist. toString prints
 * only the list.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.LectureItemBean;

import java.util.List;

public class ZhuanTiResponse extends BaseResponse {
	private static final long serialVersionUID = -4681033391994421339L;

	public List<LectureItemBean> beans;

	@Override
	public String toString() {
		return "ZhuanTiResponse [beans=" + beans + "]";
	}
	
}
