/*
 * Serializable bundle of chat-entry parameters, passed between screens as the "IntoChatVo" intent
 * extra. Each of its three constructors fills a different subset of fields, for a chat room, a
 * group or a private chat. Unset fields stay null. Every String getter except getRoomid appends
 * "", so a null field reads back as the text "null"; for example, getCid() on a group-built object
 * returns "null".
 */
package com.pridatec.im.vo;

import java.io.Serializable;

/**
 * 进入聊天的参数
 */

public class IntoChatVo implements Serializable {

    /**
     * Serialized instances can only be read back while this value matches the one they were
     * written with.
     */
    private static final long serialVersionUID = -4092477100675917986L;
    // 个人聊天环信登录参数
    private String currentUsername;//	聊天用户名
    private String currentPassword;//登陆密码
    private String objUserName;//	聊天用户Id
    private String objUserEname;//	聊天用户名称
    private String objUserAvatar;//	聊天用户头像
    private String objUsertype;//	聊天用户 身份 -- 自己身份
    private String groupid;//	群ID
    /**
     * No constructor sets this field; only setRoomid does. The chat-room constructor puts the room
     * id into groupid instead.
     */
    private String roomid;//瞬时聊天室Id
    private String groupName;//	群名称

    // 自定义参数
    private String avatar;//	头像
    private String ename;//名称
    private String cid;

    //聊天室
    public IntoChatVo(String login, String currentPassword, String groupName, String avatar, String ename, String groupid, String cid, int i) {
        // The int parameter only tells this overload apart from the others and is not stored.
        this.currentUsername = login;
        this.currentPassword = currentPassword;
        this.groupName = groupName;
        this.avatar = avatar;
        this.ename = ename;
        this.groupid = groupid;
        this.cid = cid;

    }

    //群聊
    public IntoChatVo(String login, String currentPassword, String groupName, String avatar, String ename, String groupid) {
        // Leaves cid and all peer fields null.
        this.currentUsername = login;
        this.currentPassword = currentPassword;
        this.groupName = groupName;
        this.avatar = avatar;
        this.ename = ename;
        this.groupid = groupid;
    }

    //私聊 医生对患者 和  医生对医生
    public IntoChatVo(String login, String currentPassword, String objUserName, String avatar, String ename, String objUserEname, String cid, String objUserAvatar, String objUsertype) {
        // Used for private chats; leaves groupid and groupName null.
        super();
        this.currentUsername = login;
        this.currentPassword = currentPassword;
        this.objUserName = objUserName;
        this.avatar = avatar;
        this.ename = ename;
        this.objUserEname = objUserEname;
        this.cid = cid;
        this.objUserAvatar = objUserAvatar;
        this.objUsertype = objUsertype;
    }


    public String getObjUsertype() {
        // Concatenating "" turns a null field into the string "null" rather than returning null;
        // the other String getters below do the same, except getRoomid.
        return objUsertype + "";
    }

    public void setObjUsertype(String objUsertype) {
        this.objUsertype = objUsertype;
    }

    public String getCurrentUsername() {
        return currentUsername + "";
    }

    public void setCurrentUsername(String currentUsername) {
        this.currentUsername = currentUsername;
    }

    public String getCurrentPassword() {
        return currentPassword + "";
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public String getObjUserName() {
        return objUserName + "";
    }

    public void setObjUserName(String objUserName) {
        this.objUserName = objUserName;
    }

    public String getObjUserEname() {
        return objUserEname + "";
    }

    public void setObjUserEname(String objUserEname) {
        this.objUserEname = objUserEname;
    }

    public String getGroupid() {
        return groupid + "";
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupName() {
        return groupName + "";
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAvatar() {
        return avatar + "";
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEname() {
        return ename + "";
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getCid() {
        return cid + "";
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getObjUserAvatar() {
        return objUserAvatar + "";
    }

    public void setObjUserAvatar(String objUserAvatar) {
        this.objUserAvatar = objUserAvatar;
    }

    @Override
    public String toString() {
        // Lists only nine of the fields; objUserAvatar, objUsertype and roomid are not printed.
        return "IntoChatVo [currentUsername=" + currentUsername + ", currentPassword=" + currentPassword + ", objUserName=" + objUserName + ", objUserEname=" + objUserEname + ", groupid=" + groupid + ", groupName=" + groupName
                + ", avatar=" + avatar + ", ename=" + ename + ", cid=" + cid + "]";
    }

    public String getRoomid() {
        // Unlike the other getters, returns the raw value, which is null unless setRoomid was
        // called.
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }
}
