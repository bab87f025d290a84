/*
 * Binds nurse service order beans to list rows. getView inflates the row layout once for each new
 * view and caches its child views in a ViewHolder stored as the view's tag. On recycled views it
 * reads the holder back instead of searching the layout again. Each call then fills the row from
 * the bean at that position, writing a text field only when StringUtil.isNullOrEmpty reports it
 * non-empty. It also picks the time color and status drawable from the isout flag.
 */
package com.brameria.hhylyh.zlfw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.NurseServiceOrderInfoBean;
import com.brameria.hhylyh.util.StringUtil;

/**
 * 预约服务订单列表 界面适配器
 */
public class BookListFragmentCalenderAdapter extends MyBaseAdapter<NurseServiceOrderInfoBean> {
	/**
	 * Kept alongside the copy passed to the superclass so getView can inflate rows with it.
	 */
	private Context mContext;
	
	public BookListFragmentCalenderAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_book_list_calender_adapter, null);
			holder.tv_date=(TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_title_name=(TextView) convertView.findViewById(R.id.tv_title_name);
			holder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_user_name=(TextView) convertView.findViewById(R.id.tv_user_name);
			holder.tv_user_sex=(TextView) convertView.findViewById(R.id.tv_user_sex);
			holder.tv_user_age=(TextView) convertView.findViewById(R.id.tv_user_age);
			holder.tv_user_address=(TextView) convertView.findViewById(R.id.tv_user_address);
			holder.tv_user_status=(TextView) convertView.findViewById(R.id.tv_user_status);
			holder.iv_status=(ImageView)convertView.findViewById(R.id.iv_status);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// position indexes the list returned by getItemList(), so it must lie within that list's
		// bounds.
		NurseServiceOrderInfoBean bean = getItemList().get(position);
		if(!StringUtil.isNullOrEmpty(bean.customername)){
			holder.tv_user_name.setText(bean.customername);
		}
		if(!StringUtil.isNullOrEmpty(bean.homecarename)){
			holder.tv_title_name.setText(bean.homecarename);
		}
		if(!StringUtil.isNullOrEmpty(bean.bookaddress)){
			holder.tv_user_address.setText(bean.bookaddress);
		}
		if(!StringUtil.isNullOrEmpty(bean.begintime)){
			// Characters 11 through 15 are taken as the time, so a value in the form yyyy-MM-dd
			// HH:mm:ss shows as HH:mm; a string shorter than 16 characters throws, the stack trace
			// is printed, and tv_time keeps its earlier text.
			try {
				holder.tv_time.setText(bean.begintime.substring(11,16));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(!StringUtil.isNullOrEmpty(bean.statsname)){
			holder.tv_user_status.setText(bean.statsname);
		}
		if(!StringUtil.isNullOrEmpty(bean.customersexname)){
			holder.tv_user_sex.setText("("+bean.customersexname+")");
		}
		// An age of 0 is treated as unknown and clears the field rather than showing 0岁, so a
		// reused row shows no age from a previous item.
		if(bean.age!=0){
			holder.tv_user_age.setText(bean.age+"岁");
		}else{
			holder.tv_user_age.setText("");
		}
		// "Y" and every other value, null included, get the same time color and drawable; only "N"
		// switches to the second color and drawable pair.
		if("Y".equals(bean.isout)){
			holder.tv_time.setTextColor(Color.parseColor("#4fbef2"));
			holder.iv_status.setBackgroundResource(R.drawable.lanquanquan);
		}else if("N".equals(bean.isout)){
			holder.tv_time.setTextColor(Color.parseColor("#f6a93c"));
			holder.iv_status.setBackgroundResource(R.drawable.quanquna);
		}else{
			holder.tv_time.setTextColor(Color.parseColor("#4fbef2"));
			holder.iv_status.setBackgroundResource(R.drawable.lanquanquan);
		}
		return convertView;
	}
	
	
	class ViewHolder{
		TextView tv_date;//日期
		TextView tv_title_name;//项目名称
		TextView tv_time;//时间
		TextView tv_user_name;//用户名
		TextView tv_user_sex;//用户性别
		TextView tv_user_age;//用户年龄
		TextView tv_user_address;//服务地址
		TextView tv_user_status;//服务状态
		ImageView iv_status;//服务状态图片
		
	}
	public String intt;
	
	

}
