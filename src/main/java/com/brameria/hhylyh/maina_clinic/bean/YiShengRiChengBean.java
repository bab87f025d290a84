/*
 * Serializable and cloneable schedule entry with public fields plus plain getters and setters for
 * most of them. clone returns a field-by-field copy. Every field is a String or a primitive, so
 * changing a field on the copy, such as isselected, leaves the original untouched.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class YiShengRiChengBean implements Serializable, Cloneable {
    /**
     * Fixed version id, also exposed through getSerialversionuid. Changing it makes previously
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 608191027788936173L;
    public String id;
    public String weekday;// 星期几
    public String amtime;
    public String pmtime;
    public String settime;
    public String type;
    /**
     * personnum and bookednum are primitive ints and default to 0 when not set. Callers therefore
     * see 0 for a missing value rather than null.
     */
    public int personnum;
    public int bookednum;
    public String address;
    public int bookedstatus;
    public String setdateformat;
    public String scheduleid;
    public String setdate;
    public int bookstatus;// 预定状态：0：未预定；1：已经预订，不能取消
    public int clinicid;// 机构ID
    public String settimes;
    public int stafftype;
    public String clinicname;// 机构名称
    public String typestr;
    public String accountid;// 账号ID

    /**
     * Defaults to false and is printed by toString and copied by clone like any other field.
     */
    public boolean isselected;

    @Override
    public String toString() {
        return "YiShengRiChengBean [id=" + id + ", weekday=" + weekday
                + ", amtime=" + amtime + ", pmtime=" + pmtime + ", settime="
                + settime + ", type=" + type + ", personnum=" + personnum
                + ", bookednum=" + bookednum + ", address=" + address
                + ", bookedstatus=" + bookedstatus + ", setdateformat="
                + setdateformat + ", scheduleid=" + scheduleid + ", setdate="
                + setdate + ", bookstatus=" + bookstatus + ", clinicid="
                + clinicid + ", settimes=" + settimes + ", stafftype="
                + stafftype + ", typestr=" + typestr + ", accountid="
                + accountid + ", isselected=" + isselected + "]";
    }

    /**
     * The accessors below only read or write the matching public field, with no validation.
     * Setting a value through them or through the field directly has the same effect.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getAmtime() {
        return amtime;
    }

    public void setAmtime(String amtime) {
        this.amtime = amtime;
    }

    public String getPmtime() {
        return pmtime;
    }

    public void setPmtime(String pmtime) {
        this.pmtime = pmtime;
    }

    public String getSettime() {
        return settime;
    }

    public void setSettime(String settime) {
        this.settime = settime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPersonnum() {
        return personnum;
    }

    public void setPersonnum(int personnum) {
        this.personnum = personnum;
    }

    public int getBookednum() {
        return bookednum;
    }

    public void setBookednum(int bookednum) {
        this.bookednum = bookednum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getBookedstatus() {
        return bookedstatus;
    }

    public void setBookedstatus(int bookedstatus) {
        this.bookedstatus = bookedstatus;
    }

    public String getScheduleid() {
        return scheduleid;
    }

    public void setScheduleid(String scheduleid) {
        this.scheduleid = scheduleid;
    }

    public String getSetdate() {
        return setdate;
    }

    public void setSetdate(String setdate) {
        this.setdate = setdate;
    }

    public int getBookstatus() {
        return bookstatus;
    }

    public void setBookstatus(int bookstatus) {
        this.bookstatus = bookstatus;
    }

    public int getClinicid() {
        return clinicid;
    }

    public void setClinicid(int clinicid) {
        this.clinicid = clinicid;
    }

    public String getSettimes() {
        return settimes;
    }

    public void setSettimes(String settimes) {
        this.settimes = settimes;
    }

    public int getStafftype() {
        return stafftype;
    }

    public void setStafftype(int stafftype) {
        this.stafftype = stafftype;
    }

    public String getTypestr() {
        return typestr;
    }

    public void setTypestr(String typestr) {
        this.typestr = typestr;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    /**
     * Named isIsselected because bean convention prefixes a boolean getter with "is" before the
     * property name isselected.
     */
    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    /**
     * Covariant override, so callers get a YiShengRiChengBean without casting. super.clone
     * succeeds because the class implements Cloneable, but the checked CloneNotSupportedException
     * stays in the signature, so callers must still catch or declare it.
     */
    @Override
    public YiShengRiChengBean clone() throws CloneNotSupportedException {
        return (YiShengRiChengBean) super.clone();
    }

    /**
     * Static accessor that returns the constant above; the value does not vary per instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
