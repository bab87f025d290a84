/*
 * Holds a top-level department of a clinic with its child departments in depts, which stays null
 * until assigned, and an isselect flag starting false.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;
import java.util.List;

public class FirstLevelDeptByClinicBean implements Serializable{
	private static final long serialVersionUID = -3270564759780139174L;
	
	public String clinicid;
	public String createtime;
	public String deptid;
	public String id;
	public String name;
	public String parentid;
	public String updatetime;
	public String areacode;
	public String areaname;
	public boolean isselect;
	public List<SecondLevelDeptByClinicBean> depts;
	/**
	 * Prints only areacode, areaname and isselect, leaving out ids, names and the depts list.
	 */
	@Override
	public String toString() {
		return "FirstLevelDeptByClinicBean [areacode=" + areacode
				+ ", areaname=" + areaname + ", isselect=" + isselect + "]";
	}
}
