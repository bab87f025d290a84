/*
 * Feeds a list widget one row per MonthlyIncome, showing its incometime, earnings and daybook
 * text. setData swaps the backing list and triggers a redraw. getView inflates item_monthly_income
 * only when no recycled view is given, and caches the three TextViews in a ViewHolder tag so later
 * binds skip findViewById.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.MonthlyIncome;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;

public class MonthlyIncomeAdapter extends BaseAdapter {

	/**
	 * Never null: setData turns null into an empty list, so getCount returns 0 instead of failing.
	 */
	private ArrayList<MonthlyIncome> mMonthlyIncomes;
	private LayoutInflater mInflater;

	public MonthlyIncomeAdapter(Context context, ArrayList<MonthlyIncome> monthlyIncomes) {
		mInflater = LayoutInflater.from(context);
		setData(monthlyIncomes);
	}

	/**
	 * Keeps the caller's list by reference, so later changes to it show after the next
	 * notifyDataSetChanged.
	 */
	public void setData(ArrayList<MonthlyIncome> monthlyIncomes) {
		if(monthlyIncomes == null){
			mMonthlyIncomes = new ArrayList<MonthlyIncome>();
		}else{
			mMonthlyIncomes = monthlyIncomes;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mMonthlyIncomes.size();
	}

	@Override
	public Object getItem(int position) {
		return mMonthlyIncomes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_monthly_income, null);
			viewHolder.incometime = (TextView) convertView.findViewById(R.id.incometime);
			viewHolder.earnings = (TextView) convertView.findViewById(R.id.earnings);
			viewHolder.daybook = (TextView)convertView.findViewById(R.id.daybook);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		MonthlyIncome monthlyIncome = mMonthlyIncomes.get(position);
		// Each field is set on both branches because a recycled row still holds the previous
		// item's text.
		if(monthlyIncome.incometime !=null){
			viewHolder.incometime.setText(StringUtil.removeMHS(monthlyIncome.incometime));
		}else{
			viewHolder.incometime.setText("");
		}
		
		if(monthlyIncome.earnings !=null){
			viewHolder.earnings.setText(monthlyIncome.earnings);
		}else{
			viewHolder.earnings.setText("");
		}
		
		if(monthlyIncome.daybook !=null){
			viewHolder.daybook.setText(monthlyIncome.daybook);
		}else{
			viewHolder.daybook.setText("");
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView incometime;
		private TextView earnings;
		private TextView daybook;
	}
}
