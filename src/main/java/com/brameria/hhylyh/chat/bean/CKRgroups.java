/*
 * Serializable holder of group-chat data: group identifiers, name, detail text and size limit, one
 * member's jid, role and nickname, and who triggered an action against which targets. Every field
 * starts as an empty string, and all values are kept as text, MaxUsers included. type has no
 * getter or setter and appears only in toString's output.
 */
package com.brameria.hhylyh.chat.bean;

import java.io.Serializable;

public class CKRgroups implements Serializable{

	/**
	 * A fixed version id keeps previously serialized instances readable after compatible class
	 * changes; changing it breaks deserialization of stored objects.
	 */
	private static final long serialVersionUID = 6801899155106148471L;

	/**
	 * GroupJid:群号
	 * GroupName:群名字
	 */
	private String GroupJid = "";
	private String GroupName = "";
	private String GroupMsg = "";// 详情
	private String NaturalName = "";
	/**
	 * Kept as text, so callers must parse it before comparing member counts.
	 */
	private String MaxUsers = "";
	
	private String jid = "";// 家长jid
	private String role = ""; // 家长role
	private String nickname = "";// 家长名字
	private String groupJid2 = ""; // 老版本的群号
	private String doJid = ""; // 触发者ID
	/**
	 * A single string, so several IDs must share one value in some delimited form that this class
	 * does not define.
	 */
	private String tagetJids = ""; // 被踢人的ID，可能是多个
	private String type = "";

	public String getGroupJid2() {
		return groupJid2;
	}

	public void setGroupJid2(String groupJid2) {
		this.groupJid2 = groupJid2;
	}

	public String getDoJid() {
		return doJid;
	}

	public void setDoJid(String doJid) {
		this.doJid = doJid;
	}

	public String getTagetJids() {
		return tagetJids;
	}

	public void setTagetJids(String tagetJids) {
		this.tagetJids = tagetJids;
	}

	
	/**
	 * Static accessor for the serialization id; it is not a per-instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getMaxUsers() {
		return MaxUsers;
	}

	public void setMaxUsers(String maxUsers) {
		// The parameter's lowercase name differs from the capitalized field, so the field is
		// assigned without this and without shadowing.
		MaxUsers = maxUsers;
	}

	public String getNaturalName() {
		return NaturalName;
	}

	public void setNaturalName(String naturalName) {
		NaturalName = naturalName;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGroupJid() {
		return GroupJid;
	}

	public void setGroupJid(String groupJid) {
		GroupJid = groupJid;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public String getGroupMsg() {
		return GroupMsg;
	}

	public void setGroupMsg(String groupMsg) {
		GroupMsg = groupMsg;
	}

	@Override
	public String toString() {
		return "CKRgroups [GroupJid=" + GroupJid + ", GroupName=" + GroupName
				+ ", GroupMsg=" + GroupMsg + ", NaturalName=" + NaturalName
				+ ", MaxUsers=" + MaxUsers + ", jid=" + jid + ", role=" + role
				+ ", nickname=" + nickname + ", groupJid2=" + groupJid2
				+ ", doJid=" + doJid + ", tagetJids=" + tagetJids + ", type="
				+ type + "]";
	}
	
	
}
