/*
 * Serializable row of the topic comment list that PingLunSubjectAdapter shows; null fields are
 * shown as empty text there.
 */
package com.brameria.hhylyh.mainc_community.bean;

import java.io.Serializable;

/**
 * 一条专题评论
 */
public class PingLunlistBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id; // 评论id
	public String username; // 评论人
	public String userhead; // 头像
	public String content; // 内容
	public String createtime; // 时间
}
