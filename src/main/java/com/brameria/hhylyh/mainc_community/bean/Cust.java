/*
 * Serializable holder for the patient on the other side of a chat: name, age, phone and head
 * image.
 */
package com.brameria.hhylyh.mainc_community.bean;

import java.io.Serializable;

/**
 * 聊天对象（患者）
 */
public class Cust implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name; // 姓名
	public String userage; // 年龄
	public String usermobile; // 电话
	public String userhead; // 头像
}
