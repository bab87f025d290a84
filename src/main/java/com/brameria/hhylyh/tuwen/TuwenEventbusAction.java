/*
 * String tags for EventBus posts in the consultation flow; a subscriber receives an event only
 * when its tag equals one of these values exactly.
 */
package com.brameria.hhylyh.tuwen;

public class TuwenEventbusAction {
	public static final String ACCEPT_ORDER = "acceptOrder";//接单
	public static final String REJECT_ORDER = "rejectOrder";//不接单
	public static final String REFUND = "refund";//退款
	public static final String COUNTDOWN_TO_TIME = "countdown_to_time";//倒计时到时间
	public static final String FINISH_CHAT = "finish_chat";//结束会话

	public static final String SEND_DISEASE = "send_disease";//发送病情
}
