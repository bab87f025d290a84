/*
 * Describes one article in a health knowledge list: its author account, path, view count and the
 * hot, latest and top flags, each held as a string.
 */
package com.brameria.hhylyh.im.bean;

import java.io.Serializable;

/**
 * 健康百科列表项
 */
public class HealthKnowledgeListInfoBean implements Serializable {

	private static final long serialVersionUID = 3395786647345406124L;
	public String accountid;
	public String createtime;
	public String id;
	public String ishot;
	public String islatest;
	public String istop;
	public String name;
	public String path;
	public String pv;
	public String threadtype;
	public String type;
	/**
	 * Starts at "0", so an item built without a status value reports "0" rather than null.
	 */
	public String status = "0";

	@Override
	public String toString() {
		return "HealthKnowledgeListInfoBean [status=" + status + ", accountid=" + accountid + ", createtime=" + createtime + ", id=" + id + ", ishot=" + ishot + ", islatest=" + islatest + ", istop="
				+ istop + ", name=" + name + ", path=" + path + ", pv=" + pv + ", threadtype=" + threadtype + ", type=" + type + "]";
	}

}
