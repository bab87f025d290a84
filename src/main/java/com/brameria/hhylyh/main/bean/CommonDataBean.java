/*
 * Holds a code, a message and a data object with a single IsRegularPosition string.
 */
package com.brameria.hhylyh.main.bean;

public class CommonDataBean {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public String IsRegularPosition;
    }
}
