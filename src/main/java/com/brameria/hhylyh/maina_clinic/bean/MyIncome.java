/*
 * Holds a status code, a message and one balance summary with total, incoming and outgoing
 * amounts.
 */
package com.brameria.hhylyh.maina_clinic.bean;

public class MyIncome {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String ownerId;
        public int ownerType;
        /**
         * The amounts are doubles and read 0.0 when unset.
         */
        public double balance;
        public double enterBalance;
        public double outBalance;
    }
}
