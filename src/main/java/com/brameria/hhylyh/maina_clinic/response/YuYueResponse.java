/*
 * Carries one reply of the appointment-list request: the appointments in result, alongside the
 * fields inherited from BaseResponse.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import java.util.ArrayList;

/**
 * 我的预约列表
 */
public class YuYueResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ArrayList<YuYueBean> result;
}
