/*
 * Adapter over a list of SubjectBean for topic rows. getView inflates item_hottest_subject only
 * when no row is recycled, fills each text with an empty string for null, and shows a rank number
 * only while sort is non-empty. The first path, if any, is loaded with Glide; a row with no paths
 * hides its image.
 */
package com.brameria.hhylyh.mainc_community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.mainc_community.bean.SubjectBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表：配图、标题、摘要、发布人、时间和浏览量；按某种排序取的列表在每行前标出名次
 */
public class HottestSubjectAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Null or empty hides the rank column; any other value shows 1-based positions.
	 */
	private String sort;
	/**
	 * Never null, since the setter turns null into an empty list.
	 */
	private List<SubjectBean> subjectlis = new ArrayList<SubjectBean>();

	public HottestSubjectAdapter(Context context, String sort) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.sort = sort;
	}

	/**
	 * Takes effect on the next getView; the caller must notify the list to redraw.
	 */
	public void setSort(String sort) {
		this.sort = sort;
	}

	/**
	 * Returns the live list, so changes made through it show after notifyDataSetChanged.
	 */
	public List<SubjectBean> getSubjectlis() {
		return subjectlis;
	}

	/** 换一份专题，调用者负责notifyDataSetChanged */
	public void setSubjectlis(List<SubjectBean> subjectlis) {
		// The given list is kept by reference, not copied.
		this.subjectlis = subjectlis == null ? new ArrayList<SubjectBean>() : subjectlis;
	}

	@Override
	public int getCount() {
		return subjectlis.size();
	}

	@Override
	public Object getItem(int position) {
		return subjectlis.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable id, so the position stands in.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its inflated layout and is refilled below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_hottest_subject, parent, false);
		}
		// Views are looked up on every call; each branch below sets both visibility and content,
		// so a recycled row keeps nothing from its last use.
		TextView tvRank = (TextView) convertView.findViewById(R.id.tv_subject_rank);
		ImageView ivPic = (ImageView) convertView.findViewById(R.id.iv_subject_pic);
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_subject_name);
		TextView tvContent = (TextView) convertView.findViewById(R.id.tv_subject_content);
		TextView tvUser = (TextView) convertView.findViewById(R.id.tv_subject_username);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tv_subject_time);
		TextView tvPv = (TextView) convertView.findViewById(R.id.tv_subject_pv);
		SubjectBean bean = subjectlis.get(position);
		if (TextUtils.isEmpty(sort)) {
			tvRank.setVisibility(View.GONE);
		} else {
			tvRank.setVisibility(View.VISIBLE);
			// Example: the third row, position 2, shows "3".
			tvRank.setText(String.valueOf(position + 1));
		}
		tvName.setText(bean.name == null ? "" : bean.name);
		tvContent.setText(bean.content == null ? "" : bean.content);
		tvUser.setText(bean.username == null ? "" : bean.username);
		tvTime.setText(bean.createtime == null ? "" : bean.createtime);
		// A null pv is shown as 0 inside the subject_pv format string.
		tvPv.setText(mContext.getString(R.string.subject_pv, bean.pv == null ? "0" : bean.pv));
		// 没有配图时不占位
		if (bean.paths != null && !bean.paths.isEmpty()) {
			ivPic.setVisibility(View.VISIBLE);
			// Only the first picture is shown; the placeholder shows while it loads.
			Glide.with(mContext).load(bean.paths.get(0)).placeholder(R.drawable.order_image_placeholder).into(ivPic);
		} else {
			ivPic.setVisibility(View.GONE);
		}
		return convertView;
	}
}
