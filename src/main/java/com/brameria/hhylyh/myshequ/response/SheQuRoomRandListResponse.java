/*
 * Response holder that adds an ArrayList of SheQuRoomRandListBean under datalist. toString prints
 * the list through each element's own toString.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.SheQuRoomRandListBean;

import java.util.ArrayList;

public class SheQuRoomRandListResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<SheQuRoomRandListBean> datalist;

	@Override
	public String toString() {
		return "SheQuRoomRandListResponse [datalist=" + datalist + "]";
	}
	
}
