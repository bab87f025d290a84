// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.push.EMPushHelper: holds the push listener;
// no vendor push service is reached, so the push type stays NORMAL.
package com.hyphenate.push;

public class EMPushHelper {
    private static EMPushHelper instance;
    private PushListener pushListener;

    public static synchronized EMPushHelper getInstance() {
        if (instance == null) {
            instance = new EMPushHelper();
        }
        return instance;
    }

    public void setPushListener(PushListener listener) {
        this.pushListener = listener;
    }

    public PushListener getPushListener() {
        return pushListener;
    }

    public EMPushType getPushType() {
        return EMPushType.NORMAL;
    }
}
