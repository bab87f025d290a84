/*
 * Binds finished nursing records to rows of item_nurserecord_hlwb_2, with the same avatar, date,
 * weekday, time and name handling as DhlAdapter. Each row also has a payment button whose label,
 * colour and enabled state come from the record's payment text. Only an unpaid row's enabled
 * button responds. It passes that record under "topay" to SelectPayStyleActivity and finishes the
 * hosting NurseRecordActivity. Binding an unpaid row also counts the unpaid records in the whole
 * list and saves that number through SharedPrefHelper.
 */
package com.brameria.hhylyh.mainb_labour.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.mainb_labour.activity.NurseRecordActivity;
import com.brameria.hhylyh.mainb_labour.activity.SelectPayStyleActivity;
import com.brameria.hhylyh.mainb_labour.bean.NurseRecord;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;
import com.lidroid.xutils.BitmapUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/***
 * 护理完毕
 */
public class HlwbAdapter extends BaseAdapter {
	private ArrayList<NurseRecord> mHlwbList;
	/**
	 * Used in getView to save the unpaid count. It is assigned after setData in the constructor.
	 */
	protected SharedPrefHelper sharedp;
	private LayoutInflater mInflater;
	/**
	 * Number of unpaid records in the current list. It is recounted in getView.
	 */
	private int nopay = 0;
	private Context mContext;

	public HlwbAdapter(Context context, ArrayList<NurseRecord> hlwbList,SharedPrefHelper sharedp) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		setData(hlwbList);
		this.sharedp = sharedp;
	}

	/**
	 * A null list becomes an empty one. The caller's list is kept by reference and the view is
	 * refreshed.
	 */
	public void setData(ArrayList<NurseRecord> hlwbList) {

		if (hlwbList == null) {
			mHlwbList = new ArrayList<NurseRecord>();
		} else {
			mHlwbList = hlwbList;
		}
		notifyDataSetChanged();
	}

	/**
	 * Counts records whose payment is exactly "未付款". Calling equals on the literal means null
	 * payments are skipped, not thrown on.
	 */
	private int countNoPay() {
		int count = 0;
		for (NurseRecord record : mHlwbList) {
			if ("未付款".equals(record.payment)) {
				count++;
			}
		}
		return count;
	}

	@Override
	public int getCount() {
		return mHlwbList.size();
	}

	@Override
	public Object getItem(int position) {
		return mHlwbList.get(position);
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
					R.layout.item_nurserecord_hlwb_2, null);
			viewHolder.begintime = (TextView) convertView
					.findViewById(R.id.begintime);
			viewHolder.customername = (TextView) convertView
					.findViewById(R.id.customername);
			viewHolder.reception = (TextView) convertView
					.findViewById(R.id.reception);
			viewHolder.touxiang = (ImageView)convertView.findViewById(R.id.touxiang);
			viewHolder.xingqi = (TextView)convertView.findViewById(R.id.xingqi);
			viewHolder.shifen = (TextView)convertView.findViewById(R.id.shifen);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		NurseRecord nurseRecord = mHlwbList.get(position);
		// The position is stored as a tag, but the click listener uses its own captured position.
		viewHolder.reception.setTag(position);

		// A row without an icon gets the default drawable, so a recycled row never keeps the
		// previous avatar.
		if(!StringUtil.isEmpty(nurseRecord.iconpath)){
			BitmapUtils bitmapUtils = new BitmapUtils(mContext);
			bitmapUtils.display(viewHolder.touxiang, nurseRecord.iconpath);
		}else{
			viewHolder.touxiang.setImageResource(R.drawable.doc_nur_default);
		}
		
		//日期  时分  星期...
		if(nurseRecord.begintime!=null){
			// Same split as in DhlAdapter: the date part before the space feeds the weekday and
			// the reformatting, and the time part is cut at a colon.
			String riqi = StringUtil.spliteString(nurseRecord.begintime, " ", "index", "front");
			String shifen = StringUtil.spliteString(StringUtil.spliteString(nurseRecord.begintime, " ", "index", "back"),":","last","front");
			String xingqi = StringUtil.getWeekOfDate(riqi);
			SimpleDateFormat simpleDateFormat_new = new SimpleDateFormat("yyyy年MM月dd日");
			SimpleDateFormat simpleDateFormat_old = new SimpleDateFormat("yyyy-MM-dd");
			Date date;
			// On a ParseException the unconverted date string is shown instead of yyyy年MM月dd日.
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
			viewHolder.shifen.setText("");
			viewHolder.xingqi.setText("");
		}
		if (nurseRecord.customername != null) {
			viewHolder.customername.setText(nurseRecord.customername);
		} else {
			viewHolder.customername.setText("");
		}
		// The payment text is shown as the button label. Only "未付款" enables the button.
		if (nurseRecord.payment != null) {
			viewHolder.reception.setText(nurseRecord.payment);
			if("未付款".equals(nurseRecord.payment)){
				viewHolder.reception.setEnabled(true);
				viewHolder.reception.setBackgroundColor(mContext.getResources().getColor(R.color.btn_reception));
				// The count of unpaid records in the list is stored under the phone number from
				// sharedp. It is recounted each time an unpaid row is bound, so rebinds while
				// scrolling store the same number.
				nopay = countNoPay();
				sharedp.setNoPayCount(nopay, sharedp.getPhoneNumber());
			}else {
				// 已付款 gets its own colour, and any other status turns grey. Both are disabled,
				// which also resets the state of a recycled unpaid row.
				if("已付款".equals(nurseRecord.payment)){
					viewHolder.reception.setBackgroundColor(Color.parseColor("#5ACDBF"));	
				}else {
					viewHolder.reception.setBackgroundColor(Color.parseColor("#C3C3C3"));
				}
				viewHolder.reception.setEnabled(false);
			}
		} else {
			viewHolder.reception.setText("");
			viewHolder.reception.setBackgroundColor(Color.parseColor("#C3C3C3"));
			viewHolder.reception.setEnabled(false);
		}
		// Every row gets a listener, but only enabled buttons, the unpaid ones, receive clicks.
		viewHolder.reception.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent toPayIntent = new Intent();
				Bundle bundle = new Bundle();
				// The record is cast to Serializable so SelectPayStyleActivity can read it back
				// with getSerializableExtra("topay").
				bundle.putSerializable("topay", (Serializable) mHlwbList.get(position));
				toPayIntent.putExtras(bundle);
				// The host list is finished after the pay screen starts. The pay screen reopens it
				// with tohlwb on success or on back.
				TurnToActivityUtils.turnToActivty((NurseRecordActivity) mContext, toPayIntent,
						SelectPayStyleActivity.class);
				((NurseRecordActivity) mContext).finish();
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
