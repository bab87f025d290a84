/*
 * Serializable coupon record; amount is held as text, so any sum or comparison needs parsing it
 * first.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class CouponInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;//代金券id

    public String name;//代金券名字

    public String amount;//代金券价。保留两位小数

    public String bookedId;

    public String orderId;

}
