/*
 * Serializable discussion topic with name, content, creation time, follow id, its own id and a
 * roomjid, every field a string.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 话题
 * 
 */
public class Topic implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * : "健康颜值，尽在我小护",
	 */
	public String name;
	// "content": "这里既有口碑好的美容院推荐，也有门槛超低的美容DIY，还有切实可行的美容好习惯",
	public String content;
	// "createtime": "2015-02-09 13:45:46",
	public String createtime;

	// "followid": "265",
	public String followid;
	public String id;

	public String roomjid;

	/**
	 * The printed form leaves out id and roomjid.
	 */
	@Override
	public String toString() {
		return "Topic [name=" + name + ", content=" + content
				+ ", createtime=" + createtime + ", followid=" + followid + "]";
	}
}
