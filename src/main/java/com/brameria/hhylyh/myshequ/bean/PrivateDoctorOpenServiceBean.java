/*
 * Holds one isOpen value as a string, behind a getter and a setter.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class PrivateDoctorOpenServiceBean implements Serializable {
	private String isOpen;

	public String getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}
}
