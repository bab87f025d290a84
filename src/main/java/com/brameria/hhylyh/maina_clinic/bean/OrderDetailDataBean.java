/*
 * Serializable order detail grouping bookType, remainingTime and careReport strings with a
 * BookedData, a UserBean and a list of ImgListBean.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and it changes
 * whenever fields change.
 */
public class OrderDetailDataBean implements Serializable {

    public String bookType;
    public String remainingTime;
    public String careReport;
    public BookedData booked;
    public UserBean user;
    /**
     * Declared as List, so whether it serializes depends on the concrete list stored here and on
     * its elements.
     */
    public List<ImgListBean> imgList;

    @Override
    public String toString() {
        return "OrderDetailDataBean{" +
                "bookType='" + bookType + '\'' +
                ", remainingTime='" + remainingTime + '\'' +
                ", careReport='" + careReport + '\'' +
                ", booked=" + booked +
                ", user=" + user +
                ", imgList=" + imgList +
                '}';
    }
}
