/*
 * Serializable reply for the consultation service status. It holds a result code, a message, and a
 * data part with two ints and a price kept as a string.
 */
package com.brameria.hhylyh.tuwen.domain;

import java.io.Serializable;

public class TuwenServiceStatus implements Serializable {
	private int code;
	private DataBean data;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public static class DataBean implements Serializable {
		private int serverStatus;
		private int isPatc;
		/**
		 * The price is a string, so any numeric use needs parsing first.
		 */
		private String productPrice;

		public int getServerStatus() {
			return serverStatus;
		}

		public void setServerStatus(int serverStatus) {
			this.serverStatus = serverStatus;
		}

		public int getIsPatc() {
			return isPatc;
		}

		public void setIsPatc(int isPatc) {
			this.isPatc = isPatc;
		}

		public String getProductPrice() {
			return productPrice;
		}

		public void setProductPrice(String productPrice) {
			this.productPrice = productPrice;
		}
	}
}
