/*
 * Carries one advertisement's content, id, picture and link fields, with a fixed serialVersionUID
 * so the serialized form stays readable across compatible field changes.
 */
package com.brameria.hhylyh.main.bean;

import java.io.Serializable;

public class AdvertisementInfoBean implements Serializable {
    private static final long serialVersionUID = -4875717181164292685L;
    public String content;
    public String id;
    public String pictureurl;
    public String status;
    public int type;
    public int redicttype;
    public String picaddr;
    public String linkurl;

    @Override
    public String toString() {
        return "AdvertisementInfoBean [content=" + content + ", id=" + id
                + ", pictureurl=" + pictureurl + ", status=" + status
                + ", type=" + type + "]";
    }

}
