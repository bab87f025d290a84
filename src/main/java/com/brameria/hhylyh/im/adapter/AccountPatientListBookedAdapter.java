/*
 * Binds booking beans to rows of a list. A new row is inflated only when none is recycled, and its
 * views are cached in a ViewHolder kept as the view's tag. Every text is cleared first and then
 * filled only from the fields that are non-empty. ServiceInfoMoreForNurseClient supplies the list
 * through setItemList and appends to it through getItemList.
 */
package com.brameria.hhylyh.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.im.bean.AccountInfoForNurseClientBookinfoBean;

public class AccountPatientListBookedAdapter extends MyBaseAdapter<AccountInfoForNurseClientBookinfoBean> {
	public String intt;
	private Context mContext;

	public AccountPatientListBookedAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its views are looked up only once. A recycled row takes its
		// holder from the tag instead.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_book_list_adapter, null);
			holder.tv_title_name = (TextView) convertView.findViewById(R.id.tv_title_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			
			holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.tv_user_sex = (TextView) convertView.findViewById(R.id.tv_user_sex);
			holder.tv_user_age = (TextView) convertView.findViewById(R.id.tv_user_age);
			
			holder.tv_user_address = (TextView) convertView.findViewById(R.id.tv_user_address);
			holder.tv_user_distance = (TextView) convertView.findViewById(R.id.tv_user_distance);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The item is read from the adapter's own list, so the position must be within that list.
		AccountInfoForNurseClientBookinfoBean item = getItemList().get(position);
		
		// Each field is set only when it is non-empty. An empty field leaves the row's text
		// blank, since every field is cleared first.
		holder.tv_title_name.setText("");
		holder.tv_date.setText("");
		holder.tv_time.setText("");
		holder.tv_user_name.setText("");
		holder.tv_user_sex.setText("");
		holder.tv_user_age.setText("");
		holder.tv_user_distance.setText("");
		holder.tv_user_address.setText("");
		if(!StringUtil.isNullOrEmpty(item.homecarename)){
			holder.tv_title_name.setText(item.homecarename);
		}
		if(!StringUtil.isNullOrEmpty(item.begintime)){
			try {
				// begintime is taken as a date, a space, then a time. The first token goes to
				// tv_date, and the first five characters of the second go to tv_time, so
				// "08:30:00" shows as "08:30".
				String[] split = item.begintime.split(" ");
				holder.tv_date.setText(split[0]);
				holder.tv_time.setText(split[1].substring(0, 5));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(!StringUtil.isNullOrEmpty(item.customername)){
			holder.tv_user_name.setText(item.customername);
		}
		if(!StringUtil.isNullOrEmpty(item.sexcode)){
			// Code "1002" gets one label and any other non-empty code gets the other. An empty
			// code leaves the label blank.
			if("1002".equals(item.sexcode)){
				holder.tv_user_sex.setText("(女)");
			}else{
				holder.tv_user_sex.setText("(男)");
			}
		}
		if(!StringUtil.isNullOrEmpty(item.age)){
			holder.tv_user_age.setText(item.age);
		}
		if(!StringUtil.isNullOrEmpty(item.distance)){
			holder.tv_user_distance.setText(item.distance);
		}
		if(!StringUtil.isNullOrEmpty(item.bookaddress)){
			holder.tv_user_address.setText(item.bookaddress);
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_title_name;
		TextView tv_date;
		TextView tv_time;
		
		TextView tv_user_name;
		TextView tv_user_sex;
		TextView tv_user_age;
		
		TextView tv_user_address;
		TextView tv_user_distance;
	}

}
