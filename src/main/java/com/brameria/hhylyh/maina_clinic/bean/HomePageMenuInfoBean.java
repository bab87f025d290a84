/*
 * One tile of the home page grid, passed between Android components as a Parcelable. Twelve
 * private string fields are reached through getters and setters. writeToParcel writes them in a
 * fixed order and CREATOR reads them back in that same order through the setters, so the two lists
 * must always change together. toString lists all twelve fields for logging.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页九宫格分类信息bean
 */
public class HomePageMenuInfoBean implements Parcelable {

    private static final long serialVersionUID = 1L;

    private String createtime; // 创建时间
    private String id; // 标示ID
    private String sort; // 排序
    private String clienttype; // 客户端类型
    private String signforclient; // 标签，用于客户端判断
    private String menuname; // 菜单名称
    private String iscomm; // 接口是否通用 0否 1是
    private String menuurl; // 功能绑定 html
    private String menuicon; // 功能图标
    private String isuse; // 使用标识
    private String menustatus; // 控制小红点 0是未接入 1是接入
    private String menumsg; // 控制小红点 中多少条信息

    /**
     * createFromParcel builds each bean with this empty constructor and then fills it field by
     * field through setters.
     */
    public HomePageMenuInfoBean() {

    }

    public String getMenumsg() {
        return menumsg;
    }

    public void setMenumsg(String menumsg) {
        this.menumsg = menumsg;
    }

    public String getMenustatus() {
        return menustatus;
    }

    public void setMenustatus(String menustatus) {
        this.menustatus = menustatus;
    }

    /**
     * Prints the twelve raw strings, so an unset field shows as null.
     */
    @Override
    public String toString() {
        return "HomePageMenuInfoBean [createtime=" + createtime + ", id=" + id + ", sort=" + sort + ", clienttype="
                + clienttype + ", signforclient=" + signforclient + ", menuname=" + menuname + ", iscomm=" + iscomm
                + ", menuurl=" + menuurl + ", menuicon=" + menuicon + ", isuse=" + isuse + ", menustatus=" + menustatus
                + ", menumsg=" + menumsg + "]";
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getClienttype() {
        return clienttype;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public String getSignforclient() {
        return signforclient;
    }

    public void setSignforclient(String signforclient) {
        this.signforclient = signforclient;
    }

    public String getMenuname() {
        return menuname;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }

    public String getIscomm() {
        return iscomm;
    }

    public void setIscomm(String iscomm) {
        this.iscomm = iscomm;
    }

    public String getMenuurl() {
        return menuurl;
    }

    public void setMenuurl(String menuurl) {
        this.menuurl = menuurl;
    }

    public String getMenuicon() {
        return menuicon;
    }

    public void setMenuicon(String menuicon) {
        this.menuicon = menuicon;
    }

    public String getIsuse() {
        return isuse;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }

    /**
     * Returns the same CREATOR instance that Android uses to rebuild beans from a Parcel.
     */
    public static Parcelable.Creator<HomePageMenuInfoBean> getCreator() {
        return CREATOR;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    // -------------------------------------------------------------
    // Parcelable
    // -------------------------------------------------------------

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which matches writeToParcel writing
        // only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: createFromParcel reads in exactly this sequence, so
        // adding, removing or moving a write without the same change there shifts every later
        // value, e.g. swapping id and sort would load the sort key into id.
        dest.writeString(createtime);
        dest.writeString(id);
        dest.writeString(sort);
        dest.writeString(clienttype);
        dest.writeString(signforclient);
        dest.writeString(menuname);
        dest.writeString(iscomm);
        dest.writeString(menuurl);
        dest.writeString(menuicon);
        dest.writeString(isuse);
        dest.writeString(menustatus);
        // menustatus and menumsg are written last, matching the last two reads in
        // createFromParcel.
        dest.writeString(menumsg);
    }

    /**
     * Android finds this public static field by the name CREATOR to unparcel the class; renaming
     * it or making it non-public breaks unparceling.
     */
    public static final Creator<HomePageMenuInfoBean> CREATOR = new Creator<HomePageMenuInfoBean>() {

        @Override
        public HomePageMenuInfoBean createFromParcel(Parcel source) {
            // Parcel.readString gives back null for a string written as null, so unset fields stay
            // null after the round trip.
            HomePageMenuInfoBean bean = new HomePageMenuInfoBean();
            bean.setCreatetime(source.readString());
            bean.setId(source.readString());
            bean.setSort(source.readString());
            bean.setClienttype(source.readString());
            bean.setSignforclient(source.readString());
            bean.setMenuname(source.readString());
            bean.setIscomm(source.readString());
            bean.setMenuurl(source.readString());
            bean.setMenuicon(source.readString());
            bean.setIsuse(source.readString());
            bean.setMenustatus(source.readString());
            bean.setMenumsg(source.readString());
            return bean;
        }

        @Override
        public HomePageMenuInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the caller fills when reading
            // several beans from a parcel.
            return new HomePageMenuInfoBean[size];
        }
    };

}
