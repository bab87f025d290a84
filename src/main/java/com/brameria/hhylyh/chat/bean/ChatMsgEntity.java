/*
 * Mutable holder for one chat message, with one setter per field and no getters, so the class
 * itself never hands stored values back out.
 */
package com.brameria.hhylyh.chat.bean;

/**
 * 一条聊天消息。
 */
public class ChatMsgEntity {

	/**
	 * The duration is kept as a String, not a number, like most fields here.
	 */
	private String timeMillis; // 语音时长
	private String date; // 消息时间
	/**
	 * The type is stored as a string code ("0", "1" or "2"), not as an int.
	 */
	private String msgType; // 消息类型：0文字 1语音 2图片
	private String nativePath; // 本地文件路径
	/**
	 * Defaults to false until a setter is called, so a new entity counts as not yet sent.
	 */
	private boolean sendCompleted; // 是否已发送
	/**
	 * Stays 0 until a database id is assigned.
	 */
	private int sqliteDbId; // 数据库中的id
	private String mineOpenFireId; // 自己的id
	private String fid; // 对方id
	/**
	 * False, the default, marks a message sent by the user rather than received.
	 */
	private boolean comMsg; // 是否是收到的消息
	private String text; // 消息内容
	private String head_url; // 发送者头像
	/**
	 * This flag is a String, not a boolean; the nurse fields below stay null unless set.
	 */
	private String isnursecard; // 是否护士名片
	private String nurseid; // 护士id
	private String nursemobile; // 护士电话
	private String nursenickname; // 护士昵称
	private String nursephotourl; // 护士头像

	public void setTimeMillis(String timeMillis) {
		this.timeMillis = timeMillis;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setNativePath(String nativePath) {
		this.nativePath = nativePath;
	}

	public void setSendCompleted(boolean sendCompleted) {
		this.sendCompleted = sendCompleted;
	}

	public void setSqliteDbId(int sqliteDbId) {
		this.sqliteDbId = sqliteDbId;
	}

	public void setMineOpenFireId(String mineOpenFireId) {
		this.mineOpenFireId = mineOpenFireId;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setComMsg(boolean comMsg) {
		this.comMsg = comMsg;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}

	public void setIsnursecard(String isnursecard) {
		this.isnursecard = isnursecard;
	}

	public void setNurseid(String nurseid) {
		this.nurseid = nurseid;
	}

	public void setNursemobile(String nursemobile) {
		this.nursemobile = nursemobile;
	}

	public void setNursenickname(String nursenickname) {
		this.nursenickname = nursenickname;
	}

	public void setNursephotourl(String nursephotourl) {
		this.nursephotourl = nursephotourl;
	}
}
