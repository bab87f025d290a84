package com.brameria.hhylyh.chat.bean;

/**
 * 箱式消息列表的一项（单聊或群聊的最后一条消息）。
 */
public class BoxinItem {

	public String f_id; // 好友（或群所在好友）id
	public String g_id; // 群id
	public String groupName; // 群jid
	public String groupnickname; // 群名称
	public boolean isGroupChat; // 是否群聊
	public String lastMsg; // 最后一条消息
	public String date; // 最后一条消息的时间
	public String lastChatTime; // 最后聊天时间
	public int groupUnReadMsgCount; // 群未读消息数
}
