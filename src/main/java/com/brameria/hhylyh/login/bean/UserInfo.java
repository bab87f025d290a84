/*
 * Holds the logged-in user's profile as public strings, nearly all of which start as "". toString
 * prints most of these fields, and the class is Serializable.
 */
package com.brameria.hhylyh.login.bean;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * 登录的个人信息
 */
public class UserInfo implements Serializable {
	@Id
	private static final long serialVersionUID = 7186526560446769302L;

	/**
	 * The "" defaults let callers read fields before assignment without null checks; status is the
	 * only field left without a default.
	 */
	public String accountid = "";
	public String name = "";
	public String nurseid = "";
	public String doctorid = "";
	public String deptid = "";
	public String subjecttype = "";
	public String clinicid = "";
	public String sexcode = "";
	public String mobile = "";
	public String age = "";
	public String address = "";
	public String email = "";
	public String expertise = "";
	public String identity = "";
	public String prof = "";
	public String language = "";
	public String intro = "";
	public String position = "";
	/**
	 * longitude and latitude are text, so any numeric use needs parsing; for example,
	 * Double.parseDouble throws NumberFormatException on the empty default.
	 */
	public String longitude = "";
	public String latitude = "";
	/**
	 * Because it has no default, status stays null until set, and toString then prints
	 * status=null.
	 */
	public String status;
	public String head_url = "";
	public String interflow = "";
	public String credit = "";
	public String customerid = "";
	public String consultstatus = "";
	public String bookstatus = "";
	public String bookprice = "";
	public String createtime = "";
	public String hospital = "";
	public String id = "";
	public String managers = "";
	public String updatetime = "";
	public String visit = "";
	public String workyear = "";
	public String average = "";
	public String staffid = "";
	public String stafftype = "";
	public String isVideoDoctor = "";//是否是视频医生
	public String videoEmrStyle = "";//是否存在视频病历
	public String isparttime = "";
	/**
	 * token and password, together with isVideoDoctor, videoEmrStyle and isparttime, are left out
	 * of the toString output.
	 */
	public String token = "";
	public String invitercode = "";
	public String password = "";

	/**
	 * Builds the text from 39 of the 44 fields, starting with average; a new object prints mostly
	 * empty values, such as name=, alongside status=null.
	 */
	@Override
	public String toString() {
		return "UserInfo [average=" + average + ", accountid=" + accountid
				+ ", nurseid=" + nurseid + ", doctorid=" + doctorid
				+ ", deptid=" + deptid + ", subjecttype=" + subjecttype
				+ ", clinicid=" + clinicid + ", name=" + name + ", sexcode="
				+ sexcode + ", mobile=" + mobile + ", age=" + age
				+ ", address=" + address + ", email=" + email + ", expertise="
				+ expertise + ", identity=" + identity + ", prof=" + prof
				+ ", language=" + language + ", intro=" + intro + ", position="
				+ position + ", longitude=" + longitude + ", latitude="
				+ latitude + ", status=" + status + ", head_url=" + head_url
				+ ", interflow=" + interflow + ", credit=" + credit
				+ ", customerid=" + customerid + ", consultstatus="
				+ consultstatus + ", bookstatus=" + bookstatus
				+ ", bookprice=" + bookprice + ", createtime=" + createtime
				+ ", hospital=" + hospital + ", id=" + id + ", managers="
				+ managers + ", updatetime=" + updatetime + ", visit=" + visit
				+ ", workyear=" + workyear + ", staffid=" + staffid
				+ ", stafftype=" + stafftype + ", invitercode=" + invitercode
				+ "]";
	}
}
