/*
 * Binds schedule entries from the list held by MyBaseAdapter into item_richen rows showing a time
 * range, a category label and a place, reusing a ViewHolder kept in each row's tag.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;
import com.brameria.hhylyh.util.StringUtil;

//日程详情
public class RichenDetailAdapter extends MyBaseAdapter<MineSchedule> {
	private Context mContext;

	public RichenDetailAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// A new row inflates the layout and caches its three TextViews in a holder on the tag,
		// while a recycled row reads that holder back, so the view lookups run once per row view.
		if (convertView == null) {

			holder = new ViewHolder();
			view = View.inflate(mContext, R.layout.item_richen, null);
			holder.tv_shijian = (TextView) view.findViewById(R.id.tv_shijian);
			holder.tv_zhuti = (TextView) view.findViewById(R.id.tv_zhuti);
			holder.tv_didian = (TextView) view.findViewById(R.id.tv_didian);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		MineSchedule schedule = getItemList().get(position);
		if (schedule != null) {
			// Takes characters 10 to 15 of each time string, which for a "yyyy-MM-dd HH:mm:ss"
			// value is the space plus HH:mm, giving " HH:mm- HH:mm". Both strings must be at least
			// 16 characters long or substring throws.
			holder.tv_shijian.setText(schedule.begintime.substring(10, 16) + "-" + schedule.endtime.substring(10, 16));
			// catalog is compared with the numbers parsed from the values stored under keys "39"
			// and "40". The first match shows 会议 (meeting), the second 课程 (course), and any other
			// value 预约 (appointment). A stored value that is not a number makes parseInt throw.
			if (schedule.catalog == Integer.parseInt(SoftApplication.softApplication.getCount("39"))) {
				holder.tv_zhuti.setText(StringUtil.transferNullToBlank("会议"));
			} else if (schedule.catalog == Integer.parseInt(SoftApplication.softApplication.getCount("40"))) {
				holder.tv_zhuti.setText(StringUtil.transferNullToBlank("课程"));
			} else {
				holder.tv_zhuti.setText(StringUtil.transferNullToBlank("预约"));
			}
			holder.tv_didian.setText(StringUtil.transferNullToBlank(schedule.position));
		}
		return view;
	}

	private class ViewHolder {
		TextView tv_shijian;
		TextView tv_zhuti;
		TextView tv_didian;

	}

}
