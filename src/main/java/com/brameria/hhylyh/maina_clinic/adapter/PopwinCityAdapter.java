/*
 * Binds a list of CityItemBean to rows with one text view each, showing areaname and colouring the
 * row at chosePostion differently from the others. The row layout and TextView id are fields, so a
 * subclass can reuse the same binding with other resources. The list is kept by reference, so the
 * caller's changes show after notifyDataSetChanged.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.CityItemBean;

import java.util.List;

/**
 * Lists area names for a popup, one TextView per CityItemBean; the chosen row is highlighted.
 */
public class PopwinCityAdapter extends BaseAdapter {

	private List<CityItemBean> totalList;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Index of the highlighted row. It starts at 0, so the first row is highlighted until the
	 * caller sets another index. An index outside the list highlights no row.
	 */
	private int chosePostion = 0;
	private final int layout;
	private final int textId;

	public PopwinCityAdapter(Context context, List<CityItemBean> list) {
		// Default resources for area rows.
		this(context, list, R.layout.item_popwin_city, R.id.item_popwin_city);
	}

	/** the same list with another row layout and its TextView's id */
	protected PopwinCityAdapter(Context context, List<CityItemBean> list, int layout, int textId) {
		this.mContext = context;
		this.totalList = list;
		this.layout = layout;
		this.textId = textId;
		mInflater = LayoutInflater.from(this.mContext);
	}

	/**
	 * Only stores the index. Call notifyDataSetChanged to move the highlight.
	 */
	public void setChosePosition(int position) {
		this.chosePostion = position;
	}

	@Override
	public int getCount() {
		// Assumes a non-null list, because a null list throws here.
		return this.totalList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.totalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder myViewHolder;
		if (convertView == null) {
			myViewHolder = new ViewHolder();
			convertView = mInflater.inflate(layout, parent, false);
			myViewHolder.textView = (TextView) convertView.findViewById(textId);
			convertView.setTag(myViewHolder);
		} else {
			// The tag set at inflation holds the TextView, so a recycled row skips findViewById.
			myViewHolder = (ViewHolder) convertView.getTag();
		}
		myViewHolder.textView.setText(totalList.get(position).areaname);
		// 选中行用白底，其余用灰底
		myViewHolder.textView.setBackgroundColor(mContext.getResources().getColor(
				position == chosePostion ? R.color.popwin_area_chosen : R.color.popwin_area_normal));
		return convertView;
	}

	private static class ViewHolder {
		TextView textView;
	}
}
