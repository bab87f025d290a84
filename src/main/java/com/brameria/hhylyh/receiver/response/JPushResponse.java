/*
 * Plain data object for a push message whose public string fields are filled by name when JSON is
 * parsed into it, and which can print most of those fields as one string.
 */
package com.brameria.hhylyh.receiver.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class JPushResponse extends BaseResponse {


    private static final long serialVersionUID = -7160141124385173641L;

    /**
     * All fields are public strings and stay null unless the parsed JSON carries a key of the same
     * name.
     */
    public String id;
    public String content;
    public String title;
    public String opt;

    public String group;
    public String medrelationteam;

    public String accountid;
    public String name;
    public String busynessid;

    public String bookedid;

    public String customerid;


    public String serviceid;
    public String status;
    public String name2;
    /**
     * 用户类型
     */
    public String usertype1;
    /**
     * 患者手机号
     */
    public String mobile;


    public String menuurl;
    public String flag;
    public String dateDelay;
    public String reportDetail;
    public String clinicDetailUrl;

    /**
     * Lists the fields from id through mobile in declaration order; menuurl, flag, dateDelay,
     * reportDetail and clinicDetailUrl are left out, and a null field prints as null inside its
     * quotes.
     */
    @Override
    public String toString() {
        return "JPushResponse{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", opt='" + opt + '\'' +
                ", group='" + group + '\'' +
                ", medrelationteam='" + medrelationteam + '\'' +
                ", accountid='" + accountid + '\'' +
                ", name='" + name + '\'' +
                ", busynessid='" + busynessid + '\'' +
                ", bookedid='" + bookedid + '\'' +
                ", customerid='" + customerid + '\'' +
                ", serviceid='" + serviceid + '\'' +
                ", status='" + status + '\'' +
                ", name2='" + name2 + '\'' +
                ", usertype1='" + usertype1 + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
