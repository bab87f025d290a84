/*
 * Serializable holder of patient, account and visit details as public String fields, with no logic
 * beyond toString. Callers read and write the fields directly, so any field may be null until it
 * is set.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class Patient implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps earlier serialized Patient objects readable after compatible
	 * field changes. Changing the value makes those older streams fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	public String mobile;
	public String birthday;
	public String name;
	
	public String id;
	public String nickname;
	public String email;
	public String codevalue;
	public String phone;
	public String iconpath;
	
	// app服务关注fields
	public String accountid;
	public String begintime;
	public String customerbirthday;
	public String customerid;
	public String customername;
	public String customersexcode;
	public String nursename;
	public String deptname;
	public String endtime;

	public String treatdesc;
	public String clinicname;
	public String customermobile;
	
	/**
	 * Concatenates every field under its own name. A null field prints as the text null rather
	 * than throwing.
	 */
	@Override
	public String toString() {
		return "Patient [accountid=" + accountid + ", begintime=" + begintime + ", customerbirthday=" + customerbirthday
				+ ", customerid=" + customerid + ", customername=" + customername + ", customersexcode="
				+ customersexcode + ", nursename=" + nursename + ", deptname=" + deptname + ", endtime=" + endtime
				+ ", iconpath=" + iconpath + ", id=" + id + ", treatdesc=" + treatdesc + ", clinicname="
				+ clinicname + ", mobile=" + mobile + ", name=" + name + ", nickname=" + nickname + ", email=" + email
				+ ", codevalue=" + codevalue + ", birthday=" + birthday + ", phone=" + phone + ", customermobile="
				+ customermobile + "]";
	}
}
