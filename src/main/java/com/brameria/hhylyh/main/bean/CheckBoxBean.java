/*
 * Pairs a desc text with a check flag that defaults to false, and is Serializable.
 */
package com.brameria.hhylyh.main.bean;

import java.io.Serializable;

public class CheckBoxBean implements Serializable {
    public String desc;
    public boolean check;
}
