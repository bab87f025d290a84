/*
 * Serializable pair of a String code and a String msg. Unlike the int code in IncomeMoneyBean, it
 * needs string comparison.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class OrderClinicDetailBean implements Serializable {

	private static final long serialVersionUID = 5208780501282527408L;
	
	public String code;
	
	public String msg;

	@Override
	public String toString() {
		return "OrderClinicDetailBean [code=" + code + ", msg=" + msg + "]";
	}

	
}
