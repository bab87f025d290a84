/*
 * Shows one item_myteam row per MyNurseTeamBean with avatar, name and expertise, plus phone and
 * message icons. The phone icon starts a call to the member's mobile. When LoginUtil reports a
 * login, the message icon first notifies the AddClickListener and then opens a chat screen through
 * TurnToActivityUtils with that member's mobile, name and head. The Context serves both Glide
 * loads and activity starts.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.app.Activity;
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
import com.brameria.hhylyh.maina_clinic.bean.MyNurseTeamBean;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyNurseTeamMemberAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<MyNurseTeamBean> mMyTeamMemberList;
	
	/**
	 * The message click casts this Context to Activity, so it has to be an Activity.
	 */
	public MyNurseTeamMemberAdapter(Context mContext,List<MyNurseTeamBean> myTeamMemberList){
		this.mContext = mContext;
		mInflater = LayoutInflater.from(this.mContext);
		setData(myTeamMemberList);
	}
	
	/**
	 * A non-null list is cast to ArrayList and kept by reference, so it has to be an ArrayList;
	 * null becomes an empty list.
	 */
	public void setData(List<MyNurseTeamBean> myTeamMemberList){
		if(myTeamMemberList == null){
			mMyTeamMemberList = new ArrayList<MyNurseTeamBean>();
		}else{
			mMyTeamMemberList = (ArrayList<MyNurseTeamBean>) myTeamMemberList;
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
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_myteam, null);
			viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_keshi = (TextView)convertView.findViewById(R.id.tv_keshi);
			viewHolder.tv_good_at = (TextView)convertView.findViewById(R.id.tv_good_at);
			viewHolder.iv_message = (ImageView)convertView.findViewById(R.id.iv_message);
			viewHolder.iv_phone = (ImageView)convertView.findViewById(R.id.iv_phone);
			viewHolder.view_line = convertView.findViewById(R.id.view_line);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final MyNurseTeamBean bean = mMyTeamMemberList.get(position);
		if(bean !=null){
			
			String url = bean.head;
			if(!StringUtil.isNullOrEmpty(url)){
				Glide.with(mContext).load(url).into(viewHolder.iv_head);
			}else{
				// Loading null still replaces this ImageView's earlier request, so a recycled row
				// does not keep the previous member's avatar.
				Glide.with(mContext).load((String) null).into(viewHolder.iv_head);
			}
			
			if(!StringUtil.isNullOrEmpty(bean.name)){
				viewHolder.tv_name.setText(bean.name);
				viewHolder.tv_name.setVisibility(View.VISIBLE);
			}else{
				// INVISIBLE keeps the name's space in the layout, unlike GONE.
				viewHolder.tv_name.setVisibility(View.INVISIBLE);
			}
			
			if(!StringUtil.isNullOrEmpty(bean.expertise)){
				viewHolder.tv_good_at.setText("擅长:"+bean.expertise);
			}else{
				viewHolder.tv_good_at.setText("擅长:");
			}
		}
		
		viewHolder.iv_phone.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The number is looked up by position when clicked, from whatever list is current
				// then. ACTION_CALL dials at once and needs the CALL_PHONE permission.
				Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+mMyTeamMemberList.get(position).mobile));
				mContext.startActivity(i);
			}
		});
		
		viewHolder.view_line.setVisibility(View.VISIBLE);
		viewHolder.iv_message.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (LoginUtil.isLogin()) {
					// addClickListener is called before the chat opens, so it has to be set before
					// a logged-in user taps the icon; logged-out taps only show a toast.
					addClickListener.OnAddClickListener(bean);
					TurnToActivityUtils.turnToLiaoTianActivty((Activity)mContext,bean.mobile,
							bean.name,true,bean.head);
				}else{
					ToastUtil.showToast(mContext,"暂未开通聊天功能");	
				}
			}
		});
		return convertView;
	}

	private static class ViewHolder{
		ImageView iv_head;
		TextView tv_name;
		TextView tv_keshi;
		TextView tv_good_at;
		ImageView iv_message;
		ImageView iv_phone;
		View view_line;
	}
	
	private AddClickListener addClickListener;
	
	public void setAddClickListener(AddClickListener addClickListener){
		this.addClickListener = addClickListener;
	}
	
	public interface AddClickListener{
		public void OnAddClickListener(MyNurseTeamBean bean);
	}
}
