/*
 * Holds one video-call message: text, image path, sender name and a type. No setters are shown, so
 * these values cannot change after construction.
 */
package com.brameria.hhylyh.video.entity;

/**
 * 视频通话中的一条消息：文字（类型 1）或图片（类型 2），以及发送者名称
 */
public class MsgEntity {
    /** 图片消息 */
    public static final int TYPE_IMAGE = 2;

    private String text;
    private String imagePath;
    private String name;
    /**
     * MsgAdapter compares this with TYPE_IMAGE; any other value is displayed as a text message.
     */
    private int itemType;

    public MsgEntity(String text, String imagePath, String name, int itemType) {
        this.text = text;
        this.imagePath = imagePath;
        this.name = name;
        this.itemType = itemType;
    }

    public String getText() {
        return text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public int getItemType() {
        return itemType;
    }
}
