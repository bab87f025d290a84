/*
 * Serializable holder for a reply made of an int code and a list of CommonChatBean entries. Each
 * entry has a description text and an int id.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.bean;

import java.io.Serializable;
import java.util.List;

public class ChatCommonBean implements Serializable {
	private int code;
	/**
	 * Null when the source JSON has no data field.
	 */
	private List<CommonChatBean> data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public List<CommonChatBean> getData() {
		return data;
	}

	public void setData(List<CommonChatBean> data) {
		this.data = data;
	}

	public static class CommonChatBean implements Serializable {
		private String description;
		/**
		 * This is the value CommonChatMsgAdapter passes to isDeleteForChat.
		 */
		private int id;

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}
	}
}
