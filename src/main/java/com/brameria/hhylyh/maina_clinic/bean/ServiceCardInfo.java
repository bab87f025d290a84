/*
 * Serializable service card details with a coupon-use flag. balance is a String, so arithmetic
 * needs parsing first.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class ServiceCardInfo implements Serializable {
    private static final long serialVersionUID = -5243761941321668371L;

    public boolean isUseCoupon;
    public String cardno;
    public String chargetype;
    public String cardname;
    public String balance;
}
