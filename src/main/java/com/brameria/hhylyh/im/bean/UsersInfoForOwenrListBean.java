/*
 * Holds one user entry of a list shown to a group owner: account, contact and group ids, plus a
 * selectstatus value. All fields are strings, and the class has no toString override.
 */
package com.brameria.hhylyh.im.bean;

import java.io.Serializable;

/**
 * 接收单页获取客户信息
 */
public class UsersInfoForOwenrListBean implements Serializable {
	private static final long serialVersionUID = 3824454428755742841L;
	public String accounthead;
	public String accountid;
	public String accountmobile;
	public String accountname;
	public String groupid; 
	public String id; 
	public String selectstatus;
}
