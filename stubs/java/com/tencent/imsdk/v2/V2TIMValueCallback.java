// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMValueCallback: result of a call that returns a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
