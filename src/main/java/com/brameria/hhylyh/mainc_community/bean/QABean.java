/*
 * Serializable row of the question list that QAAdapter shows; reply and evaluate decide whether
 * those lines appear.
 */
package com.brameria.hhylyh.mainc_community.bean;

import java.io.Serializable;

/**
 * 咨询服务里的一条提问，连同医生的回复和用户的评价
 */
public class QABean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String username; // 提问人
	public String content; // 问题
	public String createtime; // 提问时间
	public String reply; // 医生的回复，待回复的为空
	public String evaluate; // 用户的评价，已评价的才有
}
