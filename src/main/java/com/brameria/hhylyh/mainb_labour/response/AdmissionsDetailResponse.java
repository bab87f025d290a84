/*
 * Result holder for AdmissionsDetailParser: the inherited code and msg plus one AdmissionsDetail,
 * which stays null when the body did not parse fully.
 */
package com.brameria.hhylyh.mainb_labour.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.mainb_labour.bean.AdmissionsDetail;

public class AdmissionsDetailResponse extends BaseResponse
{

	private static final long serialVersionUID = 1L;

	/**
	 * 类属性
	 */
	public AdmissionsDetail mAdmissionsDetail;

	@Override
	public String toString()
	{
		return "AdmissionsDetailResponse [mAdmissionsDetail=" + mAdmissionsDetail + "]";
	}

}
