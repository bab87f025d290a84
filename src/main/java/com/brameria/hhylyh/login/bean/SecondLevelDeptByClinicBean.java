/*
 * Holds a department entry as listed in FirstLevelDeptByClinicBean.depts, with deptid, name and
 * parentid as strings.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

public class SecondLevelDeptByClinicBean implements Serializable{
	private static final long serialVersionUID = -6106650276690514543L;
	public String deptid;
	public String name;
	public String parentid;
}
