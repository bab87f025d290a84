/*
 * Lists RobOrderDetailBean.ConditionsBean entries as one-line item_rob_sort rows, each showing the
 * entry's getValue text.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.RobOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RobOrderSortAdapter extends BaseAdapter{

	private List<RobOrderDetailBean.ConditionsBean> mlist;

	private LayoutInflater mInflater;
	private Activity mContext;
	private int fromX = 0;

	public RobOrderSortAdapter(Activity context,List<RobOrderDetailBean.ConditionsBean> diseases) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// Goes through setData so that a null argument still leaves mlist as an empty list.
		setData(diseases);
	}

	/**
	 * Keeps the caller's list itself, or an empty list for null. It does not call
	 * notifyDataSetChanged, so a later call needs the caller to trigger a redraw.
	 */
	public void setData(List<RobOrderDetailBean.ConditionsBean> diseases) {

		if (diseases == null) {
			this.mlist = new ArrayList<>();
		} else {
			this.mlist = diseases;
		}
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_rob_sort, null);// 传入每个对应的参数
			holder.tv_sort = (TextView) view.findViewById(R.id.tv_sort);
			view.setTag(holder);// 设定tag值
		} else {
			view = convertView;// 复用
			holder = (ViewHolder) view.getTag();// 复用
		}

		RobOrderDetailBean.ConditionsBean bean = mlist.get(position);
		// Concatenating with "" turns a null value into the text "null".
		holder.tv_sort.setText("" + bean.getValue());

		return view;
	}

	private class ViewHolder {
		private TextView tv_sort;
	}

}
