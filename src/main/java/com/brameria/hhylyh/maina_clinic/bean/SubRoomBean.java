/*
 * Serializable room entry with ids, contact, address and display fields, and a toString that
 * prints all nine fields. count is a String, so it must be parsed before any arithmetic.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class SubRoomBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String roomid;
	public String phone;
	public String count;
	public String clinicid;
	public String typeid;
	public String address;
	public String name;
	public String head;
	public String type;
	
	@Override
	public String toString() {
		return "SubRoomBean [roomid=" + roomid + ", phone=" + phone + ", count=" + count + ", clinicid=" + clinicid
				+ ", typeid=" + typeid + ", address=" + address + ", name=" + name + ", head=" + head + ", type="
				+ type + "]";
	}
	
}
