/*
 * Shows patients in a ListView with avatar, name, age, sex and clinic, and gives each row a button
 * that opens a chat with that patient. setData installs the list and refreshes. getView binds a
 * recycled row and attaches a new click listener tied to the row's position. The chat partner's
 * phone number depends on the logged-in user's staff type. The chat opens only when LoginUtil
 * reports a login; otherwise a toast is shown.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.im.util.LoginUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.maina_clinic.bean.Patient;
import com.brameria.hhylyh.mainc_community.bean.Cust;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

import java.util.ArrayList;

public class MinePatientAdapter extends BaseAdapter {

	private ArrayList<Patient> mPatientList;

	/**
	 * Kept as an Activity because Glide.with, the chat launcher and the toast in getView all
	 * receive it.
	 */
	private Activity mContext;

	private LayoutInflater mInflater;

	public MinePatientAdapter(Activity context, ArrayList<Patient> patientList) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		setData(patientList);
	}

	/**
	 * The list is kept by reference, and null is replaced by an empty list, so getCount and
	 * getView never see null.
	 */
	public void setData(ArrayList<Patient> patientList) {
		if (patientList == null) {
			mPatientList = new ArrayList<Patient>();
		} else {
			mPatientList = patientList;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mPatientList.size();
	}

	@Override
	public Object getItem(int position) {
		return mPatientList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_minepatient, null);
			holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.button_huifang = (TextView) convertView.findViewById(R.id.button_huifang);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
			holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
			holder.tv_dizhi = (TextView) convertView.findViewById(R.id.tv_dizhi);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Glide gets the current patient's iconpath on every bind, so a recycled image view is
		// reloaded for its new row.
		Glide.with(mContext).load(mPatientList.get(position).iconpath).into(holder.iv_avatar);
		holder.tv_name.setText(mPatientList.get(position).customername);
		// getAge runs twice on the birthday. A result of "0" hides the age, and any exception from
		// it also hides the age instead of breaking the bind.
		try {
			if (StringUtil.getAge(mPatientList.get(position).customerbirthday).equals("0")) {
				holder.tv_age.setVisibility(View.GONE);
			} else {
				holder.tv_age.setVisibility(View.VISIBLE);
				holder.tv_age.setText(StringUtil.getAge(mPatientList.get(position).customerbirthday) + "岁");
			}
		} catch (Exception e) {
			holder.tv_age.setVisibility(View.GONE);
			e.printStackTrace();
		}

		// Sex text is shown only when StringUtil.isNotNull accepts it; otherwise the view is
		// removed from the layout with GONE.
		if (StringUtil.isNotNull(mPatientList.get(position).customersexcode)) {
			holder.tv_sex.setVisibility(View.VISIBLE);
			holder.tv_sex.setText(mPatientList.get(position).customersexcode);
		} else {
			holder.tv_sex.setVisibility(View.GONE);
		}

		holder.tv_dizhi.setText(mPatientList.get(position).clinicname);
		// A new listener is set on every bind and replaces the one from the view's previous row,
		// so the captured final position always matches the row on screen.
		holder.button_huifang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Cust cust = new Cust();
				cust.name = mPatientList.get(position).customername;
				cust.userage = mPatientList.get(position).customerbirthday;
				cust.userage = mPatientList.get(position).begintime;
				cust.name = mPatientList.get(position).customername;
				cust.userage = mPatientList.get(position).customerbirthday;
				cust.userhead = mPatientList.get(position).iconpath;
				// Staff type "1005" takes the number from mobile; any other type takes it from
				// customermobile. This number is what the chat screen receives as the partner.
				if (SoftApplication.softApplication.getUserInfo().stafftype.equals("1005")) {
					cust.usermobile = mPatientList.get(position).mobile;
				} else {
					cust.usermobile = mPatientList.get(position).customermobile;
				}
				// With a login, the chat screen opens with the number, name, true and the avatar
				// path. Without one, the user sees a toast saying chat is not yet available.
				if (LoginUtil.isLogin()) {
					TurnToActivityUtils.turnToLiaoTianActivty(mContext, cust.usermobile, cust.name, true, cust.userhead);
				} else {
					ToastUtil.showToast(mContext, "暂未开通聊天功能");
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView iv_avatar;
		TextView tv_name;
		TextView tv_age;
		TextView tv_sex;
		TextView tv_dizhi;
		TextView button_huifang;
	}

}
