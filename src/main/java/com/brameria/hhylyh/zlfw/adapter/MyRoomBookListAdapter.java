/*
 * Fills clinic booking rows from CustomerListInDoctorBean items. getView inflates the row layout
 * only for new views and keeps its child views in a ViewHolder attached as the tag. It then writes
 * the clinic name, customer name, sex, age and contact mobile of the item at that position. Each
 * of these five fields is written on every call, with a single space as the fallback, so a
 * recycled row shows none of those values from the item it held before.
 */
package com.brameria.hhylyh.zlfw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.CustomerListInDoctorBean;
import com.brameria.hhylyh.util.StringUtil;

/**
 * 我的科室预约列表
 * 
 */
public class MyRoomBookListAdapter extends MyBaseAdapter<CustomerListInDoctorBean> {
	/**
	 * Stored for View.inflate in getView; the superclass receives the same context.
	 */
	private Context mContext;
	
	public MyRoomBookListAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_my_room_book_list_adapter, null);
			holder.tv_date=(TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_title_name=(TextView) convertView.findViewById(R.id.tv_title_name);
			holder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_user_name=(TextView) convertView.findViewById(R.id.tv_user_name);
			holder.tv_user_sex=(TextView) convertView.findViewById(R.id.tv_user_sex);
			holder.tv_user_age=(TextView) convertView.findViewById(R.id.tv_user_age);
			holder.tv_customer_mobile=(TextView) convertView.findViewById(R.id.tv_customer_mobile);
			holder.tv_user_distance=(TextView)convertView.findViewById(R.id.tv_user_distance);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		CustomerListInDoctorBean bean = getItemList().get(position);
		// The else branches write a single space instead of skipping the field, which is what
		// replaces values left in a reused convertView.
		if(!StringUtil.isNullOrEmpty(bean.clinicname)){
			holder.tv_title_name.setText(bean.clinicname);
		}else{
			holder.tv_title_name.setText(" ");
		}
		if(!StringUtil.isNullOrEmpty(bean.customername)){
			holder.tv_user_name.setText(bean.customername);
		}else{
			holder.tv_user_name.setText(" ");
		}
		if(!StringUtil.isNullOrEmpty(bean.sex)){
			holder.tv_user_sex.setText("("+bean.sex+")");
		}else{
			holder.tv_user_sex.setText(" ");
		}
		// age is a String here, so an empty check takes the place of a zero check; an age of "35"
		// reads 35岁.
		if(!StringUtil.isNullOrEmpty(bean.age)){
			holder.tv_user_age.setText(bean.age+"岁");
		}else {
			holder.tv_user_age.setText(" ");
		}
		
		// The label is added only when a number is present, so an empty value shows no label
		// either.
		if(!StringUtil.isNullOrEmpty(bean.contactmobile)){
			holder.tv_customer_mobile.setText("电话号码: "+bean.contactmobile);
		}else {
			holder.tv_customer_mobile.setText(" ");
		}
		return convertView;
	}
	
	
	private class ViewHolder{
		private TextView tv_date;
		private TextView tv_title_name;//要做的服务的名字
		private TextView tv_time;//预约时间
		private TextView tv_user_name;//人名
		private TextView tv_user_sex;//性别
		private TextView tv_user_age;//年龄
		private TextView tv_customer_mobile;//电话号码
		private TextView tv_user_distance ;//距离
	}
	
	

}
