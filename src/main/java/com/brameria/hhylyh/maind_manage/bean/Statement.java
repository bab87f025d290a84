/*
 * Serializable record of a statement's content and its create and update times. id is private, can
 * only be set through setId, and is read only by toString.
 */
package com.brameria.hhylyh.maind_manage.bean;

import java.io.Serializable;

public class Statement implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 内容
	 */
	public String content;
	/**
	 * 创建时间
	 */
	public String createtime;
	/**
	 * id
	 */
	private int id;
	/**
	 * 更新时间
	 */
	public String updatetime;

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "Statement [content=" + content + ", createtime=" + createtime + ", id=" + id + ", updatetime=" + updatetime + "]";
	}

}
