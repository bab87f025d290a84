/*
 * Serializable booking order that ties an order id and booked id to charge and actual amounts,
 * service price and count, payment details, type and status codes, and create, order and update
 * times.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * @ClassName: YuYueDetailOrder
 * @Description: 预约订单相关信息
 * 
 */
public class YuYueDetailOrder implements Serializable {
	private static final long serialVersionUID = -7655273263467730761L;

	/**
	 * Money values are strings; parse them with BigDecimal rather than double to keep amounts such
	 * as 0.01 exact.
	 */
	public String actualmoney;// ": "0.01",
	public String bookedid;// ": "401",
	public String chargemoney;// ": "0.01",
	public String createtime;// ": "2014-10-22 11:38:40",
	public String customerid;// ": "121",
	public String id;// ": "101",
	public String orderid;// ": "20141022701",
	public String ordername;// ": "护士对照上门服务",
	public String ordertime;// ": "2014-10-22 11:38:40",
	public String ordertype;// ": "2",
	/**
	 * Payment fields may hold empty strings before payment, as the sample values show, so check
	 * for empty as well as null.
	 */
	public String payid;// ": "",
	public String paymobile;// ": "",
	public String payname;// ": "",
	public String paytime;// ": "",
	public String paytype;// ": "",
	public String serviceid;// ": "",
	public String serviceprice;// ": "200.00",
	public String servicetotal;// ": "1",
	public String settlementtype;// ": "1",
	/**
	 * status, ordertype and settlementtype are code strings; compare them with equals rather than
	 * ==.
	 */
	public String status;// ": "1",
	public String updatetime;// ": "2014-10-22 11:38:55"

	@Override
	public String toString() {
		return "YuYueDetailOrder [actualmoney=" + actualmoney + ", bookedid="
				+ bookedid + ", chargemoney=" + chargemoney + ", createtime="
				+ createtime + ", customerid=" + customerid + ", id=" + id
				+ ", orderid=" + orderid + ", ordername=" + ordername
				+ ", ordertime=" + ordertime + ", ordertype=" + ordertype
				+ ", payid=" + payid + ", paymobile=" + paymobile
				+ ", payname=" + payname + ", paytime=" + paytime
				+ ", paytype=" + paytype + ", serviceid=" + serviceid
				+ ", serviceprice=" + serviceprice + ", servicetotal="
				+ servicetotal + ", settlementtype=" + settlementtype
				+ ", status=" + status + ", updatetime=" + updatetime + "]";
	}

}
