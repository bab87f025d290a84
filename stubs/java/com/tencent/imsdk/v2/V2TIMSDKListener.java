// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMSDKListener: connection and login state events.
// The stand-in calls onConnecting/onConnectSuccess from initSDK and onSelfInfoUpdated from setSelfInfo;
// there is no server here, so it never kicks the user offline or expires a signature on its own.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
    }
}
