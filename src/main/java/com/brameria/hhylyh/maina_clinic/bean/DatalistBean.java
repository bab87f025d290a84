/*
 * Serializable withdrawal entry like Datalist2Bean but with createtime, no price, and withdraw
 * kept as a String.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class DatalistBean implements Serializable {
     public String channelname;
     public int channeltype;
     public String createtime;
     public int id;
     public String weekday;
     public String withdraw;
     public String withdrawtimestr;
}
