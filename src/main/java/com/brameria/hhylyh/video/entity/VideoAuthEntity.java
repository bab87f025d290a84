/*
 * Serializable holder for the credentials needed to join a video room, wrapped in a data object:
 * user id, room id, SDK app id, user signature and private map key, all strings. Both classes are
 * Serializable, so the whole object can be put in an intent.
 */
package com.brameria.hhylyh.video.entity;

import java.io.Serializable;

public class VideoAuthEntity implements Serializable {
	/**
	 * Stays null until setData is called, so getData can return null.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Static, so it can be created and serialized on its own without an outer instance.
	 */
	public static class DataBean implements Serializable {
		private String userId;
		private String roomId;
		private String sdkAppId;
		private String userSig;
		private String privateMapKey;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getRoomId() {
			return roomId;
		}

		public void setRoomId(String roomId) {
			this.roomId = roomId;
		}

		public String getSdkAppId() {
			return sdkAppId;
		}

		public void setSdkAppId(String sdkAppId) {
			this.sdkAppId = sdkAppId;
		}

		public String getUserSig() {
			return userSig;
		}

		public void setUserSig(String userSig) {
			this.userSig = userSig;
		}

		public String getPrivateMapKey() {
			return privateMapKey;
		}

		public void setPrivateMapKey(String privateMapKey) {
			this.privateMapKey = privateMapKey;
		}
	}
}
