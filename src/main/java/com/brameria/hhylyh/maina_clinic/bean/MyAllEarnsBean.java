/*
 * Serializable earnings record of fifteen string fields, including separate day, month and year
 * parts. toString prints all of them.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 我的全部收益
 * 
 */
public class MyAllEarnsBean implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java computes one from the class shape. Any field change
	 * then makes older serialized instances unreadable.
	 */
	public String balance;
	public String businessid;
	public String businesstype;
	public String earnday;
	public String earnmonth;
	public String earnyear;
	public String id;
	public String incomedesc;
	public String incomestatus;
	public String incomestatusname;
	public String incometype;
	public String setdate;
	public String staffid;
	public String stafftype;
	public String note;

	/**
	 * Only incomedesc, incomestatusname, setdate and note are wrapped in single quotes, so a null
	 * in those prints as 'null' and a null elsewhere prints as bare null.
	 */
	@Override
	public String toString() {
		return "MyAllEarnsBean{" +
				"balance=" + balance +
				", businessid=" + businessid +
				", businesstype=" + businesstype +
				", earnday=" + earnday +
				", earnmonth=" + earnmonth +
				", earnyear=" + earnyear +
				", id=" + id +
				", incomedesc='" + incomedesc + '\'' +
				", incomestatus=" + incomestatus +
				", incomestatusname='" + incomestatusname + '\'' +
				", incometype=" + incometype +
				", setdate='" + setdate + '\'' +
				", staffid=" + staffid +
				", stafftype=" + stafftype +
				", note='" + note + '\'' +
				'}';
	}
}
