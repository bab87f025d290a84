/*
 * Holds two lists of AllhomecareBean, allhomecare and nursehomecare, with a text code that hides
 * the inherited one. It also holds an int isopenpushservice flag that stays 0 unless set. toString
 * prints all four.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.AllhomecareBean;

import java.util.List;

public class RobOrderDetailListResponse extends BaseResponse {
    public String code;
    public List<AllhomecareBean> allhomecare;
    public List<AllhomecareBean> nursehomecare;
    public int isopenpushservice;

    @Override
    public String toString() {
        return "RobOrderDetailListResponse{" +
                "allhomecare=" + allhomecare +
                ", code='" + code + '\'' +
                ", isopenpushservice=" + isopenpushservice +
                ", nursehomecare=" + nursehomecare +
                '}';
    }
}
