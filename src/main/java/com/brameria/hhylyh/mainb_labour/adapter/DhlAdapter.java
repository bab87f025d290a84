/*
 * Binds a list of nursing records to rows of item_nurserecord_dhl_2. Each row shows an avatar, a
 * reformatted date, the weekday, the time, the customer name and a start button. setData swaps the
 * list and refreshes. getView reuses rows through a ViewHolder kept in the row's tag, and resets
 * every field so recycled rows show no stale data. The start button calls doBegin(position) on the
 * context, which must be a NurseRecordActivity.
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
import com.brameria.hhylyh.mainb_labour.activity.NurseRecordActivity;
import com.brameria.hhylyh.mainb_labour.bean.NurseRecord;
import com.brameria.hhylyh.util.StringUtil;
import com.lidroid.xutils.BitmapUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/***
 * 待护理
 */
public class DhlAdapter extends BaseAdapter {
	/**
	 * Never null once setData has run. The caller's list is kept by reference, not copied.
	 */
	private ArrayList<NurseRecord> mDhlList;

	private LayoutInflater mInflater;

	private Context mContext;

	public DhlAdapter(Context context, ArrayList<NurseRecord> dhlList) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		setData(dhlList);
	}

	public void setData(ArrayList<NurseRecord> dhlList) {

		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if (dhlList == null) {
			mDhlList = new ArrayList<NurseRecord>();
		} else {
			mDhlList = dhlList;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDhlList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDhlList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change when setData swaps the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.item_nurserecord_dhl_2, null);
			viewHolder.touxiang = (ImageView) convertView.findViewById(R.id.touxiang);
			viewHolder.begintime = (TextView) convertView
					.findViewById(R.id.begintime);
			viewHolder.customername = (TextView) convertView
					.findViewById(R.id.customername);
			viewHolder.reception = (TextView) convertView
					.findViewById(R.id.reception);
			viewHolder.xingqi = (TextView)convertView.findViewById(R.id.xingqi);
			viewHolder.shifen = (TextView)convertView.findViewById(R.id.shifen);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		NurseRecord nurseRecord = mDhlList.get(position);
		// The position is stored as a tag, but the click listener uses its own captured position.
		viewHolder.reception.setTag(position);
		if(!StringUtil.isEmpty(nurseRecord.iconpath)){
			// A new BitmapUtils is created for each bound row that has an icon. Rows without one
			// get the default drawable, so a recycled row never keeps the previous avatar.
			BitmapUtils bitmapUtils = new BitmapUtils(mContext);
			bitmapUtils.display(viewHolder.touxiang, nurseRecord.iconpath);
		}else{
			viewHolder.touxiang.setImageResource(R.drawable.doc_nur_default);
		}
		//日期  时分  星期...
		if(nurseRecord.begintime!=null){
			// begintime is split at the space by spliteString. The date part feeds both the
			// weekday and the reformatting. The time part is cut once more at a colon for the
			// short time label.
			String riqi = StringUtil.spliteString(nurseRecord.begintime, " ", "index", "front");
			String shifen = StringUtil.spliteString(StringUtil.spliteString(nurseRecord.begintime, " ", "index", "back"),":","last","front");
			String xingqi = StringUtil.getWeekOfDate(riqi);
			SimpleDateFormat simpleDateFormat_new = new SimpleDateFormat("yyyy年MM月dd日");
			SimpleDateFormat simpleDateFormat_old = new SimpleDateFormat("yyyy-MM-dd");
			Date date;
			// The date is parsed as yyyy-MM-dd and rewritten as yyyy年MM月dd日. On a ParseException
			// the unconverted date string is shown instead.
			try {
				date = simpleDateFormat_old.parse(riqi);
				riqi = simpleDateFormat_new.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			} 
			viewHolder.begintime.setText(riqi);
			viewHolder.shifen.setText(shifen);
			viewHolder.xingqi.setText(xingqi);
		}else{
			viewHolder.begintime.setText("");
			viewHolder.begintime.setText("");
			viewHolder.shifen.setText("");
			viewHolder.xingqi.setText("");
		}
		
		if (nurseRecord.customername != null) {
			viewHolder.customername.setText(nurseRecord.customername);
		} else {
			viewHolder.customername.setText("");
		}
		// A started record shows a disabled 已开始 button. The else branch re-enables it because rows
		// are recycled.
		if(nurseRecord.isBegin){
			viewHolder.reception.setText("已开始");
			viewHolder.reception.setEnabled(false);
		}else{
			viewHolder.reception.setEnabled(true);
			viewHolder.reception.setText("开始");
		}
		// The listener is set again on every bind so it captures the current position. The cast
		// requires mContext to be a NurseRecordActivity.
		viewHolder.reception.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((NurseRecordActivity)mContext).doBegin(position);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView touxiang;
		TextView begintime;
		TextView customername;
		TextView xingqi;
		TextView shifen;
		TextView reception;
	}
}
