/*
 * Plain order record that is neither Serializable nor given a toString.
 */
package com.brameria.hhylyh.maina_clinic.bean;

public class OrderRecommendBean {

    public String bookedId;
    public String dateStr;
    public String goodsName;
    public String buyType;
    public int goodsPrice;
    public String patientName;
    /**
     * Fields typed Object can hold any value type, so readers must check the type and null before
     * using them.
     */
    public Object patientPhone;
    public String patientBirthday;
    public String age;
    public String bookedAddress;
    public Object bookedAddressDetail;
    public String createTime;
    public String bookedBeginTime;
    public String bookedEndTime;
    public int status;
    public Object statusDes;
    public Object accountName;
    public Object staffName;
    public int patientSexcode;
    public String frompf;
    /**
     * profit is a double, while goodsPrice is an int, so the two need conversion before
     * arithmetic.
     */
    public double profit;
    public int staffType;
    public String city;
    public int mark;
    public Object staffMobile;
}
