/*
 * Response holding special-topic entries as SubjectBean in mSpecials. The list stays null until
 * something assigns it.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.mainc_community.bean.SubjectBean;
import java.util.ArrayList;

/**
 * 专题列表
 */
public class SpecialResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ArrayList<SubjectBean> mSpecials;
}
