/*
 * Renders cancel reasons from ArrayListAdapter's list: each row is a checkbox labelled with
 * codevalue and checked from state.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.BcakCardListBean;
import com.brameria.hhylyh.mainc_community.image.ArrayListAdapter;

/**
 * 取消原因列表：每行一个原因，state为true的一行显示为选中
 */
public class BackCardListAdapter extends ArrayListAdapter<BcakCardListBean> {

	public BackCardListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cancel_reason, parent, false);
		}
		CheckBox cbReason = (CheckBox) convertView.findViewById(R.id.cb_cancel_reason);
		BcakCardListBean bean = (BcakCardListBean) getItem(position);
		cbReason.setText(bean.codevalue);
		cbReason.setChecked(bean.state);
		// 选中由列表的点击处理，勾选框只负责显示
		cbReason.setClickable(false);
		// A focusable child inside a ListView row stops the row from receiving item clicks, so the
		// checkbox is made non-focusable as well as non-clickable.
		cbReason.setFocusable(false);
		return convertView;
	}
}
