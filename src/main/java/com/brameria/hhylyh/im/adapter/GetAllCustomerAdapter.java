/*
 * Fills each row of the customer selection list with a customer's name and mobile number, and
 * ticks its check box when the item's selectstatus is exactly "1". Rows are recycled through a
 * ViewHolder kept in the row's tag.
 */
package com.brameria.hhylyh.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.im.bean.UsersInfoForOwenrListBean;

/**
 * 选客户列表：姓名、手机号，selectstatus 为 "1" 时勾选
 */
public class GetAllCustomerAdapter extends MyBaseAdapter<UsersInfoForOwenrListBean> {
	private LayoutInflater mInflater;

	public GetAllCustomerAdapter(Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its three views are looked up once; the holder is then stored
		// as the tag, so a recycled row skips findViewById.
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_select_customer, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_customer_name);
			holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_customer_mobile);
			holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UsersInfoForOwenrListBean item = (UsersInfoForOwenrListBean) getItem(position);
		holder.tv_name.setText(item.accountname);
		holder.tv_mobile.setText(item.accountmobile);
		// Any other selectstatus, including null, leaves the box unticked. The box is set on every
		// call, so a recycled row never keeps a previous item's tick.
		holder.cb_select.setChecked("1".equals(item.selectstatus));
		return convertView;
	}

	static class ViewHolder {
		TextView tv_name, tv_mobile;
		CheckBox cb_select;
	}
}
