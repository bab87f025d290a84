/*
 * Serializable holder of one service review: reviewer name and icon, two rating codes, text
 * content, creation time and a comment field, all Strings.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/** 服务评论 */
public class ServeComment implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String name;
	public String iconpath;
	public String leveltype;// 肯定1、中等2、否定3、
	public String attitudetype;// 等级 非常满意5、满意4、中等3、较差2、差1
	public String content;
	public String createtime;
	public String comment;
	

	

	/**
	 * Builds a bracketed name=value string for logging, with the rating codes printed as their raw
	 * strings.
	 */
	@Override
	public String toString() {
		return "ServeComment [name=" + name + ", iconpath=" + iconpath + ", leveltype=" + leveltype + ", attitudetype="
				+ attitudetype + ", content=" + content + ", createtime=" + createtime + "]";
	}
}
