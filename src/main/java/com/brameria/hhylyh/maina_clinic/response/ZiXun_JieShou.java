/*
 * Response carrying one TreatmentSet of treatment settings in zhenliaobean, null until assigned.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.TreatmentSet;

/**
 * 诊疗设置
 */
public class ZiXun_JieShou extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public TreatmentSet zhenliaobean;
}
