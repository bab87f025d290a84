/*
 * Response type with dataList, a list of NurseNoServiceOrderInfoBean. Its serialVersionUID equals
 * that of NurseServiceOrderInfoResponse.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.NurseNoServiceOrderInfoBean;

import java.util.List;

public class NurseNoServiceOrderInfoResponse extends BaseResponse {
	private static final long serialVersionUID = -8404937721912182324L;
	public List<NurseNoServiceOrderInfoBean> dataList;

}
