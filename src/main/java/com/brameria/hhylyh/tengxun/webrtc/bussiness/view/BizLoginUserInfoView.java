/*
 * Receives a business login's outcome: LoginInfo on success, or a code and message.
 */
package com.brameria.hhylyh.tengxun.webrtc.bussiness.view;

import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.LoginInfo;

public interface BizLoginUserInfoView {
    void onBizLoginSuccess(LoginInfo info);
    void onBizLoginFailed(int code, String message);
}
