/*
 * Serializable service visit for a booking. It holds customer and nurse identity and contact
 * numbers, and the nurse's coordinates at start and at finish. It also holds begin, end, create
 * and update times, order, service and operator ids, payment status, price and total, and status
 * codes. Every field is a string except serviceprice and servicetotal.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * @ClassName: YuYueDetailService
 * @Description: 预约订单服务相关信息
 * 
 */
public class YuYueDetailService implements Serializable {

	private static final long serialVersionUID = -9092794583316195310L;
	/**
	 * Coordinates are strings, one pair recorded at service start and one at finish; parse both
	 * before comparing positions.
	 */
	public String beginlatitude;// 开始服务状态护士纬度,string
	public String beginlongitude;// 开始服务状态护士经度,string
	public String begintime;// ": "2014-10-22 11:38:49",
	public String bookedid;// ": "401",
	public String clinicid;// ": "101",
	public String createtime;// ": "2014-10-22 11:38:40",
	public String customerbirthday;// ": "1971-02-02",
	public String customerid;// ": "121",
	public String customermobile;
	public String customername;// ": "测试护士死数据",
	public String customersexcode;// ": "male",
	public String endtime;// ": "2014-10-22 11:38:52",
	public String finishlatitude;// 完成服务状态护士纬度,string
	public String finishlongitude;// 完成服务状态护士经度,string
	public String id;// ": "401",
	public String nurseid;// ": "101",
	public String nursemobile;
	public String nursename;// ": "护士bcd",
	public String operatorid;// ": "101",
	public String operatortype;// ": "0",
	public String orderid;// ": "20141022701",
	public String paymentstatus;// ": "0/1",
	public String phone;
	public String serviceid;// ": "12",
	public String servicetype;// ": "0",
	/**
	 * serviceprice and servicetotal are doubles here, while YuYueDetailOrder holds fields of the
	 * same names as strings, so copying between the two types needs conversion.
	 */
	public double serviceprice;// ": "0.01",
	public double servicetotal;// ": "1.0",
	public String status;// ": "1",
	public String updatetime;// ": "2014-10-22 11:38:52"

	/**
	 * The printed form covers every field, including the customer and nurse mobile numbers and
	 * phone.
	 */
	@Override
	public String toString() {
		return "YuYueDetailService [beginlatitude=" + beginlatitude
				+ ", beginlongitude=" + beginlongitude + ", begintime="
				+ begintime + ", bookedid=" + bookedid + ", clinicid="
				+ clinicid + ", createtime=" + createtime
				+ ", customerbirthday=" + customerbirthday + ", customerid="
				+ customerid + ", customermobile=" + customermobile
				+ ", customername=" + customername + ", customersexcode="
				+ customersexcode + ", endtime=" + endtime
				+ ", finishlatitude=" + finishlatitude + ", finishlongitude="
				+ finishlongitude + ", id=" + id + ", nurseid=" + nurseid
				+ ", nursemobile=" + nursemobile + ", nursename=" + nursename
				+ ", operatorid=" + operatorid + ", operatortype="
				+ operatortype + ", orderid=" + orderid + ", paymentstatus="
				+ paymentstatus + ", phone=" + phone + ", serviceid="
				+ serviceid + ", servicetype=" + servicetype
				+ ", serviceprice=" + serviceprice + ", servicetotal="
				+ servicetotal + ", status=" + status + ", updatetime="
				+ updatetime + "]";
	}

}
