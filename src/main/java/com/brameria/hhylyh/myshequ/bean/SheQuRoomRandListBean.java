/*
 * List entry made of four strings: picurl, name, comment and roomid.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class SheQuRoomRandListBean implements Serializable {
	public String picurl;
	public String name;
	public String comment;
	public String roomid;
}
