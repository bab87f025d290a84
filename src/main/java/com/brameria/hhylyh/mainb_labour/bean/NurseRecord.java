package com.brameria.hhylyh.mainb_labour.bean;

import java.io.Serializable;

/**
 * Nursing record with all server values kept as strings. Price, total, charge and actual money are
 * decimals on the server and duration is an int, so callers parse them before doing arithmetic.
 */
public class NurseRecord implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String id;// 	id 	无 string 护理编号
    public String begintime;// 	begintime 	无 string 开始时间
    public String customerid;// 	customerid 	无 string 客户编号（服务单id）
    public String endtime;// 	endtime 	无 string 结束时间
    public String clinicname;// 	clinicname 	无 string 分店名称
    /**
     * Compare as strings: "0" is male and "1" is female.
     */
    public String customersex;// 	customersex 	无 string 客户性别（0男; 1女）
    /**
     * Minutes, sent as an int but stored as a String, for example "90" for an hour and a half.
     */
    public String duration;//   		int 持续时长（分钟）
    public String customerbirthday;// 	customerbirthday 	无 string 客户年龄（出生年月日）
    public String homecarename;// 	homecarename 	无 string 服务名称
    public String introduce;// 	introduce 	无 string 护理项目备注（护理单备注）
    public String serviceid;// 	serviceid 	无 string 服务单id
    public String serviceprice;// 	serviceprice 	无 decimal 单价
    /**
     * 总价
     */
    public String servicetotal;
    /**
     * 预约单id
     */
    public String bookedid;

    public String codevalue;// 	codevalue 	无 string 医保类型编号
    public String payment;// 	payment 	无 string 医保类型（非医保；新农合；社会保障）
    public String describes;// 	describes 	无 string 医保类型详情
    public String phone;// 	phone 	无 string 客户电话（拨打）
    public String nursename;// 		护理人员

    public String relevancyid;// 	relevancyid 	无 string 订单中间表编号 可用于查看护理单id
    /**
     * Kept only on the client, unlike the other fields; it is false until something sets it.
     */
    public boolean isBegin;//标记是否开始护理
    public String customername;
    /**
     * "0" means the cashier; "1" means settlement at discharge before leaving.
     */
    public String receipttype;// 	receipttype 	无 string 结算方式 （0 收银台 ，1 岀院结算支付离院）
    public String chargemoney;// 	chargemoney 	无 decimal 费用
    public String actualmoney;// 	actualmoney 	无 decimal 实际收取费用
    public String orderid;

    public String iconpath;
    @Override
    public String toString()
    {
        return "NurseRecord [id=" + id + ", begintime=" + begintime + ", customerid=" + customerid
                + ", endtime=" + endtime + ", clinicname=" + clinicname + ", customersex="
                + customersex + ", duration=" + duration + ", customerbirthday="
                + customerbirthday + ", homecarename=" + homecarename + ", introduce=" + introduce
                + ", serviceid=" + serviceid + ", serviceprice=" + serviceprice + ", servicetotal="
                + servicetotal + ", bookedid=" + bookedid + ", codevalue=" + codevalue
                + ", payment=" + payment + ", describes=" + describes + ", phone=" + phone
                + ", nursename=" + nursename + ", relevancyid=" + relevancyid + ", isBegin="
                + isBegin + ", customername=" + customername + ", receipttype=" + receipttype
                + ", chargemoney=" + chargemoney + ", actualmoney=" + actualmoney + ", orderid="
                + orderid + ", iconpath=" + iconpath + "]";
    }


}
