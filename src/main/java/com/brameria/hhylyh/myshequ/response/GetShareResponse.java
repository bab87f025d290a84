/*
 * Holds a share bean with text code and msg, which hide the inherited fields of the same names.
 * toString prints all three.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.GetShareBean;

public class GetShareResponse extends BaseResponse{
    public String code;
    public String msg;
    public GetShareBean getShareBean;

    @Override
    public String toString() {
        return "GetShareResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", getShareBean=" + getShareBean +
                '}';
    }
}
