/*
 * Response holding bookable rooms as SubRoomBean. SubscribeRoomAdapter.setData accepts such a
 * list, including null.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.SubRoomBean;
import java.util.ArrayList;

/**
 * 可预约诊室列表
 */
public class SubRoomResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ArrayList<SubRoomBean> list;
}
