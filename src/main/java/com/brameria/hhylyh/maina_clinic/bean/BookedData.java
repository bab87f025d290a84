/*
 * Serializable holder for one booking's order data, read and written through public fields, with
 * toString for logs; the status comes both as a number and as a display name.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 补卖订单信息
 */
public class BookedData implements Serializable {


    /**
     * begintime : 2019-11-14 16:00:00
     * homecarebookedid : 1
     * homecarebookedname :
     * orderidstr :
     * paystatusname :
     * preorderid : 1
     * preorderidstr :
     * staffidstr : (7,8,9,10,11,1693)
     * status : 15
     * statusname : 正在服务
     * symptomdesc :
     * issendout : "0"是未下发账单。“1”是已下发账单
     */

    public String begintime;
    public String homecarebookedid;
    public String homecarebookedname;
    public String orderidstr;
    public String paystatusname;
    /**
     * preorderid is a long while homecarebookedid and the id lists are strings, so ids of this
     * booking cannot be compared across types without converting.
     */
    public long preorderid;
    public String preorderidstr;
    public String staffidstr;
    public int status;
    public String statusname;
    public String symptomdesc;
    /**
     * Per the sample note the values are "0" and "1" held as text, so checks must compare strings,
     * not the numbers 0 and 1.
     */
    public String issendout;
    public String distance;
    public int tips;//后台判断小结和病例入口是否添加


    @Override
    public String toString() {
        // distance and tips are left out of this string, so logs never show them.
        return "BookedData{" +
                "begintime='" + begintime + '\'' +
                ", homecarebookedid=" + homecarebookedid +
                ", homecarebookedname='" + homecarebookedname + '\'' +
                ", orderidstr='" + orderidstr + '\'' +
                ", paystatusname='" + paystatusname + '\'' +
                ", preorderid=" + preorderid +
                ", preorderidstr='" + preorderidstr + '\'' +
                ", staffidstr='" + staffidstr + '\'' +
                ", status=" + status +
                ", statusname='" + statusname + '\'' +
                ", symptomdesc='" + symptomdesc + '\'' +
                ", issendout='" + issendout + '\'' +
                '}';
    }
}
