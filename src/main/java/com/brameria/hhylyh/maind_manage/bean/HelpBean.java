/*
 * One help entry: a title row, and the content shown when that row is expanded.
 */
package com.brameria.hhylyh.maind_manage.bean;

import java.io.Serializable;

/**
 * 帮助条目
 */
public class HelpBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title; // 标题
	public String content; // 内容
}
