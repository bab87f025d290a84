/*
 * Holds a department record as nine public strings, all null until assigned.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

public class Dept implements Serializable{
	private static final long serialVersionUID = 3021136370505034820L;

	public String deptid;
	public String descs;
	public String name;
	public String status;
	public String createtime;
	public String updatetime;
	public String id;
	public String codeid;
	public String codevalue;


	/**
	 * Concatenates all nine fields in declaration order; a field never set prints as null, for
	 * example descs=null.
	 */
	@Override
	public String toString() {
		return "Dept [deptid=" + deptid + ", descs=" + descs + ", name=" + name
				+ ", status=" + status + ", createtime=" + createtime
				+ ", updatetime=" + updatetime + ", id=" + id + ", codeid="
				+ codeid + ", codevalue=" + codevalue + "]";
	}

}
