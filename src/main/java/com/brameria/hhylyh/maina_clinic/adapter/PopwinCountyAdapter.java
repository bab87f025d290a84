/*
 * Lists area names from a CityItemBean list, one text row each. Each row's holder records the text
 * size of the inflated layout in pixels. getView can then switch between a fixed size for long
 * names and that original size as rows are recycled.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.CityItemBean;

import java.util.List;

public class PopwinCountyAdapter extends BaseAdapter {

	private List<CityItemBean> totalList;
	private Context mContext;
	private LayoutInflater mInflater;
	private int chosePostion = 0;

	/**
	 * list must not be null, because getCount calls size on it.
	 */
	public PopwinCountyAdapter(Context context,List<CityItemBean> list){
		this.mContext = context;
		this.totalList = list;
		mInflater = LayoutInflater.from(this.mContext);
	}

	/**
	 * Stores an index in chosePostion. getView here does not read it.
	 */
	public void setChosePosition(int position){
		this.chosePostion = position;
	}

	@Override
	public int getCount() {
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
		if(convertView==null){
			myViewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_popwin_county, parent, false);
			myViewHolder.textView = (TextView)convertView.findViewById(R.id.item_popwin_county);
			// getTextSize returns pixels. That is why the restore in getView passes
			// COMPLEX_UNIT_PX rather than relying on the one-argument sp form.
			myViewHolder.defaultTextSize = myViewHolder.textView.getTextSize();
			convertView.setTag(myViewHolder);
		}else{
			myViewHolder = (ViewHolder)convertView.getTag();
		}
		// Names longer than five characters, e.g. six, switch the text to 14 sp. Shorter names get
		// the layout's size back. areaname must not be null.
		if(totalList.get(position).areaname.length()>5){
			myViewHolder.textView.setTextSize(14);
		}else{
			myViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, myViewHolder.defaultTextSize);
		}
		myViewHolder.textView.setText(totalList.get(position).areaname);
		return convertView;
	}
	private static class ViewHolder{
		TextView textView;
		float defaultTextSize;
	}
}
