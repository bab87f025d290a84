/*
 * Holds a balance query reply as read-only fields: a status code, a message and a nested data
 * block whose balance is a double. With no setters or constructors, values enter only through
 * reflection, such as JSON parsing.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

/**
 * 注销账号前查询余额的返回：code 为 200 表示查询成功，data.balance 为账户余额，余额为 0 才可以注销。
 */
public class BalanceReturnResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;
	private String msg;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private double balance;

		public double getBalance() {
			return balance;
		}
	}
}
