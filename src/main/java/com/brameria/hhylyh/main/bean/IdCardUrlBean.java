/*
 * Pairs an int idCard value with a url string.
 */
package com.brameria.hhylyh.main.bean;

public class IdCardUrlBean {
    public int idCard;
    public String url;
}
