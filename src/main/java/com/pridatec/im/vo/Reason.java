package com.pridatec.im.vo;

import java.io.Serializable;

/**
 * 加好友时随邀请发送的附言和发送者信息（转成 JSON 放在邀请理由里）
 */
public class Reason implements Serializable {
	private String reason;// 附言
	private String avatar;// 头像
	private String ename;// 名称
	private String type;// 应用类型
	private String accountid;

	public Reason() {
	}

	public Reason(String reason, String avatar, String ename, String type, String accountid) {
		this.reason = reason;
		this.avatar = avatar;
		this.ename = ename;
		this.type = type;
		this.accountid = accountid;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}
}
