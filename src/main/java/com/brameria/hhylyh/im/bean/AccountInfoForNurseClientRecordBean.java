/*
 * Carries one visit record used when loading history. It holds the nurse and client names and ids,
 * the vital signs taken, the free-text complaint and comment, and the reason a visit was left
 * unfinished. All values stay strings, including timestamps and measurements.
 */
package com.brameria.hhylyh.im.bean;

import java.io.Serializable;

/**
 * 接收单页获取客户信息(加载历史会话)
 */
public class AccountInfoForNurseClientRecordBean implements Serializable {
	private static final long serialVersionUID = -5690875824284820847L;
	public String homecarename; // 护资姓名
	public String customername; // 客户姓名
	public String nurseid; // 护资id
	public String customerid; // 客户id
	/**
	 * Blood pressure is split here into separate low and high readings, unlike the single pressure
	 * field of AccountInfoForNurseClientBean.
	 */
	public String lowpressure; // （记录中）低压
	public String pulse; // （记录中）脉搏
	public String breath; // （记录中）呼吸
	public String bodyheat; // （记录中）体温
	public String bloodsugar; // （记录中）血糖值
	public String sexcode; // 性别
	public String unfinishresean; // 未完成的原因
	public String highpressure; // （记录中）高压
	public String createtime; // 创建时间
	public String complaint; // 主诉（信息记录中）
	public String comment; // 备注（信息记录中）
	public String patientid;
	public String note; // 病情描述
	public String id;
	public String age; // 年龄
	public String updatetime;// 更新时间

	@Override
	public String toString() {
		// id, age and updatetime are left out of this text.
		return "AccountInfoForNurseClientRecordBean [homecarename=" + homecarename + ", customername=" + customername + ", nurseid=" + nurseid + ", customerid=" + customerid + ", lowpressure="
				+ lowpressure + ", pulse=" + pulse + ", breath=" + breath + ", bodyheat=" + bodyheat + ", bloodsugar=" + bloodsugar + ", sexcode=" + sexcode + ", unfinishresean=" + unfinishresean
				+ ", highpressure=" + highpressure + ", createtime=" + createtime + ", complaint=" + complaint + ", comment=" + comment + ", patientid=" + patientid + ", note=" + note + "]";
	}

}
