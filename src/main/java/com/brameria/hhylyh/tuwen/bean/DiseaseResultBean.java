/*
 * Serializable reply with a result code and a data part. The data part holds the illness abstract
 * and illness summary strings, each with a plain getter and setter.
 */
package com.brameria.hhylyh.tuwen.bean;

import java.io.Serializable;

public class DiseaseResultBean implements Serializable {
	private int code;
	private DiseaseResultBean.DataBean data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public DiseaseResultBean.DataBean getData() {
		return data;
	}

	public void setData(DiseaseResultBean.DataBean data) {
		this.data = data;
	}

	/**
	 * Static nested class, so it can be built and serialized without an outer instance; getData
	 * returns null until one is set.
	 */
	public static class DataBean implements Serializable {
		private String illnessAbstract;
		private String illnessSummary;

		public String getIllnessAbstract() {
			return illnessAbstract;
		}

		public void setIllnessAbstract(String illnessAbstract) {
			this.illnessAbstract = illnessAbstract;
		}

		public String getIllnessSummary() {
			return illnessSummary;
		}

		public void setIllnessSummary(String illnessSummary) {
			this.illnessSummary = illnessSummary;
		}
	}
}
