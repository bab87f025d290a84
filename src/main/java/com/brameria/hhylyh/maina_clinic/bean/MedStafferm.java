/*
 * Serializable record of one document entry, holding its title, content text and documentid as
 * strings; MedicalRecord keeps a list of these.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class MedStafferm implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 内容
	 */
	public String content;
	/**
	 * 标题
	 */
	public String title;
	public String documentid;

	@Override
	public String toString() {
		return "MedStafferm [content=" + content + ", title=" + title
				+ ", documentid=" + documentid + "]";
	}
}
