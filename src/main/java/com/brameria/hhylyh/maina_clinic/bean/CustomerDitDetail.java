/*
 * Serializable record combining a customer's profile, the serving nurse and clinic, the customer
 * service contact, and the service's type, times and price totals. All values are kept as strings,
 * so callers format or parse them.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 分享到老年人档案评论
 */
public class CustomerDitDetail implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String begintime; // 开始时间 服务开始时间
	public String customername; // 用户名
	/**
	 * The code arrives as a String, so callers compare it with "1" or "2" rather than an int.
	 */
	public String customersexcode; // 性别: 1 男  2 女
	public String clinicname; // 诊所名称 评分关联诊所
	public String customerbirthday; // 生日
	public String customerid;
	public String customermobile; // 用户电话
	public String codevalue; // 等级名称
	public String duration; // 时长
	public String endtime; // 服务结束时间
	public String homecarename; // 居家护理名称
	public String iconpath; // 客服头像
	public String nursemobile;
	public String nursename; // 名称
	public String phone; // 客服电话
	public String position; // 客服描述
	/**
	 * Price and total arrive separately, and neither is computed from the other here.
	 */
	public String serviceprice; // 服务价格
	public String servicetotal; // 服务总计
	public String servicetype; // 服务类型
	
	@Override
	public String toString() {
		return "CustomerDitDetail [begintime=" + begintime + ", customername=" + customername + ", customersexcode="
				+ customersexcode + ", clinicname=" + clinicname + ", customerbirthday=" + customerbirthday
				+ ", customerid=" + customerid + ", customermobile=" + customermobile + ", codevalue=" + codevalue
				+ ", duration=" + duration + ", endtime=" + endtime + ", homecarename=" + homecarename + ", iconpath="
				+ iconpath + ", nursemobile=" + nursemobile + ", nursename=" + nursename + ", phone=" + phone
				+ ", position=" + position + ", serviceprice=" + serviceprice + ", servicetotal=" + servicetotal
				+ ", servicetype=" + servicetype + "]";
	}
}
