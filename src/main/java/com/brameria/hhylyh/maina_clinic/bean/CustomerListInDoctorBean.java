package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 医院用户列表Bean
 */
public class CustomerListInDoctorBean implements Serializable {


    private static final long serialVersionUID = 1L;
    public String age;//年龄
    public String bookedid;//所属预约单ID
    public String clinicname;//诊所名称
    public String contactmobile;//联系电话
    public String customerid;//主键ID
    public String customername;//姓名
    /**
     * sex is "1" for male and "2" for female, as text. age is also a String.
     */
    public String sex;//性别：1：男 2：女

}
