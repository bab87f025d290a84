/*
 * One day of a leave calendar, with its date, weekday, status code and two tick flags that start
 * at 0 and can be set through the fields or through the getters and setters.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 请假中得到的日
 */
public class Calendarbean implements Serializable {


    /**
     * aptime : 0
     * setdate : 2017-07-23
     * status : 3
     * weekday : 6
     */

    private static final long serialVersionUID = -4645852004762673249L;
    public int aptime;
    public String setdate;
    /**
     * status is a string, so a test for a choosable day compares with "3", not the number 3.
     */
    public String status;//：0:当前时间已过，1：无排班  2：已排满  3：未排满（准许选择）
    public String weekday;//星期
    /**
     * isCheck and itemCheck are separate flags; setting one never changes the other.
     */
    public int isCheck = 0;//0:未勾选 1：勾选
    public int itemCheck = 0; // 0:未勾选，1：勾选

    @Override
    public String toString() {
        return "Calendarbean [aptime=" + aptime + ", setdate=" + setdate + ", status=" + status + ", weekday=" + weekday + ", isCheck=" + isCheck + ", itemCheck=" + itemCheck + "]";
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getItemCheck() {
        return itemCheck;
    }

    public void setItemCheck(int itemCheck) {
        this.itemCheck = itemCheck;
    }
}
