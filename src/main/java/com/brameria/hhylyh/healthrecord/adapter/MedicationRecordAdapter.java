/*
 * List adapter for a medication history that mixes two row kinds: separator rows showing a start
 * and end time, and item rows showing a drug name with its quota and frequency. Callers append
 * rows in display order through addSeparatorItem and addItem. Separator positions are recorded in
 * a sorted set, and getItemViewType checks that set so getView inflates or reuses the matching
 * layout and holder.
 */
package com.brameria.hhylyh.healthrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.healthrecord.bean.DrugHistoryBean;

import java.util.ArrayList;
import java.util.TreeSet;

public class MedicationRecordAdapter extends BaseAdapter {

	/**
	 * Backing list for both kinds of row in order; an index here is the list position.
	 */
	private ArrayList<DrugHistoryBean> drugHistoryBeanList = new ArrayList<DrugHistoryBean>();

	// positions of the separator (head) rows
	private TreeSet<Integer> set = new TreeSet<Integer>();

	private LayoutInflater mInflater;

	private final static int TYPE_ITEM = 0;
	private final static int TYPE_SEPARATOR = 1;
	private final static int TYPE_COUNT = 2;

	public MedicationRecordAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	public void addItem(DrugHistoryBean data) {
		drugHistoryBeanList.add(data);
	}

	public void addSeparatorItem(DrugHistoryBean data) {
		drugHistoryBeanList.add(data);
		// Records the index just added. For example, separator, item, item, separator gives
		// positions {0, 3}; no row is ever removed, so recorded indexes stay valid.
		set.add(drugHistoryBeanList.size() - 1);
	}

	@Override
	public int getItemViewType(int position) {
		return set.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	}

	/**
	 * With two types the list reuses a view only for a row of the same kind, so the tag cast in
	 * getView always finds the matching holder.
	 */
	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getCount() {
		return drugHistoryBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return drugHistoryBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		int type = getItemViewType(position);
		switch (type) {
		case TYPE_ITEM:
			if (convertView == null) {
				holder1 = new ViewHolder1();
				convertView = mInflater.inflate(R.layout.item_medication_record_body, null);
				holder1.tv_medicine_name = (TextView) convertView.findViewById(R.id.tv_medicine_name);
				holder1.tv_use_num = (TextView) convertView.findViewById(R.id.tv_use_num);
				convertView.setTag(holder1);
			} else {
				holder1 = (ViewHolder1) convertView.getTag();
			}
			holder1.tv_medicine_name.setText(drugHistoryBeanList.get(position).drugitemname);
			holder1.tv_use_num.setText(drugHistoryBeanList.get(position).drugitemquota + "/"
					+ drugHistoryBeanList.get(position).drugitemfreq);
			break;
		case TYPE_SEPARATOR:
			if (convertView == null) {
				holder2 = new ViewHolder2();
				convertView = mInflater.inflate(R.layout.item_medication_record_head, null);
				holder2.tv_begin_time = (TextView) convertView.findViewById(R.id.tv_begin_time);
				holder2.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
				holder2.view_bold_line=convertView.findViewById(R.id.view_bold_line);
				convertView.setTag(holder2);
			} else {
				holder2 = (ViewHolder2) convertView.getTag();
			}
			// Hides the bold dividing line on the separator at position 0, so only later groups,
			// like position 3 in the example above, are drawn with it.
			if(position==0){
				holder2.view_bold_line.setVisibility(View.GONE);
			} else {
				holder2.view_bold_line.setVisibility(View.VISIBLE);
			}
			holder2.tv_begin_time.setText(drugHistoryBeanList.get(position).starttime);
			holder2.tv_end_time.setText(drugHistoryBeanList.get(position).endtime);
			break;
		}
		return convertView;
	}

	public static class ViewHolder1 {
		public TextView tv_medicine_name;
		public TextView tv_use_num;
	}

	public static class ViewHolder2 {
		public TextView tv_begin_time;
		public TextView tv_end_time;
		public View view_bold_line;
	}
}
