/*
 * Holds workplace and department details as strings; lacking a serialVersionUID, Java derives one
 * from the class shape, which field changes alter.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

public class HospitalInfo implements Serializable{

	public String clinicid;
	public String hospital;
	public String name;
	public String prof;
	public String profname;
	public String comment;
	public String deptName;
	public String deptid;
	public String deptmobile;
	public String workyears;// 从业年数
	public String yearstr;// 服务年数（字符串）

}
