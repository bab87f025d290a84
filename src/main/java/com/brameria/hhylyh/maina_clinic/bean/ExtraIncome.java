/*
 * Income summary response: code and msg around a DataBean of money totals and counts.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.math.BigDecimal;

/**
 * 返回数据bean
 */
public class ExtraIncome {


    /**
     * code : 0
     * data : {"todayTotal":90,"total":170,"balanceIng":20,"count":6,"balance":150,"todayCount":3}
     * msg : success
     */

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * todayTotal : 90.0
         * total : 170.0
         * balanceIng : 20.0
         * count : 6
         * balance : 150.0
         * todayCount : 3
         */

        public BigDecimal todayTotal;
        /**
         * In the sample total 170 equals balance 150 plus balanceIng 20, though nothing here
         * enforces it; as BigDecimal, 90 and 90.0 differ under equals, so compare amounts with
         * compareTo.
         */
        public BigDecimal total;
        public BigDecimal balanceIng;
        public int count;
        public BigDecimal balance;
        public int todayCount;
    }
}
