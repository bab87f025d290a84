/*
 * Serializable pair of image links, a full-size url and a small one, with toString showing both
 * quoted for logs.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 抢了订单的图片  bean
 */
public class ImgListBean implements Serializable{


    /**
     * imgurl :
     * smallImgUrl :
     */

    public String imgurl;
    public String smallImgUrl;

    @Override
    public String toString() {
        return "ImgListBean{" +
                "imgurl='" + imgurl + '\'' +
                ", smallImgUrl='" + smallImgUrl + '\'' +
                '}';
    }
}
