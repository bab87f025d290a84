/*
 * Callbacks reporting a login's success, or its failure with an error code and message.
 */
package com.brameria.hhylyh.tengxun.webrtc.trtcsdk.view;

public interface LoginView {

    void onLoginSuccess(String userName);

    void onLoginFailed(String userName, int errorCode, String errorInfo);
}
