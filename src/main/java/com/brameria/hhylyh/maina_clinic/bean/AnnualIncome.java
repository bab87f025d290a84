/*
 * Serializable holder for one income entry with id, month, earnings and daybook, all kept as
 * strings; toString lists all four.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 年度收入bean
 */
public class AnnualIncome implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String id;
	public String month;
	public String earnings;
	public String daybook;
	
	@Override
	public String toString() {
		return "AnnualIncome [id=" + id + ", month=" + month + ", earnings=" + earnings + ", daybook=" + daybook + "]";
	}
	
}
