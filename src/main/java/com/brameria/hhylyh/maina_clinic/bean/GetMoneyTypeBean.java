/*
 * Bank card details carried on top of BaseResponse, with every value, including accountid and
 * accounttype, kept as a string.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import com.brameria.hhylyh.framework.bean.BaseResponse;

/**
 * 得到银行卡尾号
 */
public class GetMoneyTypeBean extends BaseResponse {
    private static final long serialVersionUID = -931867829708590821L;
    public String id;
    public String createtime;
    public String updatetime;
    public String bankname;
    public String personname;
    public String accountid;
    public String cardno;
    public String accounttype;
}
