/*
 * Holds a token and an is_expert string, with a fixed serialVersionUID that keeps the serialized
 * form stable.
 */
package com.brameria.hhylyh.main.bean;

import java.io.Serializable;

public class TokenBean implements Serializable {

    private static final long serialVersionUID = -6273256164143432808L;

    public String is_expert;
    public String token;
}
