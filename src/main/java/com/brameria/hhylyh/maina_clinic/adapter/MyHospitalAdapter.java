/*
 * Lists DoctorWorkHospitalBean entries by name in item_my_hos_location rows, each with a delete
 * button whose visibility follows the flag last passed to setData. The caller supplies a
 * DeleteHospitalListener through setDeleteHospitalListener, and a click on a row's button hands
 * that row's bean and position to it. Rows are recycled through a ViewHolder tag, so the TextView
 * and Button are looked up once per inflated view.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.DoctorWorkHospitalBean;

import java.util.ArrayList;

public class MyHospitalAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<DoctorWorkHospitalBean> mHosList;
	/**
	 * Starts false, so the constructor's setData call hides the delete buttons until a later
	 * setData passes true.
	 */
	private boolean mShowDeleteBtn = false;
	
	private int defaultPosition = -1;

	public MyHospitalAdapter(Context context,ArrayList<DoctorWorkHospitalBean> hosList){
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		setData(hosList,mShowDeleteBtn);
	}
	
	/**
	 * Replaces both the list and the button flag in one call, with null becoming an empty list,
	 * then redraws all rows.
	 */
	public void setData(ArrayList<DoctorWorkHospitalBean> hosList,boolean showDelteBtn){
		if(hosList == null){
			mHosList = new ArrayList<DoctorWorkHospitalBean>();
		}else{
			mHosList = hosList;
		}
		if(showDelteBtn != mShowDeleteBtn){
			mShowDeleteBtn = showDelteBtn;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mHosList.size();
	}

	@Override
	public Object getItem(int position) {
		return mHosList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_my_hos_location, null);
			holder.tv_hos = (TextView) convertView.findViewById(R.id.tv_hos);
			holder.delete_btn = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		StringBuffer sb = new StringBuffer();
		final DoctorWorkHospitalBean bean = mHosList.get(position);
		if(bean !=null){
			holder.tv_hos.setText(bean.name);
			
			if(!mShowDeleteBtn){
				holder.delete_btn.setVisibility(View.GONE);
			}else{
				holder.delete_btn.setVisibility(View.VISIBLE);
			}
			
			// A new listener is attached on every bind so the captured bean and position match the
			// row now shown. deleteHospitalListener is read at click time, not bind time, so
			// setting it after the list appears still takes effect.
			holder.delete_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteHospitalListener.OnDeleteHospitalListener(bean, position);
				}
			});
		}
		return convertView;
	}
	
	private static class ViewHolder{
		TextView tv_hos;
		Button delete_btn;
	}
	
	/**
	 * Receives delete clicks and is read afresh on each click.
	 */
	private DeleteHospitalListener deleteHospitalListener;
	
	public void setDeleteHospitalListener(DeleteHospitalListener deleteHospitalListener){
		this.deleteHospitalListener = deleteHospitalListener;
	}
	
	public interface DeleteHospitalListener{
		public void OnDeleteHospitalListener(DoctorWorkHospitalBean bean,int position);
	}
}
