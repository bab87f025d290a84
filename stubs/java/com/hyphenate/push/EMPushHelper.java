// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.push.EMPushHelper: takes the push listener; no
// vendor push service is reached, so it is never called.
package com.hyphenate.push;

public class EMPushHelper {
    private static EMPushHelper instance;

    public static synchronized EMPushHelper getInstance() {
        if (instance == null) {
            instance = new EMPushHelper();
        }
        return instance;
    }

    public void setPushListener(PushListener listener) {
    }
}
