/*
 * Serializable profile shared by doctors and nurses, holding identity and linked ids, prices,
 * ratings, location, a clinic list and a promotion type. Most values are strings as received.
 * followstatus is a boolean, type an int and cliniclist a list of ClinicItemBean. The fixed
 * serialVersionUID keeps serialized copies readable after fields are added, as long as existing
 * field types stay the same.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;
import java.util.List;

public class DocOrNurseInfoBean implements Serializable {
	private static final long serialVersionUID = 7901786386237661271L;

	public String name;
	public String prof;
	public String language;
	public String head;
	public String average;
	public String oldprice;
	public String bookprice;
	/**
	 * A primitive boolean, so a missing value reads as false.
	 */
	public boolean followstatus;
	public String comments;
	public String servercount;
	public String expertise;
	public String vclinicname;
	public String intro;
	public String nurseid;
	/**
	 * Holds "0" rather than null when no value is set.
	 */
	public String workyear = "0";
	public String bookstatus;
	public String doctorid;
	/**
	 * Null until assigned, so iterate only after a null check.
	 */
	public List<ClinicItemBean> cliniclist;
	public String id;
	public String interflow;
	public String bespeak;
	/**
	 * Held as a String despite the integer codes, so compare it with "1" or "2".
	 */
	public String stafftype; // int 员工类型 (1:分身，2:签约)
	public String leveltype;// "Nsp"//员工等级
	// 绩效等级:特级护理师(EX)、专家护理师(Tsp)、资深护理师(Ssp)、中级护理师(Msp)、初级护理师(Nsp)
	public String prefessionalname;
	public String accountid;
	public String latitude;
	public String longitude;
	public String address;
	public String consultstatus;
	public String mobile;//手机
	public String oasisid;
	public String hosname;//所属医院
	public String homecareid;//居家护理id
	public String deptname;//所属科室
	public String clinicid;
	public String higherid;//上级id
	public String schedulestatus; //日程安排
	public String customerid;//客户id
	public String keyword;
	/**
	 * An int, so it is 0 when neither flag was set.
	 */
	public int type;//1//医生推广标志; 2//护士推广标志
	public String cliniciid; // 只有诊所才有(id)
	public String consult;//咨询价格
	/**
	 * 擅长领域
	 * */
	public String subjecttype;

	@Override
	public String toString() {
		return "DocOrNurseInfoBean [name=" + name + ", prof=" + prof + ", language=" + language + ", head=" + head
				+ ", average=" + average + ", oldprice=" + oldprice + ", bookprice=" + bookprice + ", followstatus="
				+ followstatus + ", comments=" + comments + ", servercount=" + servercount + ", expertise=" + expertise
				+ ", vclinicname=" + vclinicname + ", intro=" + intro + ", nurseid=" + nurseid + ", workyear="
				+ workyear + ", bookstatus=" + bookstatus + ", doctorid=" + doctorid + ", cliniclist=" + cliniclist
				+ ", id=" + id + ", interflow=" + interflow + ", bespeak=" + bespeak + ", stafftype=" + stafftype
				+ ", leveltype=" + leveltype + ", prefessionalname=" + prefessionalname + ", accountid=" + accountid
				+ ", latitude=" + latitude + ", longitude=" + longitude + ", address=" + address + ", consultstatus="
				+ consultstatus + ", mobile=" + mobile + ", hosname=" + hosname + ", homecareid=" + homecareid
				+ ", deptname=" + deptname + ", clinicid=" + clinicid + ", higherid=" + higherid + ", customerid="
				+ customerid + ", keyword=" + keyword + ", type=" + type + ", cliniciid=" + cliniciid + ", consult="
				+ consult + ", subjecttype=" + subjecttype + "]";
	}

}
