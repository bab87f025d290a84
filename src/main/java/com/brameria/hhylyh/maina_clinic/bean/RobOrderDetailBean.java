/*
 * Holds one page of order-grabbing data in five parts: an ad, service types, selectable dates,
 * sort conditions and the orders themselves. Each part is a nested bean or list exposed through
 * getters and setters. Java serialization of the whole page works only if every nested element is
 * Serializable, and each nested class implements it.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 抢单页数据：广告、服务类型、可选日期、排序条件与待抢订单
 */
public class RobOrderDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each of the five parts stays null until its setter is called.
	 */
	private AdMapBean adMap;
	private List<NurseHomecareListBean> nurseHomecareList;
	private List<DateStrListBean> dateStrList;
	private List<ConditionsBean> conditions;
	private List<DataListBean> dataList;

	public AdMapBean getAdMap() {
		return adMap;
	}

	public void setAdMap(AdMapBean adMap) {
		this.adMap = adMap;
	}

	public List<NurseHomecareListBean> getNurseHomecareList() {
		return nurseHomecareList;
	}

	public void setNurseHomecareList(List<NurseHomecareListBean> nurseHomecareList) {
		this.nurseHomecareList = nurseHomecareList;
	}

	public List<DateStrListBean> getDateStrList() {
		return dateStrList;
	}

	public void setDateStrList(List<DateStrListBean> dateStrList) {
		this.dateStrList = dateStrList;
	}

	public List<ConditionsBean> getConditions() {
		return conditions;
	}

	public void setConditions(List<ConditionsBean> conditions) {
		this.conditions = conditions;
	}

	public List<DataListBean> getDataList() {
		return dataList;
	}

	public void setDataList(List<DataListBean> dataList) {
		this.dataList = dataList;
	}

	/** 顶部广告 */
	public static class AdMapBean implements Serializable {
		/**
		 * Each nested bean fixes its own version id, because serialization checks each class
		 * separately.
		 */
		private static final long serialVersionUID = 1L;
		private String url; // 广告链接
		private String comment; // 广告文字

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}
	}

	/** 服务类型 */
	public static class NurseHomecareListBean implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * The type id is a primitive, so an unset id reads 0 rather than null.
		 */
		private int id; // 类型id
		private String name; // 类型名称

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/** 可选日期；state为界面上的选中状态 */
	public static class DateStrListBean implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * This is the only public field in the file and has no accessor. It defaults to false, so
		 * no date starts out selected.
		 */
		public boolean state;
		private String dateStr; // yyyy-MM-dd
		private String dateName; // 显示名，如“今天”

		public String getDateStr() {
			return dateStr;
		}

		public void setDateStr(String dateStr) {
			this.dateStr = dateStr;
		}

		public String getDateName() {
			return dateName;
		}

		public void setDateName(String dateName) {
			this.dateName = dateName;
		}
	}

	/** 排序条件 */
	public static class ConditionsBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private String code; // 条件编码
		private String value; // 条件名称

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/** 一条待抢订单（行上显示的字段同首页推荐订单） */
	public static class DataListBean extends OrderRecommendBean implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * This is added to the fields inherited from OrderRecommendBean. It is a primitive long,
		 * so a missing booking number reads 0.
		 */
		private long bookedid; // 预约单号
		/**
		 * Stored as a String, so it should be tested with "1".equals rather than as a number.
		 */
		private String issendout; // "1"为派单

		public long getBookedid() {
			return bookedid;
		}

		public void setBookedid(long bookedid) {
			this.bookedid = bookedid;
		}

		public String getIssendout() {
			return issendout;
		}

		public void setIssendout(String issendout) {
			this.issendout = issendout;
		}
	}
}
