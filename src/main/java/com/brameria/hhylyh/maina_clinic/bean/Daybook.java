/*
 * Serializable record of one earning entry: the nurse, the patient and service it came from, the
 * amount, and its day, month and year, all as strings. Each field is public and also has a getter
 * and setter that only read or assign it, with no checks, so both routes always give the same
 * value. toString lists every field for logging, with earnings placed last.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 关于钱一类的bean
 */
public class Daybook implements Serializable {

    /**
     * Java serialization compares this fixed id when reading a stored Daybook; while it stays 1,
     * copies saved before fields were added or removed still load, with missing fields left null.
     */
    private static final long serialVersionUID = 1L;

    public String createtime; //创建时间,
    public String customerid; //病人ID,
    public String daybook; //日志ID,
    public String earnday; //所属天数,
    /**
     * earnings is text, so totals need parsing, and a null or empty value reaches callers
     * unchanged.
     */
    public String earnings; //收益金额,
    /**
     * earnday, earnmonth and earnyear are separate strings; nothing here keeps them consistent
     * with each other or with incometime.
     */
    public String earnmonth; //所属月.,
    public String earnyear; //所属年,
    public String homecarename; //服务名
    public String id; //ID,
    public String incometime; //收益时间,
    public String nurseid; //护士ID,
    public String patientname; //患者名称,
    public String serviceid; //服务ID,
    public String updatetime; //修改时间

    /**
     * This and every accessor below only read or assign the matching field, with no copy, trim or
     * null check.
     */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getDaybook() {
        return daybook;
    }

    public void setDaybook(String daybook) {
        this.daybook = daybook;
    }

    public String getEarnday() {
        return earnday;
    }

    public void setEarnday(String earnday) {
        this.earnday = earnday;
    }

    public String getEarnmonth() {
        return earnmonth;
    }

    public void setEarnmonth(String earnmonth) {
        this.earnmonth = earnmonth;
    }

    public String getEarnyear() {
        return earnyear;
    }

    public void setEarnyear(String earnyear) {
        this.earnyear = earnyear;
    }

    public String getHomecarename() {
        return homecarename;
    }

    public void setHomecarename(String homecarename) {
        this.homecarename = homecarename;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIncometime() {
        return incometime;
    }

    public void setIncometime(String incometime) {
        this.incometime = incometime;
    }

    public String getNurseid() {
        return nurseid;
    }

    public void setNurseid(String nurseid) {
        this.nurseid = nurseid;
    }

    public String getPatientname() {
        return patientname;
    }

    public void setPatientname(String patientname) {
        this.patientname = patientname;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * The earnings accessors sit after updatetime but map to the fifth declared field; accessor
     * order has no effect on behaviour.
     */
    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    @Override
    public String toString() {
        return "Daybook [createtime=" + createtime + ", customerid=" + customerid + ", daybook=" + daybook
                + ", earnday=" + earnday + ", earnmonth=" + earnmonth + ", earnyear=" + earnyear + ", homecarename="
                + homecarename + ", id=" + id + ", incometime=" + incometime + ", nurseid=" + nurseid + ", patientname="
                + patientname + ", serviceid=" + serviceid + ", updatetime=" + updatetime + ", earnings=" + earnings
                + "]";
    }

    /**
     * Exposes the serialization id; changing the constant makes stored copies written with the old
     * id fail to load.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
