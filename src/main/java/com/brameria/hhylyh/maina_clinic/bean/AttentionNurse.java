/*
 * Serializable nurse profile record holding ids, expertise, intro, language, address, coordinates
 * and several link ids to nurse, doctor and higher entries. Every value is a public String that
 * callers set and read directly.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 护士收藏信息
 */
public class AttentionNurse implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String id;
	public String name;
	public String accountid;
	public String expertise;
	public String intro;
	public String language;
	public String address;
	/**
	 * Coordinates are strings, so callers parse them before any numeric use.
	 */
	public String longitude;
	public String latitude;
	public String position;
	public String interflow;
	public String bespeak;
	public String consult;
	public String average;
	public String director;
	public String codevalue;
	public String interflowid;
	public String nurseid;
	public String higherid;
	public String doctorid;
	
	@Override
	public String toString() {
		// The printed label is Nurse rather than the class name, so log lines from this class read
		// as Nurse [...].
		return "Nurse [name=" + name + ", accountid=" + accountid + ", nurseid=" + nurseid + ", doctorid=" + doctorid
				+ ", address=" + address + ", expertise=" + expertise + ", language=" + language + ", intro=" + intro + ", longitude=" + longitude + ", latitude=" + latitude + ", position="
				+ position + ", interflow=" + interflow + ", bespeak=" + bespeak + ", consult=" + consult + ", average="
				+ average + ", director=" + director + ", higherid=" + higherid + ", codevalue=" + codevalue
				+ ", interflowid=" + interflowid + "]";
	}
}
