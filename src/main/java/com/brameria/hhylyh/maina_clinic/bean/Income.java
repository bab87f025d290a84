/*
 * Holds one month of income: the month label and that month's DayBookBean entries, read and
 * written through plain getters and setters. It is Serializable, so the whole month can be put
 * into an Intent or Bundle.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个月的收入：月份与当月每天的流水
 */
public class Income implements Serializable {

	private static final long serialVersionUID = 1L;

	private String month; // 月份
	private List<DayBookBean> datalist; // 当月流水

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	/**
	 * Returns the stored list itself, or null if it was never set.
	 */
	public List<DayBookBean> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<DayBookBean> datalist) {
		this.datalist = datalist;
	}
}
