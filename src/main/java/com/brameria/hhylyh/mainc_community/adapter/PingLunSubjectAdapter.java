/*
 * Adapter over a list of PingLunlistBean that fills each row with head image, name, time and
 * content, using empty text for null fields and a default head image while loading.
 */
package com.brameria.hhylyh.mainc_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.mainc_community.bean.PingLunlistBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题评论列表：头像、评论人、时间和内容
 */
public class PingLunSubjectAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Never null, since the setter turns null into an empty list.
	 */
	private List<PingLunlistBean> subjectlis = new ArrayList<PingLunlistBean>();

	public PingLunSubjectAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the live list, so changes made through it show after notifyDataSetChanged.
	 */
	public List<PingLunlistBean> getSubjectlis() {
		return subjectlis;
	}

	/** 换一份评论，调用者负责notifyDataSetChanged */
	public void setSubjectlis(List<PingLunlistBean> subjectlis) {
		// The given list is kept by reference, not copied.
		this.subjectlis = subjectlis == null ? new ArrayList<PingLunlistBean>() : subjectlis;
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
			convertView = mInflater.inflate(R.layout.item_pinglun_subject, parent, false);
		}
		ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_pinglun_head);
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_pinglun_name);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tv_pinglun_time);
		TextView tvContent = (TextView) convertView.findViewById(R.id.tv_pinglun_content);
		PingLunlistBean bean = subjectlis.get(position);
		// Null fields become empty text so a recycled row never keeps another comment's text.
		tvName.setText(bean.username == null ? "" : bean.username);
		tvTime.setText(bean.createtime == null ? "" : bean.createtime);
		tvContent.setText(bean.content == null ? "" : bean.content);
		// With a null userhead Glide shows the placeholder, since no fallback or error image is
		// set.
		Glide.with(mContext).load(bean.userhead).placeholder(R.drawable.doc_nur_default).into(ivHead);
		return convertView;
	}
}
