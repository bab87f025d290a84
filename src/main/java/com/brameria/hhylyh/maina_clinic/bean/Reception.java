/*
 * Serializable record of one reception slot: two ids, a time range, customer name, mobile and
 * icon, and an isWaiting flag, all as public fields.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class Reception implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String preorderid;
	public String begintime;
	public String endtime;
	public String customername;
	public String customermobile;
	public String iconpath;
	/**
	 * A primitive boolean, so it defaults to false until set.
	 */
	public boolean isWaiting;
	
	@Override
	public String toString() {
		return "Reception [id=" + id + ", preorderid=" + preorderid + ", begintime=" + begintime + ", endtime="
				+ endtime + ", customername=" + customername + ", customermobile=" + customermobile + ", isWaiting="
				+ isWaiting + "]";
	}
}
