/*
 * Carries one advertisement parsed by AdvertisementInfoParser alongside the inherited response
 * fields; advertising is null when the reply has none.
 */
package com.brameria.hhylyh.main.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.main.bean.AdvertisementInfoBean;

/**
 * 首页广告（活动弹窗）的返回：advertising 为空表示没有广告，由 AdvertisementInfoParser 填入。
 */
public class AdvertisementInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public AdvertisementInfoBean advertising;

}
