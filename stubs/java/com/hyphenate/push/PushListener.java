// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.push.PushListener.
package com.hyphenate.push;

public abstract class PushListener {
    public abstract void onError(EMPushType pushType, long errorCode);

    /** A vendor push type is supported when the config turns it on (NORMAL always is). */
    public boolean isSupportPush(EMPushType pushType, EMPushConfig pushConfig) {
        return pushType == EMPushType.NORMAL
                || (pushConfig != null && pushConfig.getEnabledPushTypes().contains(pushType));
    }
}
