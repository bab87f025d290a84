/*
 * Holds one withdrawal as four public strings. WithdrawRecordAdapter shows null fields as blank
 * and a null amount as "-0.00".
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 一条提现记录
 */
public class WithdrawRecordBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String withdraw; // 提现金额
	public String createtime; // 申请时间
	public String channelname; // 提现渠道
	public String statusname; // 状态
}
