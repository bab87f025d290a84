/*
 * Serializable holder for a topic group's fields, kept private behind getters and setters that
 * only read and write the field. None of the accessors validate, convert or default a value, so
 * nulls pass through unchanged, and every field, including pv and createtime, is held as a string.
 */
package com.brameria.hhylyh.mainc_community.bean;

import java.io.Serializable;

/**
 * 话题（群组）信息，存于本地表group_info3
 */
public class TopicBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Held as a string, like every field here.
	 */
	private String id; // 话题id
	private String name; // 名称
	private String accountid; // 发起人账号
	private String content; // 内容
	private String pv; // 浏览量
	private String type; // 类型
	private String createtime; // 创建时间
	private String roomjid; // 群组jid

	/**
	 * Plain accessor; returns whatever was last set, null included.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPv() {
		return pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getRoomjid() {
		return roomjid;
	}

	public void setRoomjid(String roomjid) {
		this.roomjid = roomjid;
	}
}
