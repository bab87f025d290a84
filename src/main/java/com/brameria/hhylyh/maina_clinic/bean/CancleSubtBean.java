package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 请假多天得到子类的数据
 */
public class CancleSubtBean implements Serializable {

    private static final long serialVersionUID = 1L;
    public String address; //预约服务地址
    /**
     * aptime picks the time slot. timeinterval is the text of that slot.
     */
    public int aptime; //所属时间段
    public String bookednumber; //列数
    /**
     * fee is a whole-number int, so no fractional amounts fit here.
     */
    public int fee; //工时费金额
    public String name; //患者姓名
    public String setdate; //服务日期
    public int status; // 状态
    public String timeinterval; //时间段
    /**
     * weekday is text from "0" to "6".
     */
    public String weekday; //所属星期（0-6）
}
