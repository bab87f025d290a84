/*
 * Response type carrying the single ShenHeZhongUserInfoBean filled by ShenHeZhongUserInfoParser;
 * its toString prints only that bean, not the inherited fields.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.login.bean.ShenHeZhongUserInfoBean;

/**
 *审核中医生个人信息
 */
public class ShenHeZhongUserInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ShenHeZhongUserInfoBean userInfo;

	@Override
	public String toString() {
		return "ShenHeZhongUserInfoResponse [userInfo=" + userInfo + "]";
	}
	
}
