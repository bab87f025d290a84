/*
 * Serializable holder for one group's details. It holds two member lists, GroupUser and
 * GroupStaffUser, with their counts and a shadePhone flag. It also holds several ids as Strings.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.bean;

import java.io.Serializable;
import java.util.List;

public class GroupInfoBean implements Serializable {
	/**
	 * GroupUser is the type that ChatPhoneClickListener hands back when a member row is chosen.
	 */
	private List<GroupUser> groupUser;
	private List<GroupStaffUser> staffUser;
	/**
	 * The counts are kept as Strings just as they arrive and are not derived from the lists. They
	 * can differ from the lists' sizes.
	 */
	private String groupUserCount;
	private String staffUserCount;
	/**
	 * The getter is named getShadePhone rather than isShadePhone; tools that expect is-prefixed
	 * boolean getters will not find it.
	 */
	private boolean shadePhone;
	private String talentId;
	private String patientId;
	private String accountId;
	/**
	 * All ids here are Strings, so comparisons must use equals, not ==.
	 */
	private String accountNum;

	public List<GroupUser> getGroupUser() {
		return groupUser;
	}

	public void setGroupUser(List<GroupUser> groupUser) {
		this.groupUser = groupUser;
	}

	public List<GroupStaffUser> getStaffUser() {
		return staffUser;
	}

	public void setStaffUser(List<GroupStaffUser> staffUser) {
		this.staffUser = staffUser;
	}

	public String getGroupUserCount() {
		return groupUserCount;
	}

	public void setGroupUserCount(String groupUserCount) {
		this.groupUserCount = groupUserCount;
	}

	public String getStaffUserCount() {
		return staffUserCount;
	}

	public void setStaffUserCount(String staffUserCount) {
		this.staffUserCount = staffUserCount;
	}

	public boolean getShadePhone() {
		return shadePhone;
	}

	public void setShadePhone(boolean shadePhone) {
		this.shadePhone = shadePhone;
	}

	public String getTalentId() {
		return talentId;
	}

	public void setTalentId(String talentId) {
		this.talentId = talentId;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getAccountNum() {
		return accountNum;
	}

	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}
}
