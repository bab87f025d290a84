/*
 * Response type that extends BaseResponse with one public field, dataList, a list of CityItemBean
 * entries.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.CityItemBean;

import java.util.List;

public class AreaListReponse extends BaseResponse {

	private static final long serialVersionUID = -4716898856806198108L;
	public List<CityItemBean> dataList;

}
