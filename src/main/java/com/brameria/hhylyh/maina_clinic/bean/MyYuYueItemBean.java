/*
 * Serializable list-item summary of ten string fields for a reservation.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class MyYuYueItemBean implements Serializable {

	/**
	 * This explicit UID must stay fixed for older serialized instances to remain readable.
	 */
	private static final long serialVersionUID = -7249913730541755848L;

	public String begintime;

	public String customerid;

	public String customername;

	public String id;

	public String preorderid;

	public String staffid;

	public String staffname;

	public String stafftype;

	public String status;

	public String type;

	/**
	 * Prints six fields only, so id, staffid, stafftype and type are absent and do not distinguish
	 * instances in logs.
	 */
	@Override
	public String toString() {
		return "MyYuYueItemBean [preorderid=" + preorderid + ", customerid="
				+ customerid + ", customername=" + customername
				+ ", begintime=" + begintime + ", staffname=" + staffname
				+ ", status=" + status + "]";
	}

}
