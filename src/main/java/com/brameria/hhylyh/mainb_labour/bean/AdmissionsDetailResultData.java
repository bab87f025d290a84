package com.brameria.hhylyh.mainb_labour.bean;

import java.io.Serializable;

/**
 * Header record of one admission, parsed from the resultdata object. Every field is kept as a
 * String, including times and birthday, so callers must parse or format them themselves.
 */
public class AdmissionsDetailResultData implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * 类属性
	 */
	public String id;//    id 	无 string 诊疗编号
	public String accountid;//    accountid 	无 string 帐户id:客户id、医院ID
	public String preorderid;//    preorderid 	无 string 预约单编号
	public String begintime;//    begintime 	无 string 开始时间（就诊开始）
	public String endtime;//    endtime 	无 string 结束时间（就诊结束）
	public String preordername;//    preordername 	无 string 预约单名
	public String deptname;//    deptname 	无 string 科室名
	public String cardno;//    cardno 	无 string 就诊卡号（打印用）
	public String insurancecomp;//    insurancecomp 	无 string 保险公司名称
	/**
	 * This is the raw birthday string, not an age; any age must be worked out from it.
	 */
	public String customerbirthday;//    customerbirthday 	无 string 就诊人出生日
	public String customerid;//    customerid 	无 string 就诊人编号
	public String customername;//    customername 	无 string 就诊人名字
	/**
	 * Compare as strings: "0" is male and "1" is female.
	 */
	public String customersex;//    customersex 	无 string 就诊人类型（0男；1女）
	public String customermobile;//    customermobile 	无 string 就诊人手机号
	public String symptomdesc;//    symptomdesc 	无 string 症状描述
	public String staffname;//    staffname 	无 string 医护人员名
	public String clinicname;//    clinicname 	无 string 

	@Override
	public String toString()
	{
		return "AdmissionsDetailResultData [id=" + id + ", accountid=" + accountid + ", preorderid=" + preorderid
				+ ", begintime=" + begintime + ", endtime=" + endtime + ", preordername=" + preordername + ", deptname="
				+ deptname + ", cardno=" + cardno + ", insurancecomp=" + insurancecomp + ", customerbirthday="
				+ customerbirthday + ", customerid=" + customerid + ", customername=" + customername + ", customersex="
				+ customersex + ", customermobile=" + customermobile + ", symptomdesc=" + symptomdesc + ", staffname="
				+ staffname + ", clinicname=" + clinicname + "]";
	}
}
