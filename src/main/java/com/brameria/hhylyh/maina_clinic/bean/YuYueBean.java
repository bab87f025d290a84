/*
 * Serializable appointment record with customer, clinic, place, price and state fields, all
 * Strings, plus a toString that prints every field.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/** 预约记录 */
public class YuYueBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String preorderid;
	public String begintime;
	public String bookaddress;// 其他原因
	public String endtime;
	public String customername;
	public String customerid;
	public String customermobile;
	public String name;
	public String prof;// 预定者职位
	/**
	 * codevalue and status hold numeric codes as Strings. Test them with equals, for example
	 * "6".equals(status), because == compares references.
	 */
	public String codevalue;// 值谁状态：1 待审核 5 已申请 6 已确认
	public String clinicname;// 预约机构
	public String serviceaddr;// 服务地点
	public String address;// 诊疗地点
	/**
	 * price is a String. Convert it before any sum; parsing throws on null or non-numeric text.
	 */
	public String price;// 费用
	public String comments;// 订单描述（根据专科专长）
	public String status;// 1 预约成功；6、取消预约；2 就诊中；3 就诊完成；4 就诊取消
	public String deptname;
	public String customerbirthday;
	public String sex;
	
	@Override
	public String toString() {
		return "YuYueBean [id=" + id + ", preorderid=" + preorderid + ", begintime=" + begintime + ", bookaddress="
				+ bookaddress + ", endtime=" + endtime + ", customername=" + customername + ", customerid=" + customerid
				+ ", customermobile=" + customermobile + ", name=" + name + ", prof=" + prof + ", codevalue="
				+ codevalue + ", clinicname=" + clinicname + ", serviceaddr=" + serviceaddr + ", address=" + address
				+ ", price=" + price + ", comments=" + comments + ", status=" + status + ", deptname=" + deptname
				+ ", customerbirthday=" + customerbirthday + ", sex=" + sex + "]";
	}
	
}
