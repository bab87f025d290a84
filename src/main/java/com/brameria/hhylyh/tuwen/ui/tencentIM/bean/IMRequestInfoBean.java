/*
 * Serializable wrapper with the same code / data / message shape as IMRequestBean. Its DataBean
 * instead carries a patient's sex, age, a detail text and an id.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.bean;

import java.io.Serializable;

public class IMRequestInfoBean implements Serializable {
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

	public static class DataBean implements Serializable {
		/**
		 * Sex and age are kept as Strings, so nothing here checks that the age is numeric or that
		 * the sex has a known value.
		 */
		private String patientSex;
		private String patientAge;
		private String detail;
		private String id;

		public String getPatientSex() {
			return patientSex;
		}

		public void setPatientSex(String patientSex) {
			this.patientSex = patientSex;
		}

		public String getPatientAge() {
			return patientAge;
		}

		public void setPatientAge(String patientAge) {
			this.patientAge = patientAge;
		}

		public String getDetail() {
			return detail;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}
	}
}
