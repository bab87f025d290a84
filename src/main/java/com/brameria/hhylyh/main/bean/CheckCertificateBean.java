/*
 * Carries an outer code and message, plus a data object with its own code, message and type
 * string.
 */
package com.brameria.hhylyh.main.bean;

public class CheckCertificateBean {

    public DataBean data;
    public int code;
    public String message;

    public static class DataBean {

        public int code;
        public String message;
        public String type;
    }
}
