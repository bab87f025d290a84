/*
 * Serializable row for a group list. It holds text fields and int counters behind plain getters
 * and setters, plus one public lineCount field with no accessor.
 */
package com.brameria.hhylyh.tuwen.bean;

import java.io.Serializable;

public class GroupListBean implements Serializable {
	private String groupName;
	private String groupId;
	/**
	 * Kept as a string rather than a number, so any arithmetic on it needs parsing first.
	 */
	private String totalNumber;
	private String messageContent;
	private String atTips;
	private String creatTime;
	private int unreadMsgCount;
	private int isMaster;
	private int status;
	/**
	 * Public with no getter or setter, so it is read and written directly; it is serialized along
	 * with the private fields.
	 */
	public int lineCount;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(String totalNumber) {
		this.totalNumber = totalNumber;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getAtTips() {
		return atTips;
	}

	public void setAtTips(String atTips) {
		this.atTips = atTips;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public int getIsMaster() {
		return isMaster;
	}

	public void setIsMaster(int isMaster) {
		this.isMaster = isMaster;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
