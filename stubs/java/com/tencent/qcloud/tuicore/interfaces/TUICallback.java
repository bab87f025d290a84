// Stand-in for TUIKit's com.tencent.qcloud.tuicore.interfaces.TUICallback: result of a TUIKit call (login).
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
