package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 医生收益明细
 */
public class IncomeDoctorDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All amounts are Strings. Parse actualmoney, chargemoney and earnings with BigDecimal before
     * comparing or summing.
     */
    public String actualmoney; // 实收金额
    public String chargemoney; // 计费金额
    public String daybook; // 日志标识
    public String discount; // 优惠信息
    public String earnings; // 收益
    public String incometime; // 收益时间
    public String itemname; // 项目名称
    public String patientname; // 病人名称
    public String price; // 价格
    /**
     * quantity is text, so convert it before multiplying by price.
     */
    public String quantity; // 数量
    public String spec; // 规格
    public String unit; // 单位

}
