/*
 * Serializable page payload grouping calendar days and carousel pictures with a place's name,
 * address, phone and work time.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * calendar pic
 */
public class DataBean implements Serializable {

    private static final long serialVersionUID = 6676541962083047784L;
    public List<Calendarbean> calendar; // 日历的
    public List<PicBean> pic; // 轮播
    public String address;
    public String name;
    public String time;//工作时间
    public String phone;

    @Override
    public String toString() {
        // Both lists are printed through their elements' own toString, so each Calendarbean shows
        // all its fields.
        return "DataBean [calendar=" + calendar + ", pic=" + pic + ", address=" + address + ", name=" + name
                + ", time=" + time + ", phone=" + phone + "]";
    }

}
