/*
 * Serializable customer record with name, enname, birthday, phone, email and codevalue as public
 * strings; toString prints all six.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 客户详细信息
 */
public class ClientInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String name;
	public String enname;
	public String birthday;
	public String phone;
	public String email;
	public String codevalue;
	
	@Override
	public String toString() {
		return "ClientInfo [name=" + name + ", enname=" + enname + ", birthday=" + birthday + ", phone=" + phone + ", email="
				+ email + ", codevalue=" + codevalue + "]";
	}
	
}
