/*
 * Lists one day's schedule entries, one row per entry showing its time span, theme and place. Each
 * field goes through StringUtil.transferNullToBlank. The list given to the constructor is held by
 * reference and cannot be swapped.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 当天日程：时间段、主题与地点
 */
public class MineScheduleAdapter extends BaseAdapter {

	private List<MineSchedule> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public MineScheduleAdapter(Context context, List<MineSchedule> list) {
		this.mContext = context;
		// A null list turns into an empty one, so the adapter reports 0 entries.
		this.mList = list == null ? new ArrayList<MineSchedule>() : list;
		this.mInflater = LayoutInflater.from(context);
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
		// Positions double as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows build and tag a holder with three TextViews; recycled rows read it back from
		// the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_mine_schedule, parent, false);
			holder = new ViewHolder();
			holder.tv_schedule_time = (TextView) convertView.findViewById(R.id.tv_schedule_time);
			holder.tv_schedule_theme = (TextView) convertView.findViewById(R.id.tv_schedule_theme);
			holder.tv_schedule_position = (TextView) convertView.findViewById(R.id.tv_schedule_position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MineSchedule bean = mList.get(position);
		// Start and end are joined by a bare hyphen with no spaces. Both parts are always written,
		// so the hyphen shows even when either time is missing.
		holder.tv_schedule_time.setText(StringUtil.transferNullToBlank(bean.begintime) + "-" + StringUtil.transferNullToBlank(bean.endtime));
		holder.tv_schedule_theme.setText(StringUtil.transferNullToBlank(bean.theme));
		holder.tv_schedule_position.setText(StringUtil.transferNullToBlank(bean.position));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_schedule_time;
		TextView tv_schedule_theme;
		TextView tv_schedule_position;
	}
}
