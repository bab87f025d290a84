/*
 * Carries the signed payment string read by ZhiFuParser alongside the code and msg of
 * BaseResponse.
 */
package com.brameria.hhylyh.mainb_labour.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

/**
 * 支付宝支付签名
 */
public class ZhiFuResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the reply had no resultdata object.
	 */
	public ZhiFuDetail zhiFuDetail;
	
	/** 支付参数 */
	public static class ZhiFuDetail implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public String sign; // 签名后的订单串
	}
}
