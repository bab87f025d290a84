package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.OrderRecommendBean;

import java.util.ArrayList;

public class RobOrderDetailResponse extends BaseResponse {
	/**
	 * Fixed at 1L; changing it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	public ArrayList<OrderRecommendBean> recommendBeanList;

}
