package com.brameria.hhylyh.chat.bean;

/**
 * 好友验证消息。
 */
public class VerificationMessage {

	public String friend_id; // 发来邀请的人的id
	public String jid;
	public String isAgree; // 请求状态
	public String saveTime; // 保存时间
}
