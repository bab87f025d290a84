/*
 * Filled by ChatRoomParser; chatRoomBean stays null when the reply has no data.
 */
package com.pridatec.im.response;

import com.pridatec.im.vo.ChatRoomBean;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天室列表的返回
 */
public class ChatRoomResponse implements Serializable {
	public String code;
	public String msg;
	public List<ChatRoomBean> chatRoomBean;
}
