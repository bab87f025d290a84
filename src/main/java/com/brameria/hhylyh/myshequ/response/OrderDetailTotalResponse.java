/*
 * Holds text code, msg, SystemDate and secondpay. code and msg hide the inherited fields, and
 * toString prints every field but secondpay.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class OrderDetailTotalResponse extends BaseResponse {
    public String code ;
    public String msg ;
    public String SystemDate;
    public String secondpay;

    @Override
    public String toString() {
        return "OrderDetailTotalResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", SystemDate='" + SystemDate + '\'' +
                '}';
    }
}
