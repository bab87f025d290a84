/*
 * Groups the afternoon, all and morning strings with lists of start and end time wrappers.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;
import java.util.List;

public class OrderClinicTimeBean implements Serializable {

	private static final long serialVersionUID = -4236464199968422113L;

	public String afternoon;

	public String all;

	public String morning;

	/**
	 * The two lists are independent fields, and nothing here keeps their lengths or orders
	 * aligned.
	 */
	public List<OrderClinicListTimeBean> endtime;

	public List<OrderClinicStartTimeBean> starttime;

	/**
	 * Lists print through List.toString, so each element appears in its own bracketed toString
	 * form.
	 */
	@Override
	public String toString() {
		return "OrderClinicTimeBean [afternoon=" + afternoon + ", all=" + all
				+ ", morning=" + morning + ", endtime=" + endtime
				+ ", starttime=" + starttime + "]";
	}
	
	
}
