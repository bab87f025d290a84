/*
 * Serializable order record of 25 fields, mostly Strings, with age as the one int.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class NurseServiceOrderInfoBean implements Serializable {


	private static final long serialVersionUID = 1118542683619737252L;
	/**
	 * status is a String here, while NurseNoServiceOrderInfoBean holds status as an int, so values
	 * need converting between the two types.
	 */
	public String status;

	public String begintime;

	public String bookedid;

	public String homecarename;

	public String headurl;

	public String customersexname;

	public String id;

	public String customersexcode;

	public String statsname;

	public String distance;

	/**
	 * age is an int and reads 0 when unset, which cannot be told apart from a real age of zero.
	 */
	public int age;

	public String bookaddress;

	public String customername;

	public String customerbirthday;

	public String serviceid;

	public String endtime;

	public String customerid;

	public String ispaid;

	public String tips;

	public String isout;

	public String latitude;

	public String longitude;

	public String careReport;

	public String careReportStatus;

	/**
	 * profit is text here, unlike the double in NurseNoServiceOrderInfoBean.
	 */
	public String profit;

	/**
	 * Stops after customerbirthday. serviceid, endtime, customerid, ispaid, tips, isout, the
	 * coordinates, careReport, careReportStatus and profit are not printed.
	 */
	@Override
	public String toString() {
		return "NurseServiceOrderInfoBean [status=" + status + ", begintime="
				+ begintime + ", bookedid=" + bookedid + ", homecarename="
				+ homecarename + ", headurl=" + headurl + ", customersexname="
				+ customersexname + ", id=" + id + ", customersexcode="
				+ customersexcode + ", statsname=" + statsname + ", distance="
				+ distance + ", age=" + age + ", bookaddress=" + bookaddress
				+ ", customername=" + customername + ", customerbirthday="
				+ customerbirthday + "]";
	}

}
