/*
 * Serializable entry mixing int fields (aptime, fee, id, status) with string fields. It has no
 * toString.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class MyRoomListBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String accountid;

	public int aptime;

	public int fee;

	public int id;

	public String name;

	public String setdate;

	public int status;

	public String timeinterval;

	public String weekday;
}
