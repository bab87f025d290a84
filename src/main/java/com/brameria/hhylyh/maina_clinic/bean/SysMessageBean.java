/*
 * Serializable system message whose compareTo sorts messages newest first by comparing createtime
 * strings in reverse.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class SysMessageBean implements Serializable, Comparable<Object> {
    private static final long serialVersionUID = 23782645196659118L;

    public String accountid;// 接收人
    public String busynessid;// 业务ID
    public String comment;// 描述
    public String content;// 内容
    public String createtime;// 创建时间
    public String id;
    public String readstatus;// 阅读状态 : 0:未读 1:已读
    public String title;// 标题
    public String totype;// 接收类型 :1:医生 2:患者
    public String type;// 类型
    public String typeicon;// 类型图标
    public String typename;// 类型名称
    public String updatetime;// 更新时间
    public String url;// URL

    @Override
    public String toString() {
        return "SysMessageBean [accountid=" + accountid + ", busynessid="
                + busynessid + ", comment=" + comment + ", content=" + content
                + ", createtime=" + createtime + ", id=" + id + ", readstatus="
                + readstatus + ", title=" + title + ", totype=" + totype
                + ", type=" + type + ", typeicon=" + typeicon + ", typename="
                + typename + ", updatetime=" + updatetime + ", url=" + url
                + "]";
    }

    /**
     * 自定义排序方法
     */
    @Override
    public int compareTo(Object obj) {
        // The cast throws ClassCastException for anything that is not a SysMessageBean. A null
        // createtime on either side throws NullPointerException.
        SysMessageBean o = (SysMessageBean) obj;
        // Comparing the other bean to this one reverses natural order. With this "B" and other
        // "A", "A".compareTo("B") is negative, so this sorts first. Strings compare character by
        // character, so "9" sorts before "10".
        return o.createtime.compareTo(createtime);
    }
}
