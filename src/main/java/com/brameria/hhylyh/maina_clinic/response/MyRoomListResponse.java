/*
 * Response type whose list field holds MyRoomListBean entries.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MyRoomListBean;

import java.util.ArrayList;

public class MyRoomListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public ArrayList<MyRoomListBean> list;

	@Override
	public String toString() {
		// The label printed is the class name rather than the field name list.
		return "MyRoomListResponse [MyRoomListResponse=" + list + "]";
	}

}
