/*
 * Single callback that hands a tip message string to the implementer.
 */
package com.brameria.hhylyh.tengxun.webrtc.trtcsdk.view;

public interface TipsView {
    /**
     * @param msgInfo 提示信息
     */
    void onTipsInfo(String msgInfo);
}
