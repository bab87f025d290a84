/*
 * Adapter for the drug catalogue list. Each row of item_minedrugstore_catalogue shows three texts
 * for a medicine entry: its encoding, its name and its spec. setData turns a null list into an
 * empty one and keeps the caller's list as it is. getView reuses rows through a ViewHolder. A null
 * field is shown as empty text, so a recycled row never keeps a value from the entry it showed
 * before.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.MedicineIndex;

import java.util.ArrayList;

/**
 * 	药品目录
 */
public class DrugstoreCatalogueAdapter extends BaseAdapter {
	private ArrayList<MedicineIndex> mEdicineIndexs;
	private LayoutInflater mInflater;

	/**
	 * The list goes through setData so that a null argument gives an empty catalogue rather than a
	 * crash in getCount.
	 */
	public DrugstoreCatalogueAdapter(Context context, ArrayList<MedicineIndex> edicineIndexs) {
		mInflater = LayoutInflater.from(context);
		setData(edicineIndexs);
	}

	public void setData(ArrayList<MedicineIndex> edicineIndexs) {
		if (edicineIndexs == null) {
			mEdicineIndexs = new ArrayList<MedicineIndex>();
		} else {
			mEdicineIndexs = edicineIndexs;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mEdicineIndexs.size();
	}

	@Override
	public Object getItem(int position) {
		return mEdicineIndexs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_minedrugstore_catalogue, null);

			holder.mIdTv = (TextView) convertView.findViewById(R.id.tv_id);
			holder.mItemNameTv = (TextView) convertView.findViewById(R.id.tv_itemname);
			holder.mSpecTv = (TextView) convertView.findViewById(R.id.tv_spec);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MedicineIndex item = mEdicineIndexs.get(position);
		// Each of the three fields is set on every bind, falling back to "" when it is null, which
		// clears any text left from the row's earlier use.
		if (item.encoding != null) {
			holder.mIdTv.setText(item.encoding);
		} else {
			holder.mIdTv.setText("");;
		}

		if (item.name != null) {
			holder.mItemNameTv.setText(item.name);
		} else {
			holder.mItemNameTv.setText("");;
		}

		if (item.spec != null) {
			holder.mSpecTv.setText(item.spec);
		} else {
			holder.mSpecTv.setText("");;
		}
		
		return convertView;
	}

	private class ViewHolder {
		private TextView mIdTv;
		private TextView mItemNameTv;
		private TextView mSpecTv;
		
	}
}
