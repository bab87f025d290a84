/*
 * Holds a staff profile as public strings, some starting empty and the rest null.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

public class ShenHeZhongUserInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * accountid, age, average, interflow, mobile, name, nurseid, sexcode and status start as empty
	 * strings, so reading them before assignment returns "" rather than null.
	 */
	public String accountid = "";
	public String age = "";
	public String average = "";
	/**
	 * This field starts null, as do bookstatus, createtime, hospital, id, managers, updatetime,
	 * visit, workdate and workyear.
	 */
	public String bookprice;
	public String bookstatus;
	public String createtime;
	public String hospital;
	public String id;
	public String interflow = "";
	public String managers;
	public String mobile = "";
	public String name = "";
	public String nurseid = "";
	public String sexcode = "";
	public String status = "";
	public String updatetime;
	public String visit;
	public String workdate;
	public String workyear;

	/**
	 * Prints all nineteen fields; on a fresh object this gives age= for an empty default but
	 * bookprice=null for a null one.
	 */
	@Override
	public String toString() {
		return "ShenHeZhongUserInfoBean [accountid=" + accountid + ", age="
				+ age + ", average=" + average + ", bookprice=" + bookprice
				+ ", bookstatus=" + bookstatus + ", createtime=" + createtime
				+ ", hospital=" + hospital + ", id=" + id + ", interflow="
				+ interflow + ", managers=" + managers + ", mobile=" + mobile
				+ ", name=" + name + ", nurseid=" + nurseid + ", sexcode="
				+ sexcode + ", status=" + status + ", updatetime=" + updatetime
				+ ", visit=" + visit + ", workdate=" + workdate + ", workyear="
				+ workyear + "]";
	}
}
