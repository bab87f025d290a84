package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 配置表得到的数据
 */
public class BcakCardListBean implements Serializable{

    /**
     * One row of the bank code table from the configuration data.
     */
    private static final long serialVersionUID = 7230339867453409472L;

    /**
     * state : true
     * id : 1
     * typename : 银行代码
     * typeid : BANKTYPE
     * codeid : 01040000
     * cataname : 银行卡
     * comment : 01040000
     * codevalue : 中国工商银行
     * cataid : BANK
     * createtime : 2019-08-16 16:55:00
     */

    public boolean state;
    public String id;
    public String typename;
    public String typeid;
    /**
     * codeid is the bank code that gets sent. codevalue is the bank name shown to the user. In the
     * sample, comment repeats codeid.
     */
    public String codeid;
    public String cataname;
    public String comment;
    public String codevalue;
    public String cataid;
    public String createtime;

}
