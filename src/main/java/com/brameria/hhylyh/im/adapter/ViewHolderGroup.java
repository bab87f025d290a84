/*
 * Holds the customer name view of one row in a customer group list.
 */
package com.brameria.hhylyh.im.adapter;

import android.widget.TextView;

/**
 * 客户分组列表一行的控件
 */
class ViewHolderGroup {
	TextView tv_customer_name;
}
