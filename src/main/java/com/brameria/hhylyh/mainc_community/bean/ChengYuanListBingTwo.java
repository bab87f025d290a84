/*
 * Serializable holder for the member a medical record belongs to: sex code, name, age and phone.
 */
package com.brameria.hhylyh.mainc_community.bean;

import java.io.Serializable;

/**
 * 病历所属的成员
 */
public class ChengYuanListBingTwo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int sexcode; // 1001 男
	public String name; // 姓名
	public String age; // 年龄
	public String phone; // 电话
}
