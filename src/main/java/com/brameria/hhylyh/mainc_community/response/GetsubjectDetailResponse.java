/*
 * Result type of GetsubjectDetailParser; subjectlist holds one SubjectDetailBean, not a list, and
 * stays null when resultdata is absent.
 */
package com.brameria.hhylyh.mainc_community.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.mainc_community.bean.SubjectDetailBean;

/**
 * 专题详情
 */
public class GetsubjectDetailResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public SubjectDetailBean subjectlist;
}
