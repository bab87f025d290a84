// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMCallBack (no vendor server here).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
