package com.brameria.hhylyh.healthrecord.bean;

import java.io.Serializable;

/**
 * 健康档案基本信息
 */
public class BasicalPersonHealthDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name; // 姓名
	public String sex; // 性别
	public String birthday; // 出生日期，yyyy-MM-dd
	public String height; // 身高
	public String bloodtype; // 血型
	public String pressure; // 血压
	public String temperature; // 体温
	public String bloodSugar; // 血糖
	public String pulse; // 脉搏
	public String breath; // 呼吸
	public String weight; // 体重
	public String updatetime; // 更新时间
	public String ecname; // 紧急联系人
	public String ecmobile; // 紧急联系人电话
	public String mobile; // 本人电话
	public String idcard; // 身份证号
	public String age; // 年龄
	public String temperatureStatus; // 体温状态
	public String bloodSugaStatus; // 血糖状态
	public String pressureStatus; // 血压状态
	public String pulseStatus; // 脉搏状态
	public String breathStatus; // 呼吸状态
}
