/*
 * Serializable order record mixing int, String and double fields.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class NurseNoServiceOrderInfoBean implements Serializable {


    /**
     * This UID equals the one in NurseServiceOrderInfoBean. That causes no clash, because
     * serialization also checks the class name.
     */
    private static final long serialVersionUID = 1118542683619737252L;

    public int mark;

    public String bookedId;

    public String goodsName;

    /**
     * goodsPrice is an int, while profit below is a double, so the two need conversion before they
     * are combined.
     */
    public int goodsPrice;

    public String patientBirthday;

    public int patientSexcode;

    public String dateStr;

    public String patientName;

    public String patientPhone;

    public String age;

    public String bookedAddress;

    public String bookedAddressDetail;

    public String createTime;

    public String frompf;

    public String staffName;

    public String staffMobile;

    public String bookedBeginTime;

    public String bookedEndTime;

    public int status;

    public int staffType;

    public String statusDes;

    public String city;

    public double profit;
}
