/*
 * Shows RobOrderDetailBean.DateStrListBean entries as item_rob_time rows, each a date name with an
 * underline, and draws any entry whose state is true in the highlight color.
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

public class RobOrderTimeAdapter extends BaseAdapter{

	private List<RobOrderDetailBean.DateStrListBean> mlist;

	private LayoutInflater mInflater;
	private Activity mContext;
	private int fromX = 0;

	public RobOrderTimeAdapter(Activity context,List<RobOrderDetailBean.DateStrListBean> diseases) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// Goes through setData so that mlist is never null, even when the constructor gets null.
		setData(diseases);
	}

	/**
	 * Keeps the caller's list itself, or an empty list for null. It does not redraw, so the caller
	 * must call notifyDataSetChanged after a change.
	 */
	public void setData(List<RobOrderDetailBean.DateStrListBean> diseases) {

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
			view = mInflater.inflate(R.layout.item_rob_time, null);// 传入每个对应的参数
			holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			holder.view_line = view.findViewById(R.id.view_line);
			view.setTag(holder);// 设定tag值
		} else {
			view = convertView;// 复用
			holder = (ViewHolder) view.getTag();// 复用
		}

		RobOrderDetailBean.DateStrListBean bean = mlist.get(position);
		// When state is true, the text and line take title_select_textnomal_co and the line shows.
		// When it is false, the text turns color_666666 and the line goes INVISIBLE, which keeps
		// its space so the row height doesn't change. Both branches set the text color, so a
		// recycled row never keeps an old highlight.
		if (bean.state) {
			holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.title_select_textnomal_co));
			holder.view_line.setBackgroundColor(mContext.getResources().getColor(R.color.title_select_textnomal_co));
			holder.view_line.setVisibility(View.VISIBLE);
		} else {
			holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_666666));
			holder.view_line.setVisibility(View.INVISIBLE);
		}
		holder.tv_time.setText("" + bean.getDateName());

		return view;
	}

	private class ViewHolder {
		private TextView tv_time;
		private View view_line;
	}

}
