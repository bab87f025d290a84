/*
 * Feeds a flat list of extra-income records into a ListView, one row per record, showing the
 * description, date, signed amount and a status label. Rows are recycled through a ChildViewHolder
 * kept in the view's tag. Every bind rewrites all four fields, so no values carry over from a
 * previous row.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.ExtraIncomeMoneyBean;

import java.util.ArrayList;
import java.util.List;

public class MineEaringsAdapter2 extends BaseAdapter {
	private List<ExtraIncomeMoneyBean.DataBean.RecordsBean> totalList = new ArrayList<>();
	private LayoutInflater inflater = null;
	private Context context;

	public MineEaringsAdapter2(Context context, List<ExtraIncomeMoneyBean.DataBean.RecordsBean> totalList) {
		this.context = context;
		this.totalList = totalList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return totalList.size();
	}

	@Override
	public Object getItem(int position) {
		return totalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		final ExtraIncomeMoneyBean.DataBean.RecordsBean record = totalList.get(position);
		if (convertView == null) {
			holder = new ChildViewHolder();
			// Inflating with the parent but attachToRoot false takes the layout params from the
			// parent without attaching the row to it here.
			convertView = inflater.inflate(R.layout.child_status_item1, parent, false);
			holder.name = (TextView) convertView.findViewById(R.id.child_status_item_name);
			holder.count = (TextView) convertView.findViewById(R.id.child_status_item_count);
			holder.date = (TextView) convertView.findViewById(R.id.child_status_item_date);
			holder.status = (TextView) convertView.findViewById(R.id.child_status_item_status);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		holder.name.setText(record.incomeDesc);
		holder.date.setText(record.setDate);
		// Default label for a status code not matched below; such records also get a plus sign.
		String string = "其他";
		// The status code decides both the sign and the label. 4100 and 4130 show a minus; every
		// other code shows a plus. For example, status 4130 with balance 50 shows "-50" labelled
		// "已提现".
		if (record.status == 4100) {
			holder.count.setText("-" + record.balance);
			string = "提现中";
		} else if (record.status == 4110) {
			holder.count.setText("+" + record.balance);
			string = "即将入账";
		} else if (record.status == 4120) {
			holder.count.setText("+" + record.balance);
			string = "可提现";
		} else if (record.status == 4130) {
			holder.count.setText("-" + record.balance);
			string = "已提现";
		} else if (record.status == 4140) {
			holder.count.setText("+" + record.balance);
			string = "已驳回";
		} else if (record.status == 4150) {
			holder.count.setText("+" + record.balance);
			string = "已取消";
		} else {
			holder.count.setText("+" + record.balance);
		}
		holder.status.setText(string);
		// Set to visible on every bind, so the label always shows on a reused row.
		holder.status.setVisibility(View.VISIBLE);
		return convertView;
	}

	private class ChildViewHolder {
		TextView name;
		TextView count;
		TextView date;
		TextView status;
	}
}
