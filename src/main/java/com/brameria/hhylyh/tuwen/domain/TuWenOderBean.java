/*
 * Reply of the consultation order list request, parsed from the raw response string in
 * SelfDoctorOrderListFragment. It holds a result code, a message, and a data part with a total
 * count and one page of order rows. Each row carries the order code, which the fragment also uses
 * as the chat group id. A row also holds the order id, the patient fields, the status as text, the
 * user account id and the illness abstract.
 */
package com.brameria.hhylyh.tuwen.domain;

import java.io.Serializable;
import java.util.List;

public class TuWenOderBean implements Serializable {
	/**
	 * The fragment treats 0 as success; any other code shows message as a toast.
	 */
	private int code;
	private TuWenOderBean.DataBean data;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public TuWenOderBean.DataBean getData() {
		return data;
	}

	public void setData(TuWenOderBean.DataBean data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public static class DataBean implements Serializable {
		private int total;
		/**
		 * Null when the reply has no list; the fragment then treats the page as empty.
		 */
		private List<ListBean> list;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public static class ListBean implements Serializable {
			private String orderCode;
			private String id;
			private String userHxH5Account;
			/**
			 * Status arrives as text, so comparisons use strings such as "20", not ints.
			 */
			private String patientStatus;
			private String patientName;
			private String userAccountid;
			private String illnessAbstract;
			private String patientid;

			public String getOrderCode() {
				return orderCode;
			}

			public void setOrderCode(String orderCode) {
				this.orderCode = orderCode;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getUserHxH5Account() {
				return userHxH5Account;
			}

			public void setUserHxH5Account(String userHxH5Account) {
				this.userHxH5Account = userHxH5Account;
			}

			public String getPatientStatus() {
				return patientStatus;
			}

			public void setPatientStatus(String patientStatus) {
				this.patientStatus = patientStatus;
			}

			public String getPatientName() {
				return patientName;
			}

			public void setPatientName(String patientName) {
				this.patientName = patientName;
			}

			public String getUserAccountid() {
				return userAccountid;
			}

			public void setUserAccountid(String userAccountid) {
				this.userAccountid = userAccountid;
			}

			public String getIllnessAbstract() {
				return illnessAbstract;
			}

			public void setIllnessAbstract(String illnessAbstract) {
				this.illnessAbstract = illnessAbstract;
			}

			public String getPatientid() {
				return patientid;
			}

			public void setPatientid(String patientid) {
				this.patientid = patientid;
			}
		}
	}
}
