/*
 * Lists service comments, one row per comment showing commenter name, a rating word derived from
 * leveltype, and the content. The comment time is shown only when setType has been given
 * TYPE_LIST. The caller's list is held by reference, and setData replaces it and redraws.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.ServeComment;

import java.util.ArrayList;

/**
 * 服务评价：评价人、评价等级与内容；评价列表（type为1）另显示评价时间
 */
public class NurseReportAdapter extends BaseAdapter {

	/** 评价列表 */
	public static final int TYPE_LIST = 1;

	private ArrayList<ServeComment> mList;
	private LayoutInflater mInflater;
	/**
	 * Stays 0 until setType is called, which keeps the time hidden.
	 */
	private int type;

	public NurseReportAdapter(Context context, ArrayList<ServeComment> list) {
		// A null list becomes empty, so the count is 0.
		this.mList = list == null ? new ArrayList<ServeComment>() : list;
		this.mInflater = LayoutInflater.from(context);
	}

	public void setType(int type) {
		// Does not redraw; rows already shown keep their old time visibility until they are bound
		// again.
		this.type = type;
	}

	/** 换一份数据并刷新 */
	public void setData(ArrayList<ServeComment> list) {
		this.mList = list == null ? new ArrayList<ServeComment>() : list;
		notifyDataSetChanged();
	}

	/** 评价等级：1好评 2中评 3差评，其他不显示 */
	static String levelName(String leveltype) {
		if ("1".equals(leveltype)) {
			return "好评";
		} else if ("2".equals(leveltype)) {
			return "中评";
		} else if ("3".equals(leveltype)) {
			return "差评";
		}
		return "";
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
		// No holder is kept, so all four TextViews are looked up on every bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_nurse_report, parent, false);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_report_name);
		TextView tvLevel = (TextView) convertView.findViewById(R.id.tv_report_level);
		TextView tvContent = (TextView) convertView.findViewById(R.id.tv_report_content);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tv_report_time);
		ServeComment comment = mList.get(position);
		tvName.setText(comment.name);
		tvLevel.setText(levelName(comment.leveltype));
		tvContent.setText(comment.content);
		// Visibility is set on every bind because recycled rows carry the previous state. The time
		// text is still assigned even when hidden.
		tvTime.setVisibility(type == TYPE_LIST ? View.VISIBLE : View.GONE);
		tvTime.setText(comment.createtime);
		return convertView;
	}
}
