package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 当前筛选的一天里的总和
 */
public class DayBookBean implements Serializable {


    /**
     * balance : 600
     * earnday : 2019-08-12
     * earnmonth : 0
     * earnyear : 2019-08-12
     * id : 3
     * incomedesc :
     * incomestatus : 0
     * incomestatusname : null
     * setdate : 2019-08-12 12:00:00
     * staffid : 7
     * stafftype : 1
     * incometype : 1
     */

    public double balance;
    /**
     * earnday and earnyear are strings, because the sample shows dates for them; earnmonth is an
     * int.
     */
    public String earnday;
    public int earnmonth;
    public String earnyear;
    public int id;
    public String incomedesc;
    public int incomestatus;
    public String incomestatusname;
    public String setdate;
    public long staffid;
    public int stafftype;
    public int incometype;

    @Override
    public String toString() {
        return "DayBookBean{" +
                "balance=" + balance +
                ", earnday=" + earnday +
                ", earnmonth=" + earnmonth +
                ", earnyear=" + earnyear +
                ", id=" + id +
                ", incomedesc='" + incomedesc + '\'' +
                ", incomestatus=" + incomestatus +
                ", incomestatusname='" + incomestatusname + '\'' +
                ", setdate='" + setdate + '\'' +
                ", staffid=" + staffid +
                ", stafftype=" + stafftype +
                ", incometype=" + incometype +
                '}';
    }
}
