/*
 * Serializable service line within an order, with expenses as a double, frequency and id as longs,
 * and introduce, name and orderid as strings.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * @ClassName: YuYueDetailOrderDetail
 * @Description: 预约订单服务详细
 * 
 */
public class YuYueDetailOrderDetail implements Serializable {

	private static final long serialVersionUID = -4223398461216630892L;
	/**
	 * expenses is a double while YuYueDetailOrder keeps its amounts as strings, so converting
	 * between them can lose exactness for cent values.
	 */
	public double expenses;// ": "200.00",
	public long frequency;// ": "1",
	public long id;// ": "5",
	public String introduce;// ": "上门提供护理服务",
	public String name;// ": "护士对照上门服务",
	public String orderid;// ": "102"

	@Override
	public String toString() {
		return "YuYueDetailOrderDetail [expenses=" + expenses + ", frequency="
				+ frequency + ", id=" + id + ", introduce=" + introduce
				+ ", name=" + name + ", orderid=" + orderid + "]";
	}

}
