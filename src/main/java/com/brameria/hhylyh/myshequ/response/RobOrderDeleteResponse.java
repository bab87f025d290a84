/*
 * Holds text code and msg, which hide the inherited fields of the same names. toString prints
 * both.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class RobOrderDeleteResponse extends BaseResponse{
    public String code;
    public String msg;

    @Override
    public String toString() {
        return "RobOrderDeleteResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
