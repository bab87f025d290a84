/*
 * Serializable order record with private fields behind getters and setters. It nests a
 * PatientDiseaseBean for the patient's details, and every value, including age, is kept as a
 * string.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class MyIndentBean implements Serializable {
	private String order_no;
	private String order_status;
	/**
	 * This reference stays null until it is set, so callers reading patient fields through it must
	 * check it first.
	 */
	private PatientDiseaseBean patientDisease;
	private String service_intro;

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public PatientDiseaseBean getPatientDisease() {
		return patientDisease;
	}

	public void setPatientDisease(PatientDiseaseBean patientDisease) {
		this.patientDisease = patientDisease;
	}

	public String getService_intro() {
		return service_intro;
	}

	public void setService_intro(String service_intro) {
		this.service_intro = service_intro;
	}

	/**
	 * Static and Serializable, so it is written together with the order without needing an outer
	 * instance. A non-serializable nested type would make serializing the whole order fail.
	 */
	public static class PatientDiseaseBean implements Serializable {
		/**
		 * pictures is a single string here, while PrivateDoctorOrderDetailBean keeps its pictures
		 * as a list of strings.
		 */
		private String pictures;
		private String patientname;
		private String sex;
		/**
		 * age is text, so comparing or sorting by it needs parsing first.
		 */
		private String age;
		private String provice;
		private String city;
		private String area;
		private String description;

		public String getPictures() {
			return pictures;
		}

		public void setPictures(String pictures) {
			this.pictures = pictures;
		}

		public String getPatientname() {
			return patientname;
		}

		public void setPatientname(String patientname) {
			this.patientname = patientname;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getAge() {
			return age;
		}

		public void setAge(String age) {
			this.age = age;
		}

		public String getProvice() {
			return provice;
		}

		public void setProvice(String provice) {
			this.provice = provice;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}
	}
}
