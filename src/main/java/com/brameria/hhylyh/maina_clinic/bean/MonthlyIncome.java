/*
 * Serializable monthly income row with id, incometime, earnings and daybook; earnings is text, so
 * parse it before summing months.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 每月收入
 * 
 * 
 */
public class MonthlyIncome implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String incometime;
	public String earnings;
	public String daybook;

	@Override
	public String toString() {
		return "MonthlyIncome [id=" + id + ", incometime=" + incometime
				+ ", earnings=" + earnings + ", daybook=" + daybook + "]";
	}

}
