/*
 * Feeds a list widget with one row per Reception, showing an avatar, the customer name and the
 * begin time broken into a Chinese-style date, a weekday and a time field. setData swaps the
 * backing list and asks the widget to redraw. getView inflates a row only when no recycled one is
 * offered and keeps its child views in a ViewHolder stored in the row's tag. It then rewrites
 * every field on each call, so a recycled row keeps nothing from the entry it showed before.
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
import com.brameria.hhylyh.util.StringUtil;
import com.lidroid.xutils.BitmapUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JzwbAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list itself rather than a copy, so later edits to that list appear after
	 * notifyDataSetChanged; it is never null once the constructor returns.
	 */
	private ArrayList<Reception> mJzwbList;
	private LayoutInflater mInflater;
	private Context mContext;

	public JzwbAdapter(Context context, ArrayList<Reception> jzwbList) {
		super();
		mInflater = LayoutInflater.from(context);
		mContext = context;
		// Routed through setData so a null list becomes an empty one and getCount returns 0
		// instead of throwing.
		setData(jzwbList);
	}

	public void setData(ArrayList<Reception> jzwbList) {
		if (jzwbList == null) {
			mJzwbList = new ArrayList<Reception>();
		} else {
			mJzwbList = jzwbList;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mJzwbList.size();
	}

	@Override
	public Object getItem(int position) {
		return mJzwbList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever entries are inserted, removed or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A non-null convertView is a recycled row whose holder is read back from its tag, which
		// skips the findViewById lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_reception_jzwb_2,
					null);
			viewHolder.begintime = (TextView) convertView
					.findViewById(R.id.begintime);
			viewHolder.customername = (TextView) convertView
					.findViewById(R.id.customername);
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

		Reception reception = mJzwbList.get(position);
		// An empty icon path clears the avatar, so a recycled row does not keep the previous
		// customer's picture.
		if (!StringUtil.isEmpty(reception.iconpath)) {
			BitmapUtils bm = new BitmapUtils(mContext);
			bm.display(viewHolder.touxiang, reception.iconpath);
		} else {
			viewHolder.touxiang.setImageDrawable(null);
		}
		if (reception.begintime != null) {
			// The begin time is cut by StringUtil.spliteString around the space into a date piece
			// and a time piece, and the time piece is cut again around a colon for the
			// hours-minutes field.
			String riqi = StringUtil.spliteString(reception.begintime, " ",
					"index", "front");
			String shifen = StringUtil.spliteString(StringUtil.spliteString(
					reception.begintime, " ", "index", "back"), ":", "last",
					"front");
			String xingqi = StringUtil.getWeekOfDate(riqi);
			SimpleDateFormat simpleDateFormat_new = new SimpleDateFormat(
					"yyyy年MM月dd日");
			SimpleDateFormat simpleDateFormat_old = new SimpleDateFormat(
					"yyyy-MM-dd");
			Date date = null;
			// Rewrites a yyyy-MM-dd date with 年/月/日 markers; if parsing fails, riqi keeps its raw
			// text and that is shown instead.
			try {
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
		// A null name still sets empty text so a recycled row does not show the old name.
		if (reception.customername != null) {
			viewHolder.customername.setText(reception.customername);
		} else {
			viewHolder.customername.setText("");
		}
		return convertView;
	}

	private class ViewHolder {

		TextView begintime;
		TextView customername;
		TextView xingqi;
		TextView shifen;
		ImageView touxiang;
	}

}
