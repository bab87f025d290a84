/*
 * Shows doctor team members with an avatar, name, department and expertise, plus buttons to dial
 * the member or send a message. setData takes the list, turning null into an empty list. getView
 * binds each row from the bean at its position through a ViewHolder kept in the reused view's tag.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.im.util.LoginUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.MyDoctorTeamBean;
import com.brameria.hhylyh.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDoctorTeamMemberAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<MyDoctorTeamBean> mMyTeamMemberList;

	public MyDoctorTeamMemberAdapter(Context context,List<MyDoctorTeamBean> mMyTeamMemberList) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		setData(mMyTeamMemberList);
	}

	/**
	 * 设置数据
	 */
	public void setData(List<MyDoctorTeamBean> list) {
		if (list == null) {
			mMyTeamMemberList = new ArrayList<MyDoctorTeamBean>();
		} else {
			// The cast needs the List to be an ArrayList at runtime; any other List type throws
			// ClassCastException here.
			mMyTeamMemberList = (ArrayList<MyDoctorTeamBean>) list;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mMyTeamMemberList.size();
	}

	@Override
	public Object getItem(int position) {
		return mMyTeamMemberList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder mHolder;
		// Views are looked up once per inflated row and cached in the holder; recycled rows skip
		// the lookups.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_myteam, null);
			mHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.tv_keshi = (TextView) convertView.findViewById(R.id.tv_keshi);
			mHolder.tv_good_at = (TextView) convertView.findViewById(R.id.tv_good_at);
			mHolder.iv_message = (ImageView) convertView.findViewById(R.id.iv_message);
			mHolder.iv_phone = (ImageView) convertView.findViewById(R.id.iv_phone);
			mHolder.view_line = convertView.findViewById(R.id.view_line);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		MyDoctorTeamBean bean = mMyTeamMemberList.get(position);
		String head = bean.head;
		// When head is empty, a null model is still sent through Glide rather than skipping the
		// call, so into() replaces any earlier request on this recycled ImageView.
		if (!StringUtil.isNullOrEmpty(head)) {
			Glide.with(mContext).load(head).into(mHolder.iv_head);
		} else {
			Glide.with(mContext).load((String) null).into(mHolder.iv_head);
		}
		if (!StringUtil.isNullOrEmpty(bean.name)) {
			mHolder.tv_name.setVisibility(View.VISIBLE);
			mHolder.tv_name.setText(bean.name);
		} else {
			// INVISIBLE hides the name but keeps its space in the layout.
			mHolder.tv_name.setVisibility(View.INVISIBLE);
		}
		// The "擅长:" label is always shown, followed by the expertise text when there is one.
		if(!StringUtil.isNullOrEmpty(bean.expertise)){
			mHolder.tv_good_at.setText("擅长:"+bean.expertise);
		}else{
			mHolder.tv_good_at.setText("擅长:");
		}
		// A department makes tv_keshi VISIBLE; with none, its text is cleared and its visibility
		// is left as it was.
		if(!StringUtil.isNullOrEmpty(bean.deptname)){
			mHolder.tv_keshi.setVisibility(View.VISIBLE);
			mHolder.tv_keshi.setText(bean.deptname);
		} else {
			mHolder.tv_keshi.setText("");
		}

		mHolder.iv_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mobile number is read from the list when the tap happens, using the captured
				// position. ACTION_DIAL opens the dialer with the number filled in and does not
				// place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mMyTeamMemberList.get(position).mobile));
				mContext.startActivity(intent);
			}
		});

		mHolder.view_line.setVisibility(View.VISIBLE);

		mHolder.iv_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toast is shown only when LoginUtil reports that no user is logged in.
				if (!LoginUtil.isLogin()) {
					ToastUtil.showToast(mContext,"暂未开通聊天功能");
				}
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		ImageView iv_head;
		TextView tv_name;
		TextView tv_keshi;
		TextView tv_good_at;
		ImageView iv_message;
		ImageView iv_phone;
		View view_line;
	}
}
