/*
 * Serializable record of one friend invitation: who sent it, when, the attached note kept as text,
 * its current state, and which logged-in account the record belongs to.
 */
package com.pridatec.im.vo;

import java.io.Serializable;

/**
 * 好友邀请记录
 */
public class InviteMessage implements Serializable {
	private int id;
	private String from;// 对方的环信账号
	private long time;
	private String reason;// Reason 的 JSON
	/**
	 * The state can be set to any of the four InviteMesageStatus values; nothing here limits which
	 * change may follow which.
	 */
	private InviteMesageStatus status;
	private String myPhone;// 当前登录账号

	public enum InviteMesageStatus {
		/** 我发出的申请 */
		APPLYED,
		/** 对方发来的申请 */
		BEINVITEED,
		/** 已同意 */
		AGREED,
		/** 已拒绝 */
		REFUSED
	}

	/**
	 * id can be written but has no getter in this class.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public InviteMesageStatus getStatus() {
		return status;
	}

	public void setStatus(InviteMesageStatus status) {
		this.status = status;
	}

	public String getMyPhone() {
		return myPhone;
	}

	public void setMyPhone(String myPhone) {
		this.myPhone = myPhone;
	}
}
