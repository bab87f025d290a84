/*
 * Carries one booking row used when loading conversation history: who is served, by whom, where
 * and when, with contact details and position. Every value is kept as a string, including the
 * coordinates and the distance, so callers parse them before any numeric use.
 */
package com.brameria.hhylyh.im.bean;

import java.io.Serializable;

/**
 * 接收单页获取客户信息(加载历史会话)
 */
public class AccountInfoForNurseClientBookinfoBean implements Serializable {
	private static final long serialVersionUID = -5222799081550820253L;
	public String homecarename; // 护资姓名
	public String customername; // 客户姓名
	public String bookaddress; // 服务地址
	public String status; // 状态
	public String customerid; // 客户id
	public String preorderid;
	public String bookedid; // 护资id
	public String sexcode; // 性别
	public String begintime; // 预约时间
	public String ecmobile; // 联系电话
	public String age; // 年龄
	public String distance;// 距离
	public String longitude;// 经度
	public String latitude;// 纬度

	@Override
	public String toString() {
		// Prints all fourteen data fields in declaration order.
		return "AccountInfoForNurseClientBookinfoBean [homecarename=" + homecarename + ", customername=" + customername + ", bookaddress=" + bookaddress + ", status=" + status + ", customerid="
				+ customerid + ", preorderid=" + preorderid + ", bookedid=" + bookedid + ", sexcode=" + sexcode + ", begintime=" + begintime + ", ecmobile=" + ecmobile + ", age=" + age + ", distance="
				+ distance + ", longitude=" + longitude + ", latitude=" + latitude + "]";
	}

}
