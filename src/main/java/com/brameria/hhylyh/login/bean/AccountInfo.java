/*
 * Holds an account's login fields as public strings; toString prints only name and head, leaving
 * password, mobile and ids out.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

public class AccountInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	public String name;
	public String password;
	public String stafftype;
	public String status;
	public String accountid;
	public String mobile;
	public String head;

	@Override
	public String toString() {
		return "AccountInfo [name=" + name + ", head=" + head + "]";
	}

}
