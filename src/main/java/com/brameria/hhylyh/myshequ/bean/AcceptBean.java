/*
 * Serializable holder for a userInfo block with icon path, name and mobile, exposed through
 * getters and setters so it can travel in an Intent or Bundle.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class AcceptBean implements Serializable {
	private UserInfoBean userInfo;

	public UserInfoBean getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoBean userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * The nested class must also be Serializable, or serializing the outer bean fails with
	 * NotSerializableException.
	 */
	public static class UserInfoBean implements Serializable {
		private String iconpath;
		private String name;
		private String mobile;

		public String getIconpath() {
			return iconpath;
		}

		public void setIconpath(String iconpath) {
			this.iconpath = iconpath;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
	}
}
