/*
 * Lists income detail rows with the item name, quantity and charged amount, taking its items from
 * MyBaseAdapter's getItemList and binding each one through a cached ViewHolder.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.IncomeDoctorDetail;
import com.brameria.hhylyh.util.StringUtil;

public class MyIncomeDoctorAdapter extends MyBaseAdapter<IncomeDoctorDetail> {

	private Context mContext;
	public MyIncomeDoctorAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The layout is inflated only when no row is recycled; its three text views are cached in
		// the tag so later binds skip the lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_income_nurse,null);
			viewHolder.textView_mingcheng = (TextView) convertView.findViewById(R.id.textView_mingcheng);
			viewHolder.textView_shuliang = (TextView) convertView.findViewById(R.id.textView_shuliang);
			viewHolder.textView_shishou = (TextView) convertView.findViewById(R.id.textView_shishou);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		IncomeDoctorDetail e = getItemList().get(position);
		fillData(e, viewHolder);
		return convertView;
	}

	/**
	 * The single place that maps bean fields to views: itemname to mingcheng, quantity to shuliang
	 * and chargemoney to shishou, each passed through transferNullToBlank first.
	 */
	private void fillData(IncomeDoctorDetail details, ViewHolder viewHolder) {
		viewHolder.textView_mingcheng.setText(StringUtil.transferNullToBlank(details.itemname));
		viewHolder.textView_shuliang.setText(StringUtil.transferNullToBlank(details.quantity));
		viewHolder.textView_shishou.setText(StringUtil.transferNullToBlank(details.chargemoney));
	}

	class ViewHolder {
		TextView textView_mingcheng, textView_shuliang, textView_shishou;
	}
}
