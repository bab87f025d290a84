/*
 * Binds group entries to list rows that show only the group name. The inflater is created once in
 * the constructor, and each new row caches its one TextView in a ViewHolderGroup stored as the
 * view's tag.
 */
package com.brameria.hhylyh.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.im.bean.CustomerGroupFather;

public class CustomerGroupListAdapter extends MyBaseAdapter<CustomerGroupFather> {

	private Context mContext;
	private LayoutInflater mInflater;

	public CustomerGroupListAdapter(Context context) {
		super(context);
		mContext = context;
		// The inflater is built once from the context and reused for every new row.
		mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderGroup viewholder = null;
		if (convertView == null) {
			// Rows are inflated without a parent, and recycled rows skip this step.
			convertView = mInflater.inflate(R.layout.item_grouplist_customer, null);
			viewholder = new ViewHolderGroup();
			viewholder.tv_customer_name = (TextView) convertView.findViewById(R.id.tv_customer_name);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolderGroup) convertView.getTag();
		}
		CustomerGroupFather item = (CustomerGroupFather) getItem(position);
		// An empty groupname does not set the text, so a recycled row keeps the name it showed
		// before.
		if (!StringUtil.isNullOrEmpty(item.groupname)) {
			viewholder.tv_customer_name.setText(item.groupname);
		}

		return convertView;
	}

}
