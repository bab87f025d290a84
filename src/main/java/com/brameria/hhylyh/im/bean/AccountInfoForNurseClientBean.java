/*
 * Holds one client's profile as received for a single page load, plus the latest recorded vital
 * signs, all kept as strings, with no logic beyond a debug toString.
 */
package com.brameria.hhylyh.im.bean;

import java.io.Serializable;

/**
 * 接收单页获取客户信息
 */
public class AccountInfoForNurseClientBean implements Serializable {
	private static final long serialVersionUID = 4235423507056496832L;
	public String accountid; // 用户Id
	public String age; // 年龄
	public String name; // 姓名
	public String sexcode; // 性别
	public String bloodtype; // 血型
	public String bookedid; // 护资Id
	public String note; // 病情描述
	public String patientid;
	public String bloodsugar; // （记录中）血糖值
	public String customerid; // 客户id
	public String pressure; // （记录中）血压
	public String heartrate; // （记录中）心率
	public String breathe; // （记录中）呼吸

	@Override
	public String toString() {
		// Only the first seven profile fields are printed, so patientid, customerid and the
		// vital-sign fields never appear in this text.
		return "AccountInfoForNurseClientBean [accountid=" + accountid + ", age=" + age + ", name=" + name + ", sexcode=" + sexcode + ", bloodtype=" + bloodtype + ", bookedid=" + bookedid + ", note="
				+ note + "]";
	}

}
