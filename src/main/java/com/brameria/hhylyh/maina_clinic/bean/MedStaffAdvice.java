/*
 * Serializable record of one advice entry: a dose amount, its unit and the text content, all held
 * as strings.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class MedStaffAdvice implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 剂量
	 */
	public String amount;
	/**
	 * 内容
	 */
	public String content;
	/**
	 * 单位
	 */
	public String unit;
	/**
	 * All three fields are printed, so logging a list of these shows each entry in full.
	 */
	@Override
	public String toString() {
		return "MedStaffAdvice [amount=" + amount + ", content=" + content
				+ ", unit=" + unit + "]";
	}
}
