/*
 * Renders each consultation progress entry as one list row, styled by whether the entry has an
 * operator time. getView reuses a row's ViewHolder through the view tag and toggles v_one and
 * v_two by the row's place in the list. It then picks the image, the text colour and the date and
 * time fields from the operator time. The status description is shown in every case.
 */
package com.brameria.hhylyh.myhuizhen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.myhuizhen.bean.ConsulationProgressBean;

import java.util.List;

public class ConsulationProgressAdapter extends BaseAdapter {
	private Context context;
	// 定义list
	private List<ConsulationProgressBean> results;
	// 定义布满器
	private final LayoutInflater layoutInflater;
	/**
	 * Holds the ViewHolder of the row bound by the latest getView call; it is reassigned on every
	 * call, so it only refers to that row.
	 */
	private ViewHolder holder;
	private String consultationStatus;

	public ConsulationProgressAdapter(Context context, List<ConsulationProgressBean> results, String consultationStatus) {
		this.context = context;
		this.results = results;
		this.consultationStatus = consultationStatus;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		// Item lookup through the adapter yields null; getView reads the list directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_lv_dialog_consulationprocess, null);
			holder = new ViewHolder();
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
			holder.v_one = convertView.findViewById(R.id.v_one);
			holder.v_two = convertView.findViewById(R.id.v_two);
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Position 0 hides v_one and the last position hides v_two. In a one-entry list, position
		// 0 is also the last, so both are hidden.
		if (position == 0) {
			holder.v_one.setVisibility(View.INVISIBLE);
		} else {
			holder.v_one.setVisibility(View.VISIBLE);
		}

		if (position == results.size() - 1) {
			holder.v_two.setVisibility(View.INVISIBLE);
		} else {
			holder.v_two.setVisibility(View.VISIBLE);
		}
		// An empty or null operator time gives the gray image and light text (153,153,153); any
		// other value gives the red image and dark text (51,51,51).
		if (TextUtils.isEmpty(results.get(position).getOperatorTime())) {
			holder.iv_image.setImageResource(R.drawable.combo_gray);
			holder.tv_result.setTextColor(Color.argb(255, 153, 153, 153));

		}else {
			holder.iv_image.setImageResource(R.drawable.combo_red);
			holder.tv_result.setTextColor(Color.argb(255, 51, 51, 51));
		}

		if (!TextUtils.isEmpty(results.get(position).getOperatorTime())) {
			holder.tv_date.setVisibility(View.VISIBLE);
			holder.tv_time.setVisibility(View.VISIBLE);
			String operatorTime = results.get(position).getOperatorTime();
			// A non-empty operator time must have at least 16 characters or substring throws;
			// characters 5 to 9 go to the date view and 11 to 15 to the time view.
			holder.tv_date.setText(operatorTime.substring(5, 10));
			holder.tv_time.setText(operatorTime.substring(11, 16));
			holder.tv_result.setText(results.get(position).getStatusDes());
		} else {
			// INVISIBLE keeps the space these views take in the layout, unlike GONE.
			holder.tv_date.setVisibility(View.INVISIBLE);
			holder.tv_time.setVisibility(View.INVISIBLE);
			holder.tv_result.setText(results.get(position).getStatusDes());
		}

		return convertView;
	}

	class ViewHolder {
		private TextView tv_time;
		private TextView tv_date;
		private TextView tv_result;
		private View v_one;
		private View v_two;
		private ImageView iv_image;
	}
}
