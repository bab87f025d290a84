/*
 * Response for withdrawal records with a string code and a list of DatalistBean, both null until
 * assigned.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.DatalistBean;
import java.util.List;

/**
 * 提现记录（新接口）
 */
public class WithDrawResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public String code; // 此接口的code按字符串返回
	public List<DatalistBean> datalist;
}
