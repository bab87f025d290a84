/*
 * Serializable area entry with id, name, code and parent id; isSelect starts false and marks a
 * chosen entry.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class CityItemBean implements Serializable{

    private static final long serialVersionUID = -512442158154798348L;
    public String id;
    public String areaname;
    public String areacode;
    public String parentid;
    public boolean isSelect = false;
}
