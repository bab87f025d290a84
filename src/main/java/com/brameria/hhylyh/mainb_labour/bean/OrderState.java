package com.brameria.hhylyh.mainb_labour.bean;

import java.io.Serializable;

/**
 * Order status parsed from the resultdata object; amounts and times stay as strings.
 */
public class OrderState implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * 类属性
	 */

	public String orderid;//string 	无	订单编号 
	/**
	 * Values run from "0" to "4". receiptid is present only when status is "2" or higher, so
	 * expect it to be null below that.
	 */
	public String status;//string 	无	订单状态（0 待付款，1 已付款，2 已出院，3 报销已处理，4 异常处理） 
	public String bookedid;//string 	无	 预约单编号 
	public String chargemoney;//decimal 	无	 费用 
	public String createtime;//string 	无	创建时间 
	public String customerid;//string 	无	客户id（非微信id）
	/**
	 * Send this id, not orderid, when cancelling.
	 */
	public String id;//string 	无	订单中间表编号（用于取消时候传给后台查询用）
	public String itemname;//string 	无	名称（护理服务名称）
	public String receiptid;//string 	无	收据编号（status大于等于2时才出现） 
	public String serviceid;//string 	无	服务单编号 
	public String serviceprice;//decimal 	无	单价 
	public String servicetotal;//string 	无	单位（护理小时）
	public String updatetime;//string 	无	修改时间 

	@Override
	public String toString()
	{
		return "OrderState [orderid=" + orderid + ", status=" + status + ", bookedid=" + bookedid + ", chargemoney="
				+ chargemoney + ", createtime=" + createtime + ", customerid=" + customerid + ", id=" + id
				+ ", itemname=" + itemname + ", receiptid=" + receiptid + ", serviceid=" + serviceid
				+ ", serviceprice=" + serviceprice + ", servicetotal=" + servicetotal + ", updatetime=" + updatetime
				+ "]";
	}

}
