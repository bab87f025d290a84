/*
 * Holds a code, a message and an untyped data Object, which readers must check or cast before use.
 */
package com.brameria.hhylyh.main.bean;

public class MessageInfoBean {

    public int code;
    public String message;
    public Object data;
}
