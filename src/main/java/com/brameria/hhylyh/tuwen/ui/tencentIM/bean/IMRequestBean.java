/*
 * Serializable wrapper with the code / data / message shape that GroupMemberRequest also reads
 * from server replies. The nested DataBean carries an id, a user account id, a doctor status and a
 * clinic expiration time.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.bean;

import java.io.Serializable;

public class IMRequestBean implements Serializable {
	private int code;
	private DataBean data;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Every field here is a String, so the status and the expiration time stay raw text. Any
	 * parsing, such as with DateUtil, is left to the caller.
	 */
	public static class DataBean implements Serializable {
		private String id;
		private String userAccountid;
		private String doctorsStatus;
		private String clinicExpirationTime;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUserAccountid() {
			return userAccountid;
		}

		public void setUserAccountid(String userAccountid) {
			this.userAccountid = userAccountid;
		}

		public String getDoctorsStatus() {
			return doctorsStatus;
		}

		public void setDoctorsStatus(String doctorsStatus) {
			this.doctorsStatus = doctorsStatus;
		}

		public String getClinicExpirationTime() {
			return clinicExpirationTime;
		}

		public void setClinicExpirationTime(String clinicExpirationTime) {
			this.clinicExpirationTime = clinicExpirationTime;
		}
	}
}
