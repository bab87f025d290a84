package com.brameria.hhylyh.mainc_community.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题详情
 */
public class SubjectDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name; // 标题
	public String content; // 内容
	public String createtime; // 发布时间
	public String pv; // 浏览量
	public String username; // 发布人
	public String userhead; // 发布人头像
	public String interflow; // 是否关注：0未关注 1已关注
	public List<String> paths; // 配图地址
}
