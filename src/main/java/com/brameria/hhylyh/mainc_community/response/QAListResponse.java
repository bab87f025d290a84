/*
 * Result type of QAListParser; qalist is the parsed resultdata array and stays null when that
 * array is missing.
 */
package com.brameria.hhylyh.mainc_community.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.mainc_community.bean.QABean;
import java.util.List;

/**
 * 咨询服务的提问列表
 */
public class QAListResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public List<QABean> qalist;
}
