/*
 * Receives synced user LoginInfo on success, or an error code and message.
 */
package com.brameria.hhylyh.tengxun.webrtc.bussiness.view;

import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.LoginInfo;

/**
 * 登录回调接口
 */
public interface SyncUserInfoView {
    void onSyncSuccess(LoginInfo info);

    void onSyncFailed(int code, String message);
}
