/*
 * Shows income records in child_status_item2, each with a signed amount and a status label chosen
 * by status code, plus a name or description line and a date. The list is held by reference from
 * the constructor or setData. setData does not call notifyDataSetChanged, so the caller must do so
 * for the change to appear.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.IncomeMoneyBean;

import java.util.List;

public class MineEaringsAdapter extends BaseAdapter {

	private static final String TAG = "MineEaringsAdapter2";
	private LayoutInflater inflater = null;
	private Context context;
	private List<IncomeMoneyBean.DataBean.RecordsBean> datas;

	public MineEaringsAdapter(Context context,
							  List<IncomeMoneyBean.DataBean.RecordsBean> datas) {
		super();
		this.context = context;
		this.datas = datas;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A null list is stored as given, and getCount will then throw. The view is not refreshed by
	 * this call.
	 */
	public void setData(List<IncomeMoneyBean.DataBean.RecordsBean> datas) {
		this.datas = datas;
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if(convertView == null){
			holder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.child_status_item2, parent, false);
			holder.name = (TextView) convertView
					.findViewById(R.id.child_status_item_name);
			holder.count = (TextView) convertView
					.findViewById(R.id.child_status_item_count);
			holder.date = (TextView) convertView
					.findViewById(R.id.child_status_item_date);
			holder.status = (TextView) convertView
					.findViewById(R.id.child_status_item_status);
			convertView.setTag(holder);
		}else{
			holder = (ChildViewHolder) convertView.getTag();
		}
		final IncomeMoneyBean.DataBean.RecordsBean child = datas.get(position);
		// Codes 4100 and 4130 show a minus sign and the others show a plus. For example, status
		// 4100 with balance 50 gives "-50" and "提现中". For 4130 and 4140 the label is set and then
		// cleared to empty. Codes outside 4100–4150 set neither the amount nor the label, so a
		// recycled row keeps its earlier values.
		if(child.status == 4100){
			holder.count.setText("-"+child.balance);
			holder.status.setText("提现中");
		}else if(child.status ==4110){
			holder.status.setText("即将入账");
			holder.count.setText("+"+child.balance);
		}else if(child.status ==4120){
			holder.status.setText("可提现");
			holder.count.setText("+"+child.balance);
		}else if(child.status ==4130){
			holder.status.setText("已提现");
			holder.status.setText("");
			holder.count.setText("-"+child.balance);
		}else if(child.status ==4140){
			holder.status.setText("已驳回");
			holder.status.setText("");
			holder.count.setText("+"+child.balance);
		}else if(child.status ==4150){
			holder.status.setText("已取消");
			holder.count.setText("+"+child.balance);
		}
		// With a patient name, the line reads name--incomeDesc; without one, it shows only
		// incomeDesc.
		if(child.patientName!=null){
			holder.name.setText(child.patientName+"--"+child.incomeDesc);
		}else {
			holder.name.setText(child.incomeDesc);
		}
		// The date is written on every bind, so it never keeps a value from a recycled row.
		holder.date.setText(child.setDate);

		return convertView;
	}

	private class ChildViewHolder{
		TextView name;
		TextView count;
		TextView date;
		TextView status;
	}
}
