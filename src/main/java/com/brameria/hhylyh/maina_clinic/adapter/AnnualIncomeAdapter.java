/*
 * Shows one row per AnnualIncome with its month and earnings, using a ViewHolder kept in each
 * row's tag to avoid repeated view lookups; setData swaps the list and redraws.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.AnnualIncome;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 年度收入：每行一个月份及当月收入
 */
public class AnnualIncomeAdapter extends BaseAdapter {

	/**
	 * Backing list replaced whole by setData; positions index straight into it.
	 */
	private List<AnnualIncome> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public AnnualIncomeAdapter(Context context, List<AnnualIncome> list) {
		this.mContext = context;
		// A null list becomes empty, so getCount returns 0 instead of failing.
		this.mList = list == null ? new ArrayList<AnnualIncome>() : list;
		this.mInflater = LayoutInflater.from(context);
	}

	/** 换一份数据并刷新列表 */
	public void setData(List<AnnualIncome> list) {
		this.mList = list == null ? new ArrayList<AnnualIncome>() : list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates the layout and stores its holder in the tag; a recycled row only
		// reads the holder back.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_annual_income, parent, false);
			holder = new ViewHolder();
			holder.tv_annual_month = (TextView) convertView.findViewById(R.id.tv_annual_month);
			holder.tv_annual_earnings = (TextView) convertView.findViewById(R.id.tv_annual_earnings);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AnnualIncome bean = mList.get(position);
		// Month and earnings go through StringUtil.transferNullToBlank; the month gets 月 appended,
		// so month "3" shows as "3月".
		holder.tv_annual_month.setText(StringUtil.transferNullToBlank(bean.month) + "月");
		holder.tv_annual_earnings.setText(StringUtil.transferNullToBlank(bean.earnings));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_annual_month;
		TextView tv_annual_earnings;
	}
}
