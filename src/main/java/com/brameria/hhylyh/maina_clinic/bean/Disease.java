/*
 * Serializable record of one member's details, holding id, name, nickname, iconpath, email,
 * codevalue, birthday and phone, all strings; toString prints all eight.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 成员详细信息
 */
public class Disease implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String id;
	public String name;
	public String nickname;
	public String iconpath;
	public String email;
	public String codevalue;
	public String birthday;
	public String phone;
	
	@Override
	public String toString() {
		return "Disease [id=" + id + ", name=" + name + ", nickname=" + nickname + ", iconpath=" + iconpath + ", email="
				+ email + ", codevalue=" + codevalue + ", birthday=" + birthday + ", phone=" + phone + "]";
	}
	
}
