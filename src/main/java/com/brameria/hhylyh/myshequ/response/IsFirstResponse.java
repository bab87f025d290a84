/*
 * Holds text code and msg, which hide the inherited fields, plus two int flags, isfirst and
 * isFullYear. Both flags stay 0 unless set.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class IsFirstResponse extends BaseResponse {
    public String code;
    public String msg;
    public int isfirst;
    public int isFullYear;

    @Override
    public String toString() {
        return "IsFirstResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", isfirst=" + isfirst +
                ", isFullYear=" + isFullYear +
                '}';
    }
}
