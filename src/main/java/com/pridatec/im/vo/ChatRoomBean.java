/*
 * Serializable holder pairing a chat room's id with its display name, through plain getters and
 * setters that check nothing.
 */
package com.pridatec.im.vo;

import java.io.Serializable;

public class ChatRoomBean implements Serializable {
	private String roomid;
	private String name;

	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
