/*
 * Fills topic forum rows from LectureItemBean items held by the ArrayListAdapter base, setting the
 * name, username and content text. The bean's other fields are not shown.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.mainc_community.image.ArrayListAdapter;
import com.brameria.hhylyh.myshequ.bean.LectureItemBean;

/**
 * 专题论坛列表：标题、作者和内容摘要
 */
public class LectureItemAdapter extends ArrayListAdapter<LectureItemBean> {

	public LectureItemAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lecture, parent, false);
		}
		// getItem returns Object, so this cast relies on the adapter holding only LectureItemBean
		// items.
		LectureItemBean bean = (LectureItemBean) getItem(position);
		((TextView) convertView.findViewById(R.id.tv_lecture_title)).setText(bean.name);
		((TextView) convertView.findViewById(R.id.tv_lecture_author)).setText(bean.username);
		((TextView) convertView.findViewById(R.id.tv_lecture_content)).setText(bean.content);
		return convertView;
	}
}
