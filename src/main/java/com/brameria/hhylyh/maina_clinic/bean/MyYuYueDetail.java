/*
 * Reservation detail of 31 fields, most of them Strings, plus a medpath list of strings. It does
 * not implement Serializable, so Java serialization of it fails with NotSerializableException.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.util.List;

public class MyYuYueDetail {

	public String preorderid;

	public String begintime;

	public String endtime;

	public String customername;

	public String customersexcode;

	public String customerbirthday;

	public String insurancecomp;

	public String cardno;

	public String clinicid;

	public String deptname;

	public String staffname;

	public String symptomdesc;

	public String medcode;

	public String customerid;

	public String staffid;

	public String preordertype;

	public String stafftype;

	public String status;

	public String comment;

	public String operatorid;

	public String operatortype;

	public String accountid;

	public String createtime;

	public String customermobile;

	public String id;

	public String ordertime;

	public String clinicname;

	public String address;
	
	/**
	 * medpath stays null until it is set, and code iterating it must check for null first.
	 */
	public List<String> medpath;
	
	public String bookaddress;
	
	public String serviceaddr;

	/**
	 * clinicname, address, bookaddress and serviceaddr are left out of this output. medpath prints
	 * through List.toString, for example "[a, b]", or as "null".
	 */
	@Override
	public String toString() {
		return "MyYuYueDetail [preorderid=" + preorderid + ", begintime="
				+ begintime + ", endtime=" + endtime + ", customername="
				+ customername + ", customersexcode=" + customersexcode
				+ ", customerbirthday=" + customerbirthday + ", insurancecomp="
				+ insurancecomp + ", cardno=" + cardno + ", clinicid="
				+ clinicid + ", deptname=" + deptname + ", staffname="
				+ staffname + ", symptomdesc=" + symptomdesc + ", medcode="
				+ medcode + ", customerid=" + customerid + ", staffid="
				+ staffid + ", preordertype=" + preordertype + ", stafftype="
				+ stafftype + ", status=" + status + ", comment=" + comment
				+ ", operatorid=" + operatorid + ", operatortype="
				+ operatortype + ", accountid=" + accountid + ", createtime="
				+ createtime + ", customermobile=" + customermobile + ", id="
				+ id + ", medpath=" + medpath + ", ordertime=" + ordertime
				+ "]";
	}

}
