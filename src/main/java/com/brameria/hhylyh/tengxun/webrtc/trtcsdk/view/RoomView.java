/*
 * Callbacks a room session reports to its implementer: entering and leaving, failures and
 * exceptions, role changes, message-send failures and feedback results. Most failure callbacks
 * carry the room id, a return code and an error message.
 */
package com.brameria.hhylyh.tengxun.webrtc.trtcsdk.view;

public interface RoomView {
    //进房成功
    void onRoomEnter();

    //成功退出房间
    void onRoomExit();

    //进房失败
    void onEnterRoomFailed(String roomId, int ret, String errMsg);

    //房间异常通知
    void onRoomException(int ret, int isNormal, String errMsg);

    //房间离开通知
    void onRoomDisconnected(String roomId, int ret, String errMsg);

    //变更角色失败
    void onChangeRoleFailed(String roomId, int ret, String errMsg);

    //变更角色成功
    void onChangeRoleSuccess();

    //发送消息失败
    void onSendMessageFailed(String roomId, int ret, String errMsg);

    //反馈结果
    void onFeedBackResult(String roomId, int ret, String errMsg);
}
