/*
 * Serializable holder for one group member's photo, name, id, numeric type and patient id, with
 * unchecked getters and setters. Any String field may be null, and memberType is 0 if never set.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.bean;

import java.io.Serializable;

public class GroupUser implements Serializable {
	private String memberPhoto;
	private String memberName;
	private String memberId;
	private int memberType;
	private String patientId;

	public String getMemberPhoto() {
		return memberPhoto;
	}

	public void setMemberPhoto(String memberPhoto) {
		this.memberPhoto = memberPhoto;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public int getMemberType() {
		return memberType;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
}
