/*
 * Renders doctor time slots in one of two modes chosen at construction. Booking mode shows the
 * clinic name, a slot label and a selection check, while schedule mode shows how many people have
 * booked and hides the check. Data is held in mList and replaced through setData, and getView
 * casts every element to YiShengRiChengBean whatever T is. The four-argument constructor also
 * stores an OrderDocListener in a static field shared by all instances.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.YiShengRiChengBean;

import java.util.ArrayList;
import java.util.List;

public class ServerTimeAdapter<T> extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;

	private List<T> mList;
	/**
	 * Schedule mode indexes this array by the parsed weekday, so "0" maps to 星期一 and "6" to 星期日.
	 */
	private String[] weeks = new String[] { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",
			"星期日" };
	private boolean isDoc;
	
	/**
	 * Static, so whichever listener was last passed to the four-argument constructor is the one
	 * every instance sees.
	 */
	public static OrderDocListener listener;

	public ServerTimeAdapter(Context context, List<T> dataList,boolean isdoc) {
		this.context = context;
		this.isDoc = isdoc;
		mInflater = LayoutInflater.from(context);
		setData(dataList);
	}

	public ServerTimeAdapter(FragmentActivity activity, List<T> mDoctorTimeListData, boolean status, OrderDocListener listener) {
		this.context = activity;
		this.isDoc = status;
		mInflater = LayoutInflater.from(context);
		setData(mDoctorTimeListData);
		ServerTimeAdapter.listener = listener;  
	}

	// 刷新
	public void setData(List<T> dataList) {
		// A null list is replaced by an empty one so getCount, getItem and getList always work on
		// a non-null list. A given list is kept by reference, so later changes to it show up after
		// the next refresh.
		if (dataList == null) {
			this.mList = new ArrayList<T>();
		} else {
			this.mList = dataList;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		if (mList != null && mList.size() > 0) {
			return mList.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Both modes inflate the same layout, and only booking mode also looks up btn_yuyue.
			if (isDoc) {
				convertView = mInflater.inflate(
						R.layout.item_servertime_doc, parent, false);
				holder.tv_serveraddress = (TextView) convertView
						.findViewById(R.id.tv_serviceaddress);
				holder.tv_servicetime = (TextView) convertView
						.findViewById(R.id.tv_servicetime);
				holder.btn_yuyue = (Button) convertView
						.findViewById(R.id.btn_yuyue);
				holder.iv_yuyue = (ImageView) convertView
						.findViewById(R.id.iv_yuyue);
			} else {
				convertView = mInflater.inflate(
						R.layout.item_servertime_doc, parent, false);
				holder.tv_serveraddress = (TextView) convertView
						.findViewById(R.id.tv_serviceaddress);
				holder.tv_servicetime = (TextView) convertView
						.findViewById(R.id.tv_servicetime);
				holder.iv_yuyue = (ImageView) convertView
						.findViewById(R.id.iv_yuyue);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rows must hold YiShengRiChengBean, because any other element type throws
		// ClassCastException here.
		final YiShengRiChengBean bean = (YiShengRiChengBean) mList
				.get(position);
		String applyWeek = "";
		// Stays empty for slots that are not full, so only full slots get the "(已满)" suffix.
		String status = "";
		if (isDoc) {    //预约医生时间信息
			if(bean.bookstatus == 1){    //已预约时间信息
				// Text colors are set in both branches because a reused row may still carry the
				// grey of an earlier full slot.
				holder.tv_servicetime.setTextColor(context.getResources()
						.getColorStateList(R.color.d0));
				holder.tv_serveraddress.setTextColor(context.getResources()
						.getColorStateList(R.color.d0));
				status = "(已满)";
			}else{    //可预约时间信息
				holder.tv_servicetime.setTextColor(context.getResources()
						.getColorStateList(R.color.black));
				holder.tv_serveraddress.setTextColor(context.getResources()
						.getColorStateList(R.color.black));
			}
			if (StringUtil.isNotNull(bean.clinicname)) {
				holder.tv_serveraddress.setText(bean.clinicname);
			} else {
				holder.tv_serveraddress.setText("");
			}
			String weekday = bean.weekday;
			String typestr = bean.type;
			typestr = StringUtil.isNullOrEmpty(typestr) ? "" : typestr;
			
			//显示选中的可预约时间
			if(bean.isselected  && bean.bookstatus != 1){    //判断是否为当前选中的可预约时间，且不是已满的时间
				// Only this branch sets the view to VISIBLE. The other branch swaps the image but
				// leaves visibility as the reused row had it.
				holder.iv_yuyue.setVisibility(View.VISIBLE); 
				holder.iv_yuyue.setImageResource(R.drawable.check_selected); 
			}else{    //取消选中的时间
				holder.iv_yuyue.setImageResource(R.drawable.check_default);
			}
			
			String date1 = bean.setdate;
			if(date1.length() > 10){//去除时分秒
				date1 = date1.substring(0, 10);
			}
			// Produces "date (weekday) type " with a trailing space, followed by the status. Here
			// the weekday is used as stored and is not looked up in weeks.
			String format = String.format("%s (%s) %s ", date1, weekday, typestr);
			holder.tv_servicetime.setText(format+status);
		} else { // 医生日程信息
			// Schedule mode hides the check image in every path, so the selection test below only
			// changes which drawable the hidden view holds.
			holder.iv_yuyue.setVisibility(View.GONE);
			holder.iv_yuyue.setImageResource(R.drawable.check_default);
			if (bean.bookstatus == 1) {
				holder.tv_servicetime.setTextColor(context.getResources()
						.getColorStateList(R.color.d0));
				holder.tv_serveraddress.setTextColor(context.getResources()
						.getColorStateList(R.color.d0));
				// Both branches show the booked count, so a bookednum of 3 gives "已预约 3 人". Only
				// the color and the suffix differ between them.
				holder.tv_serveraddress.setText("已预约 " + bean.bookednum+" 人");
				holder.iv_yuyue.setVisibility(View.GONE);		
				status = "(已满)";
			} else {
				holder.tv_servicetime.setTextColor(context.getResources()
						.getColorStateList(R.color.black));
				holder.tv_serveraddress.setTextColor(context.getResources()
						.getColorStateList(R.color.black));
				holder.tv_serveraddress.setText("已预约 " + bean.bookednum+" 人");
				holder.iv_yuyue.setVisibility(View.GONE);	
				status = "";
			}
			// A non-numeric weekday is logged and leaves applyWeek empty, so the label shows "()".
			// A weekday of "2" gives weeks[2], which is 星期三.
			try {
				applyWeek = weeks[Integer.parseInt(bean.weekday)];
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			String typestr = bean.typestr;
			typestr = StringUtil.isNullOrEmpty(typestr) ? "" : typestr;
			if(bean.isselected  && bean.bookstatus != 1){
				holder.iv_yuyue.setVisibility(View.GONE); 
				holder.iv_yuyue.setImageResource(R.drawable.check_selected); 
			}else{
				holder.iv_yuyue.setImageResource(R.drawable.check_default);
			}
			String date = bean.setdate;
			if(date.length() > 10){//去除时分秒
				date = date.substring(0, 10);
			}
			
			String format = String.format("%s (%s) %s ", date, applyWeek, typestr);
			holder.tv_servicetime.setText(format+status);
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView tv_serveraddress;
		private TextView tv_servicetime;
		private Button btn_yuyue;
		private ImageView iv_yuyue;
	}
	
	/**
	 * Returns the live list, which is never null after construction because setData substitutes an
	 * empty list.
	 */
	public List<T> getList(){
		if(mList != null){
			return mList;
		}
		return null;
	}
	
	/**
	 * Callback that receives the slot bean to order. Instances reach it through the static
	 * listener field.
	 */
	public interface OrderDocListener{
		void orderDoc(YiShengRiChengBean item);
	}

}
