/*
 * Binds cancellation reasons as checkboxes and writes each tap straight back into the bean's
 * isCheck. The caller therefore reads the selection from its own list rather than from the views.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.myshequ.bean.CanclereasonsBean;

import java.util.List;

/**
 * 放弃电话咨询的原因，可多选；勾选状态记在 isCheck（1 为选中）
 */
public class GiveUpPhoneAdapter extends BaseAdapter {
	private final List<CanclereasonsBean> list;
	private final LayoutInflater inflater;

	public GiveUpPhoneAdapter(List<CanclereasonsBean> list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_giveup_reason, parent, false);
		}
		final CanclereasonsBean bean = list.get(position);
		final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_reason);
		checkBox.setText(bean.reason);
		// Clearing any change listener first keeps setChecked on a recycled box from firing a
		// listener left on that view.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(bean.isCheck == 1);
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isChecked is read after the toggle, so the bean gets 1 when the box ends ticked
				// and 0 when it ends cleared. The shown state is restored from the bean on each
				// bind, so recycled rows do not mix up selections.
				bean.setIsCheck(checkBox.isChecked() ? 1 : 0);
			}
		});
		return convertView;
	}
}
