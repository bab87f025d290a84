/*
 * Serializable value object carrying one account id, read and written through a plain getter and
 * setter.
 */
package com.brameria.hhylyh.im.bean;

import java.io.Serializable;

public class PrivateDoctorGetUserInfoBean implements Serializable {
	private String accountId;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
