/*
 * Serializable holder for one group staff member's display data: name, photo, title, department,
 * hospital level and hospital. GroupMemberInfoAdapter reads these to build a read-only member row.
 * It also carries an IM user id, an account id and two int flags, with plain getters and setters
 * and no checks.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.bean;

import java.io.Serializable;

public class GroupStaffUser implements Serializable {
	/**
	 * Plain int, so an instance whose value is never set reads 0 here, as does isMaster.
	 */
	private int memberType;
	private String tencentImUserId;
	private String memberName;
	private String memberPhoto;
	private String profName;
	private String deptName;
	/**
	 * When non-null, GroupMemberInfoAdapter shows this before the hospital name inside 【】; when
	 * null, only the hospital is shown.
	 */
	private String hospitalLevel;
	private String hospital;
	private String accountId;
	private int isMaster;

	public int getMemberType() {
		return memberType;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}

	public String getTencentImUserId() {
		return tencentImUserId;
	}

	public void setTencentImUserId(String tencentImUserId) {
		this.tencentImUserId = tencentImUserId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberPhoto() {
		return memberPhoto;
	}

	public void setMemberPhoto(String memberPhoto) {
		this.memberPhoto = memberPhoto;
	}

	public String getProfName() {
		return profName;
	}

	public void setProfName(String profName) {
		this.profName = profName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getHospitalLevel() {
		return hospitalLevel;
	}

	public void setHospitalLevel(String hospitalLevel) {
		this.hospitalLevel = hospitalLevel;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public int getIsMaster() {
		return isMaster;
	}

	public void setIsMaster(int isMaster) {
		this.isMaster = isMaster;
	}
}
