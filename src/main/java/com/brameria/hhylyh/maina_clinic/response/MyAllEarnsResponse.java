/*
 * Holds three totals as strings (allEarns, allDaybook and allWithdraw), a codeX string and a List
 * of MyAllEarnsBean. toString prints the totals without quotes but quotes codeX, so a codeX of 0
 * shows as codeX='0'.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MyAllEarnsBean;

import java.util.List;

public class MyAllEarnsResponse extends BaseResponse{

    public String allEarns;
    public String allDaybook;
    public String allWithdraw;
    public String codeX;
    public List<MyAllEarnsBean> datalist;

    @Override
    public String toString() {
        return "MyAllEarnsResponse{" +
                "allEarns=" + allEarns +
                ", allDaybook=" + allDaybook +
                ", allWithdraw=" + allWithdraw +
                ", codeX='" + codeX + '\'' +
                ", datalist=" + datalist +
                '}';
    }
}
