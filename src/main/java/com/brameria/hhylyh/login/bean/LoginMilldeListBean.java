/*
 * Holds four public string fields, codeid, codevalue, id and name, each null until assigned.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

public class LoginMilldeListBean implements Serializable{
	private static final long serialVersionUID = -7997352890511413940L;
	public String codeid;
	public String codevalue;
	public String id;
	public String name;
}
