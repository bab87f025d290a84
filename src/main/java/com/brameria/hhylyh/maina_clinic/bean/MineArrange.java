/*
 * Serializable record of eight string fields: address, times, id and weekday.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class MineArrange implements Serializable{
	private static final long serialVersionUID = 1L;

	public String address;

	public String amtime;

	public String createtime;

	public String id;

	public String pmtime;

	public String settime;

	public String updatetime;

	public String weekday;
	
	/**
	 * settime is the one field this output leaves out, so two instances that differ only in
	 * settime print the same.
	 */
	@Override
	public String toString() {
		return "MineArrange [address=" + address + ", amtime=" + amtime
				+ ", createtime=" + createtime + ", id=" + id + ", pmtime="
				+ pmtime + ", updatetime=" + updatetime + ", weekday="
				+ weekday + "]";
	}
	
	
	
}
