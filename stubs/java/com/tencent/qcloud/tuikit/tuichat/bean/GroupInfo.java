// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo: the ChatInfo of a group chat.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMConversation;

public class GroupInfo extends ChatInfo {
    public GroupInfo() {
        setType(V2TIMConversation.V2TIM_GROUP);
    }
}
