/*
 * Holds a slot id and its bookedTimeStatus, both as strings.
 */
package com.brameria.hhylyh.main.bean;

public class ChooseTimeBean {

    public String id;
    public String bookedTimeStatus;
}
