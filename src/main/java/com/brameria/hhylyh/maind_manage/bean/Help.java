/*
 * Serializable record of one help entry, holding the question, the answer, its type, a display
 * status and the create and update times. toString lists every field.
 */
package com.brameria.hhylyh.maind_manage.bean;

import java.io.Serializable;

public class Help implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 回答
	 */
	public String answer;
	/**
	 * 创建时间
	 */
	public String createtime;
	/**
	 * id
	 */
	public int id;
	/**
	 * 问题
	 */
	public String question;
	/**
	 * 问题对象
	 */
	public int questiontype;
	/**
	 * 是否显示
	 */
	public int status;
	/**
	 * 更新时间
	 */
	public String updatetime;

	@Override
	public String toString() {
		return "Help [answer=" + answer + ", createtime=" + createtime + ", id=" + id + ", question=" + question + ", questiontype=" + questiontype + ", status=" + status + ", updatetime=" + updatetime
				+ "]";
	}

}
