/*
 * Serializable entry of fifteen fields mixing int and String values. toString prints every field.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 工作日程
 * 
 */
public class MineSchedule implements Serializable {
	/**
	 * With the UID fixed, adding a field stays compatible with older serialized data, which reads
	 * the new field as its default.
	 */
	private static final long serialVersionUID = 1L;

	public String accountid;

	public String begintime;

	/**
	 * catalog, id and stafftype are ints and default to 0 when unset. The other fields are Strings
	 * and default to null.
	 */
	public int catalog;

	public String createtime;

	public String endtime;

	public int id;

	public String position;

	public int stafftype;

	public String theme;

	public String updatetime;
	
	/**
	 * serivcedate is the field name used as is. Renaming it changes the serialized form.
	 */
	public String serivcedate;
	
	public String status;
	
	public String bookcount;
	
	public String staffid;
	
	public String bookeddate;
	

	/**
	 * Lists all fields, with ints printed as numbers and unset Strings printed as "null".
	 */
	@Override
	public String toString() {
		return "MineSchedule [accountid=" + accountid + ", begintime="
				+ begintime + ", catalog=" + catalog + ", createtime="
				+ createtime + ", endtime=" + endtime + ", id=" + id
				+ ", position=" + position + ", stafftype=" + stafftype
				+ ", theme=" + theme + ", updatetime=" + updatetime
				+ ", serivcedate=" + serivcedate + ", status=" + status
				+ ", bookcount=" + bookcount + ", staffid=" + staffid
				+ ", bookeddate=" + bookeddate + "]";
	}
	
}
