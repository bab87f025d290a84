/*
 * Kinds of topic list; each constant holds the code sent as threadtype.
 */
package com.brameria.hhylyh.mainc_community.activity;

/**
 * 专题列表的种类：由ZTFragment的子类经getStatus()给出，作为threadtype随列表请求发出；
 * 为null时不带threadtype，取全部
 */
public enum ZTType {
	/** 专题 */
	ZHUANTI("1"),
	/** 话题 */
	HUATI("2");

	/**
	 * Sent unchanged as threadtype in GetLectureRequest.
	 */
	public final String threadtype;

	ZTType(String threadtype) {
		this.threadtype = threadtype;
	}
}
