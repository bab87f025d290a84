/*
 * Serializable record of a clinic or staff profile in which every field is a public String,
 * covering ids, address, images, prices, counts, status flags and work details. Callers read and
 * write fields directly, and nothing is validated or converted here.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class ClinicManage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Several id fields (id, clinicid, nurseid, accountid) sit side by side; each holds its own
	 * value and none is derived from another here.
	 */
	public String id;
	public String name;//诊所名称
	public String address;//地址
	public String area;//面积
	public String backgroundpic; //背景图
	public String expertise;
	public String comment; //评论
	public String createtime;
	public String intro;//简介
	public String logo;//logo
	public String pictype;//图片类型
	public String stafftype;
	public String status;//状态
	public String updatetime;//更新时间
	public String accountid;
	public String average;
	public String bespeak;
	public String bookprice;
	public String clinicid;
	public String bookstatus;
	public String nurseid;
	public String head;
	public String comments;
	public String consult;
	public String interflow;
	public String language;
	public String managers;
	public String mapstatus;
	public String mobile;
	public String position;
	public String prefessionalname;
	public String prof;
	public String vclinicname;
	public String workyear;
	/**
	 * This flag is a String, so checks compare text rather than a boolean.
	 */
	public String isComplete;//资料是否完整
	/**
	 * This count is a String and has to be parsed before any arithmetic.
	 */
	public String commentCount;//评论数量
	public String hospital;//所在医院
	public String deptName;//所在科室

	@Override
	public String toString() {
		// Fields print in their own order, starting with address rather than the declared order.
		return "ClinicManage [address=" + address + ", area=" + area + ", backgroundpic=" + backgroundpic + ", expertise="
				+ expertise + ", comment=" + comment + ", createtime=" + createtime + ", id=" + id + ", intro=" + intro
				+ ", logo=" + logo + ", name=" + name + ", pictype=" + pictype + ", nurseid=" + nurseid
				+ ", stafftype=" + stafftype + ", status=" + status + ", updatetime=" + updatetime + ", accountid="
				+ accountid + ", average=" + average + ", bespeak=" + bespeak + ", bookprice=" + bookprice
				+ ", clinicid=" + clinicid + ", bookstatus=" + bookstatus + ", head=" + head + ", comments=" + comments
				+ ", consult=" + consult + ", interflow=" + interflow + ", language=" + language + ", managers="
				+ managers + ", mapstatus=" + mapstatus + ", mobile=" + mobile + ", position=" + position
				+ ", prefessionalname=" + prefessionalname + ", prof=" + prof + ", vclinicname=" + vclinicname
				+ ", workyear=" + workyear + "]";
	}

}
