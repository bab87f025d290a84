/*
 * Serializable holder for personal info read by GetInfoParser: name, phone and head image.
 */
package com.brameria.hhylyh.mainc_community.bean;

import java.io.Serializable;

/**
 * 个人信息
 */
public class Pinfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String username; // 姓名
	public String usermobile; // 电话
	public String userhead; // 头像
}
