/*
 * Holds one stored credential file record as eight public strings, each null until assigned.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

public class AuthDataBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String filecode;
	public String filepath;
	public String credentialid;
	public String createtime;
	public String id;
	public String staffid;
	public String stafftype;
	public String updatetime;

	/**
	 * Prints every one of the eight fields, so unset ones appear as the text null, for example
	 * filecode=null.
	 */
	@Override
	public String toString() {
		return "AuthDataBean [filecode=" + filecode + ", filepath=" + filepath
				+ ", credentialid=" + credentialid + ", createtime="
				+ createtime + ", id=" + id + ", staffid=" + staffid
				+ ", stafftype=" + stafftype + ", updatetime=" + updatetime
				+ "]";
	}

}
