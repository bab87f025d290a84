/*
 * Holds a code, a message and a data object whose only field is accountid.
 */
package com.brameria.hhylyh.main.bean;

public class AccountByMobileBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String accountid;
    }
}
