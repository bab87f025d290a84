/*
 * Response carrying a single Pinfo object in pi, next to the BaseResponse fields.
 */
package com.brameria.hhylyh.mainc_community.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.mainc_community.bean.Pinfo;

/**
 * 个人信息
 */
public class GetInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public Pinfo pi;
}
