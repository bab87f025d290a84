/*
 * Lists LoginMilldeListBean choices in the shared one-text row layout, with a view holder cached
 * in each row's tag. setList takes the caller's list as is, maps null to an empty list and
 * refreshes at once, and item ids are the row positions.
 */
package com.brameria.hhylyh.login.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.login.bean.LoginMilldeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择列表（医院等级、工作年限、职称）的适配器。医院等级和工作年限的条目带 name，
 * 职称条目是字典项，只有 codevalue，所以 name 为空时显示 codevalue。
 */
public class LoginMilldeListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<LoginMilldeListBean> list = new ArrayList<LoginMilldeListBean>();

	public LoginMilldeListAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	public void setList(List<LoginMilldeListBean> list) {
		this.list = list == null ? new ArrayList<LoginMilldeListBean>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row gets a holder, and a recycled convertView must be one this
		// adapter built, because its tag is cast back to ViewHolder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_login_text_row, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LoginMilldeListBean bean = list.get(position);
		// A name that is null or has zero length falls back to codevalue, and a row with neither
		// shows no text.
		holder.tv_name.setText(TextUtils.isEmpty(bean.name) ? bean.codevalue : bean.name);
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_name;
	}
}
