package com.brameria.hhylyh.myhuizhen.bean;

import java.io.Serializable;

/**
 * Serializable holder of four strings, consultationId, endChangeStatus, statusDes and
 * operatorTime, each kept exactly as set without parsing or checks; endChangeStatus has a setter
 * but no getter.
 */
public class ConsulationProgressBean implements Serializable {
	private String consultationId;
	private String endChangeStatus;
	private String statusDes;
	private String operatorTime;

	public String getConsultationId() {
		return consultationId;
	}

	public void setConsultationId(String consultationId) {
		this.consultationId = consultationId;
	}

	public void setEndChangeStatus(String endChangeStatus) {
		this.endChangeStatus = endChangeStatus;
	}

	public String getStatusDes() {
		return statusDes;
	}

	public void setStatusDes(String statusDes) {
		this.statusDes = statusDes;
	}

	public String getOperatorTime() {
		return operatorTime;
	}

	public void setOperatorTime(String operatorTime) {
		this.operatorTime = operatorTime;
	}
}
