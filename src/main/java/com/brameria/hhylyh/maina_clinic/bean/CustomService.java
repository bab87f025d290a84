/*
 * Serializable contact record with serviceid, name, phone and icon as strings; toString prints all
 * four, starting with icon.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 客服
 */
public class CustomService implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String serviceid;
	public String name;
	public String phone;
	public String icon;
	
	@Override
	public String toString() {
		return "CustomService [icon=" + icon + ", name=" + name + ", phone=" + phone + ", serviceid=" + serviceid + "]";
	}
	
}
