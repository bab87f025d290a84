/*
 * Holds an int id, text code and msg that hide the inherited fields, and a list of WeekListBean
 * entries. toString prints all four.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.WeekListBean;

import java.util.List;

/**
 *  查询日程表
 */
public class ShowSelectTimeResponse extends BaseResponse {
	
	private static final long serialVersionUID = 4109064904621446818L;

	public int id;
	
	public String code;
	
	public String msg;
	
	public List<WeekListBean> weekList;
	
	@Override
	public String toString() {
		return "ShowSelectTimeResponse [id=" + id + ", code=" + code + ", msg=" + msg + ", weekList=" + weekList + "]";
	}
	
}
