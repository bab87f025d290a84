/*
 * Serializable record of an examination request. It holds an address plus an inspection case, and
 * that case holds a list of requested inspection items, each known only by its name; the three
 * levels are static nested classes.
 */
package com.brameria.hhylyh.tuwen.bean;

import java.io.Serializable;
import java.util.List;

public class EaseCheckEntity implements Serializable {
	private String address;
	private InspectCaseBean inspectCase;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public InspectCaseBean getInspectCase() {
		return inspectCase;
	}

	public void setInspectCase(InspectCaseBean inspectCase) {
		this.inspectCase = inspectCase;
	}

	public static class InspectCaseBean implements Serializable {
		/**
		 * Only a reference is held: the getter returns the same list object it was given, and null
		 * before any set.
		 */
		private List<EaseCheckEntity.InspectCaseBean.InspectionSheetItemsReqListBean> inspectionSheetItemsReqList;

		public List<EaseCheckEntity.InspectCaseBean.InspectionSheetItemsReqListBean> getInspectionSheetItemsReqList() {
			return inspectionSheetItemsReqList;
		}

		public void setInspectionSheetItemsReqList(List<EaseCheckEntity.InspectCaseBean.InspectionSheetItemsReqListBean> inspectionSheetItemsReqList) {
			this.inspectionSheetItemsReqList = inspectionSheetItemsReqList;
		}

		/**
		 * Each item carries just a name string.
		 */
		public static class InspectionSheetItemsReqListBean implements Serializable {
			private String name;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}
	}
}
