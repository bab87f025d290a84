/*
 * Bundles the registration form fields, from name and phone number through hospital, department
 * and region, for sending as one request.
 */
package com.brameria.hhylyh.login.request;

import com.brameria.hhylyh.request.BaseRequest;

/**
 * 注册请求
 * 
 *
 */
public class NewRigiestRequest extends BaseRequest {

	/** 姓名 */
	public String name;
	/** 电话 */
	public String mobile;
	/**所在医院*/
	public String hospital;
	
	/** 角色 */
	public String stafftype;
	/**所属科室*/ 
	public String deptid;
	/** 最近执业*/ 
	public String workdate;
	public String prof;
	/** 县id*/ 	
	public String clinicid;
	/** 县名称*/ 	
	public String city;
	
	/**
	 * 省名称
	 */
	public String province;

	/**
	 * The arguments follow the field declaration order and are all Strings, so swapping two of
	 * them, for example deptid and workdate, still compiles and silently sends the wrong values.
	 */
	public NewRigiestRequest(String name, String mobile, String hospital,
			String stafftype, String deptid, String workdate, String prof,
			String clinicid, String city, String province) {
		super();
		this.name = name;
		this.mobile = mobile;
		this.hospital = hospital;
		this.stafftype = stafftype;
		this.deptid = deptid;
		this.workdate = workdate;
		this.prof = prof;
		this.clinicid = clinicid;
		this.city = city;
		this.province = province;
	}

}
