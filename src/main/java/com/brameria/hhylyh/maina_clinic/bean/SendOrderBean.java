/*
 * Serializable order record in which five fields are typed Object, so they accept any value. No
 * serialVersionUID is declared, so the runtime computes one from the class shape, and any field
 * change breaks reading older streams.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class SendOrderBean implements Serializable {

	/**
	 * Serialization throws NotSerializableException if an Object field holds a value that is not
	 * Serializable.
	 */
	public Object accountName;
	public String age;
	public String bookedAddress;
	public Object bookedAddressDetail;
	public String bookedBeginTime;
	public String bookedEndTime;
	public String bookedId;
	public String city;
	public String createTime;
	public String customerId;
	public String dateStr;
	public String frompf;
	public String goodsName;
	public int goodsPrice;
	public int mark;
	public String patientBirthday;
	public String patientName;
	public Object patientPhone;
	public int patientSexcode;
	public double profit;
	public Object staffMobile;
	public String staffName;
	public int staffType;
	public int status;
	public Object statusDes;
	public String symptomdesc;

}
