/*
 * Serializable medication history row: item name, id, quantity, spec and unit, each a string, so
 * quantity must be parsed before any arithmetic.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class MedicationHistory implements Serializable {
	private static final long serialVersionUID = 1L;

	public String itemname;// ": "xxx氨匹林",
	public String id;// ": "1",
	public String quantity;// ": "1",
	public String spec;// ": "100mg",
	public String unit;// ": "盒",

	@Override
	public String toString() {
		return "MedicationHistory [itemname=" + itemname + ", id=" + id
				+ ", quantity=" + quantity + ", spec=" + spec + ", unit="
				+ unit + "]";
	}

}
