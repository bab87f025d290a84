// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMValueCallBack (no vendor server here).
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
