package com.brameria.hhylyh.im.activity;

/**
 * 护士端与客户的单聊界面，同 IM 模块的单聊界面：打开时带 "IntoChatVo"。
 */
public class ChatActivityWithVoice extends com.pridatec.im.activity.ChatActivityWithVoice {
}
