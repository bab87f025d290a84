/*
 * A generic BaseAdapter that keeps a list and shows hospital rows with name, address and distance
 * in item_hosaddress. Although the list is typed by T, getView casts each element to
 * ClinicItemBean, so the list must hold that type or binding throws ClassCastException.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.ClinicItemBean;

import java.util.ArrayList;
import java.util.List;

public class HosAddressAdapter<T> extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<T> mList;

	/**
	 * 构造函数
	 * @param context 上下文对象
	 */
	public HosAddressAdapter(Context context, List<T> list) {
		mInflater = LayoutInflater.from(context);
		setData(list);
	}

	/**
	 * A null list is replaced by an empty one, so getCount returns 0 instead of throwing. A
	 * non-null list is kept by reference, and notifyDataSetChanged asks the view to redraw.
	 */
	public void setData(List<T> dataList) {
		if (dataList == null) {
			mList = new ArrayList<>();
		} else {
			mList = dataList;
		}
		notifyDataSetChanged();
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
		// The row id is simply the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Passing the parent with attachToRoot false applies the parent's layout params
			// without adding the row to it.
			convertView = mInflater.inflate(R.layout.item_hosaddress, parent, false);
			holder.tv_hosname = (TextView) convertView.findViewById(R.id.tv_hosname);
			holder.tv_hosaddress = (TextView) convertView.findViewById(R.id.tv_hosaddress);
			holder.tv_hosdistance = (TextView) convertView.findViewById(R.id.tv_hosdistance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ClinicItemBean bean = (ClinicItemBean) mList.get(position);
		holder.tv_hosname.setText(bean.name);
		// Prefixing "" turns a null address into the text "null" rather than passing null to
		// setText.
		holder.tv_hosaddress.setText(""+bean.address);
		holder.tv_hosdistance.setText(bean.distance);
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_hosname;
		private TextView tv_hosaddress;
		private TextView tv_hosdistance;
	}
}
