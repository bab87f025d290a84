/*
 * Response with two separate lists of YiShengRiChengBean, beans and beans2, both null until
 * assigned.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.YiShengRiChengBean;
import java.util.List;

/**
 * 医生日程：日程列表与排班
 */
public class YiShengRiChengResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public List<YiShengRiChengBean> beans;
	public List<YiShengRiChengBean> beans2;
}
