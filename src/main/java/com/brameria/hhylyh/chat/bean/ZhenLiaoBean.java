/*
 * Public-field record of a name, time and year as text plus an int type; toString prints all four.
 */
package com.brameria.hhylyh.chat.bean;

/**
 * 诊疗评价
 */
public class ZhenLiaoBean {
	public String name; //诊疗评价名称
	public String time;   //评价时间
	public String years;//评价年份
	public int type;
	@Override
	public String toString() {
		return "ZhenLiaoBean [name=" + name + ", time=" + time + ", years="
				+ years + ", type=" + type + "]";
	}
}
