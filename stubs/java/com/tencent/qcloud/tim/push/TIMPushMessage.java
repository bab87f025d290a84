// Stand-in for Tencent TIM push's com.tencent.qcloud.tim.push.TIMPushMessage: one push notification (title,
// description and the sender's extra JSON).
package com.tencent.qcloud.tim.push;

public class TIMPushMessage {
    private String title;
    private String desc;
    private String ext = "";

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getExt() {
        return ext;
    }

    @Override
    public String toString() {
        return "TIMPushMessage{title=" + title + ", desc=" + desc + ", ext=" + ext + "}";
    }
}
