/*
 * Serializable bundle holding the note and sender details sent along with a friend invitation.
 * Every field is filled only by the five-argument constructor, except ename, which also has a
 * setter. The no-argument constructor leaves all five fields null.
 */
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

	public String getAvatar() {
		return avatar;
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

	public String getAccountid() {
		return accountid;
	}
}
