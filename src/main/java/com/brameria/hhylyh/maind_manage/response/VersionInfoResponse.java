/*
 * Response that carries the parsed VersionInfo next to the code and msg it inherits from
 * BaseResponse.
 */
package com.brameria.hhylyh.maind_manage.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maind_manage.bean.VersionInfo;

/**
 * 新版本
 */
public class VersionInfoResponse extends BaseResponse
{
	private static final long serialVersionUID = 1L;
	public VersionInfo versionInfo;//版本信息
	@Override
	public String toString() {
		// The inherited code and msg are left out of this string.
		return "VersionInfoResponse [versionInfo=" + versionInfo + "]";
	}

}
