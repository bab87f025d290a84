// Stand-in for Tencent TIM push's com.tencent.qcloud.tim.push.TIMPushListener: pushes as they arrive. No push
// server reaches this build, so the stand-in never calls it.
package com.tencent.qcloud.tim.push;

public abstract class TIMPushListener {
    public void onRecvPushMessage(TIMPushMessage message) {
    }

    public void onRevokePushMessage(String msgID) {
    }

    public void onNotificationClicked(String ext) {
    }
}
