/*
 * Carries the offline payment order read by OfflineParser alongside the code and msg of
 * BaseResponse.
 */
package com.brameria.hhylyh.mainb_labour.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

/**
 * 线下收款结果
 */
public class OfflineResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the reply had no resultdata object.
	 */
	public OfflineBean mOffline;
	
	/** 线下收款生成的订单 */
	public static class OfflineBean implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public String orderid; // 订单号
	}
}
