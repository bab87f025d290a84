/*
 * Lists customer service contacts, one row per contact showing name and mobile number through
 * StringUtil.transferNullToBlank. The constructor's list, held by reference, remains the data
 * source because there is no setData.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.KeFuItemBean;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 客服列表：姓名与电话
 */
public class KeFuListAdapter extends BaseAdapter {

	private List<KeFuItemBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public KeFuListAdapter(Context context, List<KeFuItemBean> list) {
		this.mContext = context;
		// A null list is replaced by an empty one, giving 0 rows.
		this.mList = list == null ? new ArrayList<KeFuItemBean>() : list;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Name and mobile views are looked up only on inflation and cached in the holder kept as
		// the row's tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_kefu, parent, false);
			holder = new ViewHolder();
			holder.tv_kefu_name = (TextView) convertView.findViewById(R.id.tv_kefu_name);
			holder.tv_kefu_mobile = (TextView) convertView.findViewById(R.id.tv_kefu_mobile);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		KeFuItemBean bean = mList.get(position);
		holder.tv_kefu_name.setText(StringUtil.transferNullToBlank(bean.name));
		// The mobile number is shown as text only; no click handling is attached here.
		holder.tv_kefu_mobile.setText(StringUtil.transferNullToBlank(bean.mobile));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_kefu_name;
		TextView tv_kefu_mobile;
	}
}
