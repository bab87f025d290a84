/*
 * Holds a code, a message and data as a plain String rather than an object.
 */
package com.brameria.hhylyh.main.bean;

public class CommonBean {

    public int code;
    public String data;
    public String message;
}
