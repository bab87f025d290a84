package com.brameria.hhylyh.tuwen.ui;

/**
 * 环信聊天页的回调类型。TUIGroupChatFragment1 只用到其中的 EaseChatFragmentHelper：
 * 点标题进入会话详情时调 onEnterToChatDetails。
 */
public class EaseChatFragment {

    public interface EaseChatFragmentHelper {
        /** 进入会话详情 */
        void onEnterToChatDetails();
    }
}
