/*
 * Serializable private doctor order detail, split into the order's own fields, a User_infoBean
 * with mobile, name and icon path, and a DiseaseBean with the patient's case. All data sits in
 * private fields behind plain getters and setters that do no checking. Times and price are
 * strings, so any formatting or arithmetic is left to the caller.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;
import java.util.List;

public class PrivateDoctorOrderDetailBean implements Serializable {
	private String order_no;
	/**
	 * Both nested objects default to null, so callers must check them before reading their fields.
	 */
	private User_infoBean user_info;
	private DiseaseBean disease;
	private String order_status;
	private String starttime;
	private String endtime;
	private String refuse_reason;
	private String ctime;
	/**
	 * price is text, not a number, so it needs parsing before any arithmetic.
	 */
	private String price;
	private String service_type;
	private String pay_time;

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public User_infoBean getUser_info() {
		return user_info;
	}

	public void setUser_info(User_infoBean user_info) {
		this.user_info = user_info;
	}

	public DiseaseBean getDisease() {
		return disease;
	}

	public void setDisease(DiseaseBean disease) {
		this.disease = disease;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getRefuse_reason() {
		return refuse_reason;
	}

	public void setRefuse_reason(String refuse_reason) {
		this.refuse_reason = refuse_reason;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getService_type() {
		return service_type;
	}

	public void setService_type(String service_type) {
		this.service_type = service_type;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	/**
	 * Static and Serializable, so the whole order, disease block included, can be serialized.
	 * Without Serializable here, writing the outer object would throw NotSerializableException.
	 */
	public static class DiseaseBean implements Serializable {
		private String mobile;
		private String patientname;
		/**
		 * Unlike MyIndentBean, pictures here is a list of strings, the same item type
		 * PrivateDoctorInfoImageAdapter holds. Serialization also requires the list's runtime
		 * class, such as ArrayList, to be serializable.
		 */
		private List<String> pictures;
		private String age;
		private String sex;
		private String city;
		private String provice;
		private String area;
		private String description;
		private String duration;
		private String is_visited;
		private String situation;

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getPatientname() {
			return patientname;
		}

		public void setPatientname(String patientname) {
			this.patientname = patientname;
		}

		public List<String> getPictures() {
			return pictures;
		}

		/**
		 * The setter stores the given list itself, so later changes to that list show through
		 * getPictures.
		 */
		public void setPictures(List<String> pictures) {
			this.pictures = pictures;
		}

		public String getAge() {
			return age;
		}

		public void setAge(String age) {
			this.age = age;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getProvice() {
			return provice;
		}

		public void setProvice(String provice) {
			this.provice = provice;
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

		public String getDuration() {
			return duration;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		public String getIs_visited() {
			return is_visited;
		}

		public void setIs_visited(String is_visited) {
			this.is_visited = is_visited;
		}

		public String getSituation() {
			return situation;
		}

		public void setSituation(String situation) {
			this.situation = situation;
		}
	}

	/**
	 * Static and Serializable for the same reason as DiseaseBean; it carries only three strings.
	 */
	public static class User_infoBean implements Serializable {
		private String mobile;
		private String name;
		private String iconpath;

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getIconpath() {
			return iconpath;
		}

		public void setIconpath(String iconpath) {
			this.iconpath = iconpath;
		}
	}
}
