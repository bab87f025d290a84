// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils: chat type checks.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMConversation;

public class TUIChatUtils {
    public static boolean isGroupChat(int chatType) {
        return chatType == V2TIMConversation.V2TIM_GROUP;
    }

    /** Whether groupId names a topic of a community group; the IM stand-in has no communities, so never. */
    public static boolean isTopicGroup(String groupId) {
        return false;
    }
}
