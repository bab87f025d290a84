// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMConversationListFilter: which conversations to list
// (0 = every type, otherwise V2TIMConversation.V2TIM_C2C or V2TIM_GROUP).
package com.tencent.imsdk.v2;

public class V2TIMConversationListFilter {
    private int conversationType;

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    boolean matches(V2TIMConversation conversation) {
        return conversationType == 0 || conversationType == conversation.getType();
    }
}
