// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMSimpleMsgListener: one-to-one text messages as they arrive.
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
    }
}
