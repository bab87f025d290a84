/*
 * Holds a list of phone call order beans with text code and msg, which hide the inherited fields.
 * It also holds three read status strings: canclereadstatus, callreadstatus and finishreadstatus.
 * toString prints every field.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.PhoneCallListBean;

import java.util.List;

public class PhoneCallListResponse extends BaseResponse{

	private static final long serialVersionUID = 3171282699487999842L;

	public  List<PhoneCallListBean> orderlist;
	
	public String code;
	
	public String msg;

	public String canclereadstatus;
	public String callreadstatus;
	public String finishreadstatus;

	@Override
	public String toString() {
		return "PhoneCallListResponse [orderlist=" + orderlist + ", code=" + code + ", msg=" + msg + ", canclereadstatus=" + canclereadstatus + ", callreadstatus=" + callreadstatus + ", finishreadstatus=" + finishreadstatus + "]";
	}
	
	
}
