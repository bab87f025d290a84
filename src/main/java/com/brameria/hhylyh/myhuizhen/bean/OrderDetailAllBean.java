/*
 * Plain data holder for one consultation order detail. It keeps customer, contact, scheduling and
 * summary values as strings, plus three nested lists for consulting doctors, per-doctor bills and
 * image material. It does no parsing or validation, and each getter returns exactly what was last
 * set, or null until then. ConsulationFeeAdapter reads the bills list and
 * GroupClentInfoImageAdapter reads the image list, each through the nested types' getters.
 */
package com.brameria.hhylyh.myhuizhen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so a whole order can travel as one object; the nested element types implement
 * Serializable too, because serializing this bean also writes every element of its lists.
 */
public class OrderDetailAllBean implements Serializable {
	private String consultationRelationPerson;
	/**
	 * The element type is the nested ConsulationDoctorsBean, one entry per doctor.
	 */
	private List<OrderDetailAllBean.ConsulationDoctorsBean> consulationDoctors;
	/**
	 * The status is kept as text; this bean defines and checks no status values.
	 */
	private String consultationStatus;
	private String customerName;
	private String customerPhone;
	/**
	 * Kept as a code string; nothing here maps it to a label.
	 */
	private String customerSexCode;
	/**
	 * The age is a string like the other numeric-looking values, so this bean parses no numbers.
	 */
	private String customerAge;
	private String customerCard;
	private String consultationComment;
	private String consultationExpert;
	private String consultationModeStr;
	private String consultationSummarize;
	private String stewardsNickName;
	/**
	 * Dates in this bean are plain strings in whatever format was set; no date parsing or ordering
	 * happens here.
	 */
	private String consultationDate;
	private String patientKeeper;
	private String patientKeeperPhone;
	private String consultationRelationPhone;
	private String homeAddress;
	/**
	 * The element type is ImageMaterialBean; GroupClentInfoImageAdapter loads each imgUrl.
	 */
	private List<ImageMaterialBean> imageMaterial;
	private String consultationSchemeExplains;
	/**
	 * orderId and consultationId are separate string fields, and this bean does not tie one to the
	 * other.
	 */
	private String orderId;
	/**
	 * The element type is ConsultationDoctorBillsBean; ConsulationFeeAdapter shows one row per
	 * element.
	 */
	private List<ConsultationDoctorBillsBean> consultationDoctorBills;
	private String consultationStartDate;
	private String consultationEndDate;
	private String expectConsultationAddress;
	private String consultationId;
	private String stewardsPhone;

	public String getConsultationRelationPerson() {
		return consultationRelationPerson;
	}

	public void setConsultationRelationPerson(String consultationRelationPerson) {
		this.consultationRelationPerson = consultationRelationPerson;
	}

	/**
	 * Returns the stored list itself, so changes made through it change this bean.
	 */
	public List<OrderDetailAllBean.ConsulationDoctorsBean> getConsulationDoctors() {
		return consulationDoctors;
	}

	/**
	 * Stores the given reference; passing null clears the list field.
	 */
	public void setConsulationDoctors(List<OrderDetailAllBean.ConsulationDoctorsBean> consulationDoctors) {
		this.consulationDoctors = consulationDoctors;
	}

	public String getConsultationStatus() {
		return consultationStatus;
	}

	public void setConsultationStatus(String consultationStatus) {
		this.consultationStatus = consultationStatus;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerPhone() {
		return customerPhone;
	}

	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	public String getCustomerSexCode() {
		return customerSexCode;
	}

	public void setCustomerSexCode(String customerSexCode) {
		this.customerSexCode = customerSexCode;
	}

	public String getCustomerAge() {
		return customerAge;
	}

	public void setCustomerAge(String customerAge) {
		this.customerAge = customerAge;
	}

	public String getCustomerCard() {
		return customerCard;
	}

	public void setCustomerCard(String customerCard) {
		this.customerCard = customerCard;
	}

	public String getConsultationComment() {
		return consultationComment;
	}

	public void setConsultationComment(String consultationComment) {
		this.consultationComment = consultationComment;
	}

	public String getConsultationExpert() {
		return consultationExpert;
	}

	public void setConsultationExpert(String consultationExpert) {
		this.consultationExpert = consultationExpert;
	}

	public String getConsultationModeStr() {
		return consultationModeStr;
	}

	public void setConsultationModeStr(String consultationModeStr) {
		this.consultationModeStr = consultationModeStr;
	}

	public String getConsultationSummarize() {
		return consultationSummarize;
	}

	public void setConsultationSummarize(String consultationSummarize) {
		this.consultationSummarize = consultationSummarize;
	}

	public String getStewardsNickName() {
		return stewardsNickName;
	}

	public void setStewardsNickName(String stewardsNickName) {
		this.stewardsNickName = stewardsNickName;
	}

	public String getConsultationDate() {
		return consultationDate;
	}

	public void setConsultationDate(String consultationDate) {
		this.consultationDate = consultationDate;
	}

	public String getPatientKeeper() {
		return patientKeeper;
	}

	public void setPatientKeeper(String patientKeeper) {
		this.patientKeeper = patientKeeper;
	}

	public String getPatientKeeperPhone() {
		return patientKeeperPhone;
	}

	public void setPatientKeeperPhone(String patientKeeperPhone) {
		this.patientKeeperPhone = patientKeeperPhone;
	}

	public String getConsultationRelationPhone() {
		return consultationRelationPhone;
	}

	public void setConsultationRelationPhone(String consultationRelationPhone) {
		this.consultationRelationPhone = consultationRelationPhone;
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	/**
	 * Follows the same reference rules as the other list getters and may be null when no images
	 * were set.
	 */
	public List<ImageMaterialBean> getImageMaterial() {
		return imageMaterial;
	}

	public void setImageMaterial(List<ImageMaterialBean> imageMaterial) {
		this.imageMaterial = imageMaterial;
	}

	public String getConsultationSchemeExplains() {
		return consultationSchemeExplains;
	}

	public void setConsultationSchemeExplains(String consultationSchemeExplains) {
		this.consultationSchemeExplains = consultationSchemeExplains;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * May return null; ConsulationFeeAdapter treats a null list as empty.
	 */
	public List<ConsultationDoctorBillsBean> getConsultationDoctorBills() {
		return consultationDoctorBills;
	}

	/**
	 * Stores the caller's list without copying it.
	 */
	public void setConsultationDoctorBills(List<ConsultationDoctorBillsBean> consultationDoctorBills) {
		this.consultationDoctorBills = consultationDoctorBills;
	}

	public String getConsultationStartDate() {
		return consultationStartDate;
	}

	public void setConsultationStartDate(String consultationStartDate) {
		this.consultationStartDate = consultationStartDate;
	}

	public String getConsultationEndDate() {
		return consultationEndDate;
	}

	public void setConsultationEndDate(String consultationEndDate) {
		this.consultationEndDate = consultationEndDate;
	}

	public String getExpectConsultationAddress() {
		return expectConsultationAddress;
	}

	public void setExpectConsultationAddress(String expectConsultationAddress) {
		this.expectConsultationAddress = expectConsultationAddress;
	}

	public String getConsultationId() {
		return consultationId;
	}

	public void setConsultationId(String consultationId) {
		this.consultationId = consultationId;
	}

	public String getStewardsPhone() {
		return stewardsPhone;
	}

	public void setStewardsPhone(String stewardsPhone) {
		this.stewardsPhone = stewardsPhone;
	}

	/**
	 * One consulting doctor; all seven values are strings stored as set.
	 */
	public static class ConsulationDoctorsBean implements Serializable {
		private String doctorId;
		private String confirmSumm;
		private String doctorName;
		private String deptName;
		private String hispotalName;
		private String goodAt;
		private String chief;

		public String getDoctorId() {
			return doctorId;
		}

		public void setDoctorId(String doctorId) {
			this.doctorId = doctorId;
		}

		public String getConfirmSumm() {
			return confirmSumm;
		}

		public void setConfirmSumm(String confirmSumm) {
			this.confirmSumm = confirmSumm;
		}

		public String getDoctorName() {
			return doctorName;
		}

		public void setDoctorName(String doctorName) {
			this.doctorName = doctorName;
		}

		public String getDeptName() {
			return deptName;
		}

		public void setDeptName(String deptName) {
			this.deptName = deptName;
		}

		public String getHispotalName() {
			return hispotalName;
		}

		public void setHispotalName(String hispotalName) {
			this.hispotalName = hispotalName;
		}

		public String getGoodAt() {
			return goodAt;
		}

		public void setGoodAt(String goodAt) {
			this.goodAt = goodAt;
		}

		public String getChief() {
			return chief;
		}

		public void setChief(String chief) {
			this.chief = chief;
		}
	}

	/**
	 * One bill line of doctorName and a price string; the price stays text, and
	 * ConsulationFeeAdapter appends 元 to it for display.
	 */
	public static class ConsultationDoctorBillsBean implements Serializable {
		private String price;
		private String doctorName;

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getDoctorName() {
			return doctorName;
		}

		public void setDoctorName(String doctorName) {
			this.doctorName = doctorName;
		}
	}

	/**
	 * Wraps one image address; GroupClentInfoImageAdapter passes imgUrl straight to Glide.
	 */
	public static class ImageMaterialBean implements Serializable {
		private String imgUrl;

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
	}
}
