/*
 * Response type holding fee and time fields as plain public members. Several values come in two
 * forms: a display string such as servicefeeString beside the numeric servicefee, and
 * overtimeString beside the int overtime.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class OrderDetailPriceResponse extends BaseResponse {

    /**
     * Kept as a string, so the 0 and 1 states are text and not numbers.
     */
    public String ispaidservicefee;// 指示支付服务费:0 未支付 1 已支付,

    public String totalprice;// "服务费"

    public String msg;

    public String code;

    /**
     * Going by the inline example, this holds a range as text joined by a tilde, so it must be
     * split before either bound is used as a number.
     */
    public String overtimefeeString;//": "20~600",
    public int overtime;
    public String servicefeeString;//": "30~600",
    public double servicefee;
    /**
     * overtimefee is a string while servicefee is a double, and toString prints overtimefee
     * without quotes.
     */
    public String overtimefee;
    /**
     * Going by the inline examples, begintime and endtime are clock times written as hours and
     * minutes text.
     */
    public String endtime;//": "23:30",
    public String begintime;//": "08:00",
    public String overtimeString;//": "无",

    @Override
    public String toString() {
        return "OrderDetailPriceResponse{" +
                "ispaidservicefee='" + ispaidservicefee + '\'' +
                ", totalprice='" + totalprice + '\'' +
                ", msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", overtimefeeString='" + overtimefeeString + '\'' +
                ", overtime=" + overtime +
                ", servicefeeString='" + servicefeeString + '\'' +
                ", servicefee=" + servicefee +
                ", overtimefee=" + overtimefee +
                ", endtime='" + endtime + '\'' +
                ", begintime='" + begintime + '\'' +
                ", overtimeString='" + overtimeString + '\'' +
                '}';
    }
}
