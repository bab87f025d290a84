/*
 * Lists IntegralDetial records, showing the time, type and points in item_integral_detail. The
 * three text views are cached in a ViewHolder on the row's tag, and the text is bound in fillData.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.IntegralDetial;
import com.brameria.hhylyh.util.StringUtil;

public class IntegralAdapter extends MyBaseAdapter<IntegralDetial> {
	private Context context;

	public IntegralAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_integral_detail, null);
			holder.textView_time = (TextView) convertView.findViewById(R.id.textView_time);
			holder.textView_leixing= (TextView) convertView.findViewById(R.id.textView_leixing);
			holder.textView_integral= (TextView) convertView.findViewById(R.id.textView_integral);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Records come from the list kept by MyBaseAdapter, indexed by the row position.
		IntegralDetial integralDetial = getItemList().get(position);
		fillData(integralDetial, holder);

		return convertView;
	}

	/**
	 * All three fields are written on every bind, so a recycled row never shows values left from
	 * an earlier record.
	 */
	private void fillData(IntegralDetial integralDetial, ViewHolder holder) {
		holder.textView_time.setText(StringUtil.transferNullToBlank(integralDetial.gaintime));
		holder.textView_leixing.setText(StringUtil.transferNullToBlank(integralDetial.fashion));
		holder.textView_integral.setText(StringUtil.transferNullToBlank(integralDetial.credit));
	}

	private class ViewHolder {
		public TextView textView_time;
		public TextView textView_leixing;
		public TextView textView_integral;
	}
}
