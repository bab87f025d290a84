/*
 * Lists past medications, one row per record with drug name, specification and a combined
 * quantity-and-unit text. Every field goes through StringUtil.transferNullToBlank. The caller's
 * list is held by reference; setData replaces it and redraws.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.MedicationHistory;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 用药历史：药名、规格、数量与单位
 */
public class DrugstoreHistoryAdapter extends BaseAdapter {

	private List<MedicationHistory> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public DrugstoreHistoryAdapter(Context context, List<MedicationHistory> list) {
		this.mContext = context;
		// Null input becomes an empty list, so getCount gives 0 rather than throwing.
		this.mList = list == null ? new ArrayList<MedicationHistory>() : list;
		this.mInflater = LayoutInflater.from(context);
	}

	/** 换一份数据并刷新列表 */
	public void setData(List<MedicationHistory> list) {
		// Replaces the data, with null mapped to empty, and notifies the view so rows rebind.
		this.mList = list == null ? new ArrayList<MedicationHistory>() : list;
		notifyDataSetChanged();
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
		ViewHolder holder;
		// Three TextViews are found once per inflated row and kept in the tag-stored holder for
		// recycled rows.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_drugstore_history, parent, false);
			holder = new ViewHolder();
			holder.tv_drug_itemname = (TextView) convertView.findViewById(R.id.tv_drug_itemname);
			holder.tv_drug_spec = (TextView) convertView.findViewById(R.id.tv_drug_spec);
			holder.tv_drug_quantity = (TextView) convertView.findViewById(R.id.tv_drug_quantity);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MedicationHistory bean = mList.get(position);
		holder.tv_drug_itemname.setText(StringUtil.transferNullToBlank(bean.itemname));
		holder.tv_drug_spec.setText(StringUtil.transferNullToBlank(bean.spec));
		// Quantity and unit are joined with no separator, so the unit follows the number directly.
		holder.tv_drug_quantity.setText(StringUtil.transferNullToBlank(bean.quantity) + StringUtil.transferNullToBlank(bean.unit));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_drug_itemname;
		TextView tv_drug_spec;
		TextView tv_drug_quantity;
	}
}
