package com.brameria.hhylyh.maina_clinic.activity;

/**
 * 预约详情：按bookid显示订单，即订单详情页
 */
public class YuYuedetailActivity extends NewOrderDetailActivity {
}
