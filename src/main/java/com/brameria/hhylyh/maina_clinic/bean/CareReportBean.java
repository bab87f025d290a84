package com.brameria.hhylyh.maina_clinic.bean;

/**
 * 护理报告时间
 */
public class CareReportBean {


    /**
     * auditstatus : 审核状态
     * bodyheat : 体温
     * bookaddress :
     * bookedid :
     * breath : 呼吸
     * comment : 备注
     * committime : 提交时间
     * complaint : 主诉
     * createtime : 创建时间
     * customerid : 病人ID
     * customername : 病人姓名
     * finishflag : 完成：1,未完成：0
     * haveassessment : 是否有病历
     * havemetric : 是否有小结
     * haverecord : 是否有病历
     * highpressure : 高压
     * homecareid :
     * homecarename :
     * id :
     * lowpressure : 低压
     * nursedirectorid : 护长ID
     * nurseid :
     * pulse : 脉搏
     * nursename :
     * servetime :
     * shiftrecord : 护理记录
     * unfinishresean : 未完成理由
     * updatetime : 更新时间
     */

    public String auditstatus;
    /**
     * Every field is a String, vitals included. Check for null or empty before parsing bodyheat,
     * pulse, breath or the pressures as numbers.
     */
    public String bodyheat;
    public String bookaddress;
    public String bookedid;
    public String breath;
    public String comment;
    public String committime;
    public String complaint;
    public String createtime;
    public String customerid;
    public String customername;
    /**
     * finishflag is "1" when finished and "0" when not. unfinishresean applies only to "0".
     */
    public String finishflag;
    public String haveassessment;
    public String havemetric;
    public String haverecord;
    /**
     * highpressure and lowpressure are the two halves of one blood pressure reading and should be
     * read together.
     */
    public String highpressure;
    public String homecareid;
    public String homecarename;
    public String id;
    public String lowpressure;
    public String nursedirectorid;
    public String nurseid;
    public String pulse;
    public String nursename; // 护士名字
    public String servetime;
    public String shiftrecord;
    public String unfinishresean;
    public String updatetime;


    @Override
    public String toString() {
        // Lists every field, including patient name and vitals.
        return "CareReportBean [auditstatus=" + auditstatus + ", bodyheat=" + bodyheat + ", bookaddress=" + bookaddress
                + ", bookedid=" + bookedid + ", breath=" + breath + ", comment=" + comment + ", committime="
                + committime + ", complaint=" + complaint + ", createtime=" + createtime + ", customerid=" + customerid
                + ", customername=" + customername + ", finishflag=" + finishflag + ", haveassessment="
                + haveassessment + ", havemetric=" + havemetric + ", haverecord=" + haverecord + ", highpressure="
                + highpressure + ", homecareid=" + homecareid + ", homecarename=" + homecarename + ", id=" + id
                + ", lowpressure=" + lowpressure + ", nursedirectorid=" + nursedirectorid + ", nurseid=" + nurseid
                + ", pulse=" + pulse + ", nursename=" + nursename + ", servetime=" + servetime + ", shiftrecord="
                + shiftrecord + ", unfinishresean=" + unfinishresean + ", updatetime=" + updatetime + "]";
    }

}
