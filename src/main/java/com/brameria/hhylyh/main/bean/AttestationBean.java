/*
 * Holds a single name string and nothing else.
 */
package com.brameria.hhylyh.main.bean;

public class AttestationBean {

    public String name;
}
