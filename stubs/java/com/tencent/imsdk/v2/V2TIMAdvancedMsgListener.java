// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMAdvancedMsgListener: every new message and message changes.
// The stand-in calls onRecvNewMessage for each message sent through it; nothing here modifies, revokes or
// acknowledges messages, so the other callbacks are only there to be overridden.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageModified(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }

    public void onRecvMessageRevoked(String msgID, V2TIMUserFullInfo operateUser, String reason) {
    }

    public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
    }
}
