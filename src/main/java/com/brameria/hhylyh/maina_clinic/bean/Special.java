/*
 * Serializable record of one special test. All five fields are public Strings that callers read
 * and write directly.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/** 特殊检验 */
public class Special implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String name;
	public String content;
	public String createtime;
	public String followid;
	public String id;
	
	@Override
	public String toString() {
		return "Special [name=" + name + ", content=" + content + ", createtime=" + createtime + ", followid="
				+ followid + "]";
	}
}
