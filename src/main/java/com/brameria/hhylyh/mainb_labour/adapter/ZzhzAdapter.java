/*
 * Lists Reception entries with a reception button on each row that hands the row position to the
 * hosting ReceptionActivity's doReception. Each row shows an avatar, the name and the begin time
 * as a formatted date, a weekday and a time. The button is hidden for visits that began a day or
 * more ago and disabled for entries already marked as received. Rows are built once, cached in a
 * ViewHolder in the row's tag, and fully refilled on each getView. The context must be a
 * ReceptionActivity, because the click handler casts it to one.
 */
package com.brameria.hhylyh.mainb_labour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.Reception;
import com.brameria.hhylyh.mainb_labour.activity.ReceptionActivity;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.lidroid.xutils.BitmapUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ZzhzAdapter extends BaseAdapter {

	private ArrayList<Reception> mZzhzList;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Kept as a field and reassigned on every getView, so it only describes the row being bound at
	 * that moment.
	 */
	private ViewHolder viewHolder = null;

	public ZzhzAdapter(Context context, ArrayList<Reception> zzhzList) {
		super();
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// setData turns a null list into an empty one, so getCount returns 0.
		setData(zzhzList);
	}

	public void setData(ArrayList<Reception> zzhzList) {
		if (zzhzList == null) {
			mZzhzList = new ArrayList<Reception>();
		} else {
			mZzhzList = zzhzList;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mZzhzList.size();
	}

	@Override
	public Object getItem(int position) {
		return mZzhzList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and lookups happen only for new rows; recycled rows reuse the holder from
		// their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_reception_zzhz_2,
					null);
			viewHolder.begintime = (TextView) convertView
					.findViewById(R.id.begintime);
			viewHolder.customername = (TextView) convertView
					.findViewById(R.id.customername);
			viewHolder.reception = (TextView) convertView
					.findViewById(R.id.reception);
			viewHolder.xingqi = (TextView) convertView
					.findViewById(R.id.xingqi);
			viewHolder.shifen = (TextView) convertView
					.findViewById(R.id.shifen);
			viewHolder.touxiang = (ImageView) convertView
					.findViewById(R.id.touxiang);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Reception reception = mZzhzList.get(position);
		// The tag carries the row index to the click listener below.
		viewHolder.reception.setTag(position);
		// An empty icon path clears the avatar so recycled rows lose the old picture.
		if (!StringUtil.isEmpty(reception.iconpath)) {
			BitmapUtils bm = new BitmapUtils(mContext);
			bm.display(viewHolder.touxiang, reception.iconpath);
		} else {
			viewHolder.touxiang.setImageDrawable(null);
		}
		if (reception.begintime != null) {
			String riqi = StringUtil.spliteString(reception.begintime, " ",
					"index", "front");
			// The begin time is cut by StringUtil.spliteString around the space into date and time
			// pieces, and the time piece is cut again around a colon.
			String shifen = StringUtil.spliteString(StringUtil.spliteString(
					reception.begintime, " ", "index", "back"), ":", "last",
					"front");
			String xingqi = StringUtil.getWeekOfDate(riqi);
			SimpleDateFormat simpleDateFormat_new = new SimpleDateFormat(
					"yyyy年MM月dd日");
			SimpleDateFormat simpleDateFormat_old = new SimpleDateFormat(
					"yyyy-MM-dd");
			Date date = null;
			try {
				// Rewrites a yyyy-MM-dd date with 年/月/日 markers; on a ParseException the raw date
				// text is displayed instead.
				date = simpleDateFormat_old.parse(riqi);
				riqi = simpleDateFormat_new.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			viewHolder.begintime.setText(riqi);
			viewHolder.shifen.setText(shifen);
			viewHolder.xingqi.setText(xingqi);
		} else {
			viewHolder.begintime.setText("");
			viewHolder.begintime.setText("");
			viewHolder.shifen.setText("");
			viewHolder.xingqi.setText("");

		}
		if (reception.customername != null) {
			viewHolder.customername.setText(reception.customername);
		} else {
			viewHolder.customername.setText("");
		}
		long nowTime = System.currentTimeMillis();
		// DateUtil turns the begin time string into milliseconds so it can be compared with the
		// current clock.
		long begintime = DateUtil.getMillisecondsFromString(reception.begintime);
		// elapsed is the time since begintime in milliseconds. It is negative for visits that
		// haven't started, so the button stays visible. 24*60*60*1000 is 86,400,000, which fits in
		// an int before the comparison widens it to long.
		long elapsed = nowTime - begintime;
		// hide the button once the visit started a day or more ago
		if (elapsed >= 24 * 60 * 60 * 1000) {
			viewHolder.reception.setVisibility(View.GONE);
		} else {
			viewHolder.reception.setVisibility(View.VISIBLE);
		}
		// isWaiting marks an entry already received: grey background, 已接诊 and disabled. Otherwise
		// the button is blue, reads 接诊 and is enabled. Both branches reset all three for recycled
		// rows.
		if (reception.isWaiting) {
			viewHolder.reception.setBackgroundResource(R.drawable.bg_gray_solid);
			viewHolder.reception.setText("已接诊");
			viewHolder.reception.setEnabled(false);
		} else {
			viewHolder.reception.setEnabled(true);
			viewHolder.reception.setText("接诊");
			viewHolder.reception.setBackgroundResource(R.drawable.bg_blue_solid);
		}
		viewHolder.reception.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads back the index set during this bind and passes it to the activity, which
				// decides what receiving that entry means.
				int position = (Integer) v.getTag();
				((ReceptionActivity) mContext).doReception(position);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView begintime;
		TextView customername;
		TextView reception;
		TextView xingqi;
		TextView shifen;
		ImageView touxiang;
	}

}
