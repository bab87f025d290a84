/*
 * Reply with a result code and a nested Long that may be absent.
 */
package com.brameria.hhylyh.tuwen.bean;

import java.io.Serializable;

public class ChatTimeBean implements Serializable {
	public int code;
	public ChatTimeBean.DataBean data;

	public static class DataBean implements Serializable {
		public Long data;
	}
}
