/*
 * Serializable clinic list item of plain public strings; address and clinicAddress, like distance
 * and clinicDistance, are independent fields that nothing keeps in step.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class ClinicItemBean implements Serializable{

    private static final long serialVersionUID = 2142101164636658043L;

    public String address;//诊所地址

    public String phone;//诊所电话

    public String name;//服务人员名字

    public String distance;//距离

    public String clinicPic;//诊所Pic

    public String clinicName;//诊所名字

    public String clinicAddress;//诊所地址

    public String clinicDistance;//诊所距离

    public String hosid;//诊所id
}
