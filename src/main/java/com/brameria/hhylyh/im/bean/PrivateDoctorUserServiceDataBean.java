/*
 * Serializable value object pairing an id with a boolean isServing flag, exposed through plain
 * getters and setters; the flag's getter is named isIsServing.
 */
package com.brameria.hhylyh.im.bean;

import java.io.Serializable;

public class PrivateDoctorUserServiceDataBean implements Serializable {
	private boolean isServing;
	private String id;

	public boolean isIsServing() {
		return isServing;
	}

	public void setIsServing(boolean isServing) {
		this.isServing = isServing;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
