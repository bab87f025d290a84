/*
 * Single callback for going offline, carrying an error code and message.
 */
package com.brameria.hhylyh.tengxun.webrtc.trtcsdk.view;

public interface OfflineView {
    void onOffline(int errorCode, String errorInfo);
}
