package com.brameria.hhylyh.mainc_community.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题列表中的一条
 */
public class SubjectBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id; // 专题id
	public String name; // 标题
	public String content; // 摘要
	public String createtime; // 发布时间
	public String pv; // 浏览量
	public String username; // 发布人
	public List<String> paths; // 配图地址
}
