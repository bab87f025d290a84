/*
 * Serializable record of one withdrawal entry with channel name and type, id, price, weekday,
 * withdraw as a double, and a preformatted time string; toString prints every field.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing fields
 * breaks reading older serialized copies.
 */
public class Datalist2Bean implements Serializable {

     public String channelname;
     public int channeltype;
     public int id;
     public String price;
     public String weekday;
     /**
      * withdraw is a double here but a String in DatalistBean.
      */
     public double withdraw;
     public String withdrawtimestr;

    @Override
    public String toString() {
        return "Datalist2Bean{" +
                "channelname='" + channelname + '\'' +
                ", channeltype=" + channeltype +
                ", id=" + id +
                ", price='" + price + '\'' +
                ", weekday='" + weekday + '\'' +
                ", withdraw=" + withdraw +
                ", withdrawtimestr='" + withdrawtimestr + '\'' +
                '}';
    }
}
