/*
 * Groups a calendar list into weeks of seven entries and shows one row per full week, with that
 * week's first date and arrow images. getCount drops a trailing partial week: 20 entries give 20/7
 * = 2 rows, and entries 14 to 19 never show. A click on the next arrow goes to the
 * OnNextClickListener set through setOnNextClickListene, with the row position. Each getView call
 * also appends that week's seven entries to gridList1 and prints them to standard output.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.HorizontialListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.Calendarbean;
import com.brameria.hhylyh.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the calendar list as pages of seven entries. Each row shows the date of the first entry of
 * its week and a next arrow.
 */
public class OrderClinicPagerAdapter extends BaseAdapter{
	private Context mContext;
	private List<Calendarbean> totalList;
	private LayoutInflater mInflater;
	private OnLastClickListener listenerLast;
	private OnNextClickListener listenerNext;
	private List<Calendarbean> gridList1 = new ArrayList<>();
	private List<Calendarbean> gridList = new ArrayList<>();
	private HorizontialListView listView;
	/**
	 * list must not be null, since getCount calls size on it. All arguments are stored by
	 * reference.
	 */
	public OrderClinicPagerAdapter(Context context,List<Calendarbean> list,List<Calendarbean> listGrid,HorizontialListView hsv){
		this.mContext = context;
		this.totalList = list;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.gridList = listGrid;
		this.listView = hsv;
	}
	public void setOnNextClickListene(OnNextClickListener listener){
		listenerNext = listener;
	}
	@Override
	public int getCount() {
		return totalList.size()/7;
	}
	@Override
	public Object getItem(int position) {
		return totalList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder myViewHolder;
		if(convertView==null){
			myViewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_orderclinic_calendar, null);
			myViewHolder.gridView = (MyGridView)convertView.findViewById(R.id.item_orderClinic_gridView);
			myViewHolder.textView = (TextView)convertView.findViewById(R.id.item_orderClinic_tv_time);
			myViewHolder.imageView_last = (ImageView)convertView.findViewById(R.id.item_orderClinic_iv_last);
			myViewHolder.imageView_next = (ImageView)convertView.findViewById(R.id.item_orderClinic_iv_next);
			convertView.setTag(myViewHolder);
		}else{
			myViewHolder = (ViewHolder)convertView.getTag();
		}
		// Reads entries position*7 to position*7+6, so totalList needs at least position*7+7 items.
		// With 14 entries, position 1 reads indexes 7 to 13.
		for(int i = position*7; i<position*7+7;i++){
			gridList1.add(totalList.get(i));
		}
		for(Calendarbean c:gridList1){
			System.out.println("############"+c);
		}
		// The header uses the setdate of index position*7, so row 2 shows entry 14's date.
		myViewHolder.textView.setText(totalList.get(position*7).setdate);
		// A new listener is created on each bind, so the captured position matches the week this
		// recycled view now shows. listenerNext must be set before the arrow is clicked.
		myViewHolder.imageView_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listenerNext.OnNextClickListener(position);
				
			}
		});

		return convertView;
	}
	static class ViewHolder{
		MyGridView gridView;
		TextView textView;
		ImageView imageView_next;
		ImageView imageView_last;
	}
	/**
	 * Receives the row (week) position of the clicked arrow, not an index into the entry list.
	 */
	public interface OnNextClickListener{
		void OnNextClickListener(int index);
	}
	public interface OnLastClickListener{
		void OnLastClickListener(int index);
	}

}
