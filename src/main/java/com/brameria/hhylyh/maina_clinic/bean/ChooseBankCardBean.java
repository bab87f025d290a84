package com.brameria.hhylyh.maina_clinic.bean;

/**
 * 选择银行卡 反回状态 true是成功
 */
public class ChooseBankCardBean {


    /**
     * code : 0
     * data : true
     * msg : success
     */

    public int code;
    /**
     * data is true when the card choice succeeded. In the sample, code 0 goes with msg "success".
     */
    public boolean data;
    public String msg;
}
