/*
 * Backs a list of saved addresses in which one row is marked as selected. In delete mode each row
 * shows a delete button instead of a checkbox. setData replaces the list and rebuilds the
 * position-to-selected map from each item's ismain flag. For an item flagged "Y" it also stores
 * the province, city and district names through SharedPrefHelper and posts an AddressBean on the
 * EventBus under the "address" tag. getView joins the name fields into one address string, shows
 * the map's state in the checkbox, and sends row taps and delete taps to the two listener
 * interfaces, which must be set before those taps happen.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.bean.AddressBean;
import com.brameria.hhylyh.maina_clinic.bean.RegularLocationBean;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class MyCommonLocationAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<RegularLocationBean> mLocationList;
	/**
	 * When true, rows hide the checkbox, show the delete button and disable taps on the row root;
	 * after construction it changes only through setData.
	 */
	private boolean mShowDeleteBtn = false; // 是否显示删除按钮
	/**
	 * getView and the row tap unbox this value for the row's position, so every item needs an
	 * entry, which setData writes only for ismain "N" or "Y".
	 */
	private Map<Integer, Boolean> isSelectedMap;
	private ChangeCommonLocationListener changeCommonLocationListener;
	private DeleteCommonLocationListener deleteCommonLocationListener;
	/**
	 * Index of the item whose ismain is "Y", found in setData. It is -1 when the current list has
	 * no such item. Row taps compare against it to decide whether to notify the change listener.
	 */
	private int defaultPosition = -1;

	public MyCommonLocationAdapter(Context mContext, ArrayList<RegularLocationBean> mLocationList) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		// Passes the current flag, false at construction, so the first render shows checkboxes
		// rather than delete buttons.
		setData(mLocationList, mShowDeleteBtn);
	}

	/**
	 * 设置数据
	 * 
	 */
	public void setData(ArrayList<RegularLocationBean> adverslist,
			boolean showDeleteBtn) {
		// A null list becomes an empty one, so getCount returns 0.
		if (adverslist == null) {
			mLocationList = new ArrayList<RegularLocationBean>();
		} else {
			// The caller's list is kept by reference, so later changes to it show up on the next
			// notifyDataSetChanged.
			mLocationList = adverslist;
		}
		if (showDeleteBtn != mShowDeleteBtn) {
			mShowDeleteBtn = showDeleteBtn;
		}
		// The map and defaultPosition are rebuilt from scratch on each call, so a selection from
		// an earlier list never carries over.
		isSelectedMap = new HashMap<Integer, Boolean>();
		defaultPosition = -1;
		for(int i = 0; i < mLocationList.size(); i++){
			if(mLocationList.get(i).ismain.equals("N")){
				isSelectedMap.put(i, false);
			}else if(mLocationList.get(i).ismain.equals("Y")){
				Log.i("zhuds", "========选中常用地址========"+mLocationList.get(i).citybymap);
				SharedPrefHelper.getInstance().setCommonProvince(mLocationList.get(i).provincebymap);
				SharedPrefHelper.getInstance().setCommonCity(mLocationList.get(i).citybymap);
				SharedPrefHelper.getInstance().setCommonDistrict(mLocationList.get(i).districtbymap);
				
				AddressBean bean = new AddressBean();
				bean.province = mLocationList.get(i).provincebymap;
				bean.city = mLocationList.get(i).citybymap;
				bean.district = mLocationList.get(i).districtbymap;

				// The display names fill province, city and district, while the item's own
				// province, city and district fields fill the code fields of the posted bean.
				bean.provinceCode = mLocationList.get(i).province;
				bean.cityCode = mLocationList.get(i).city;
				bean.districtCode = mLocationList.get(i).district;

				EventBus.getDefault().post(bean, "address");

				isSelectedMap.put(i, true);
				defaultPosition = i;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mLocationList.size();
	}

	@Override
	public Object getItem(int position) {
		return mLocationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// Only a new row inflates the layout and looks up its views; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_common_location, null);
			mHolder.rl_item_root = (RelativeLayout) convertView.findViewById(R.id.rl_item_root);
			mHolder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
			mHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
			mHolder.delete_btn = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		 // Parts are appended in province, city, district, detail order with no separator,
		 // skipping empty ones; a city "A" plus a detail "B" gives "AB".
		 StringBuffer addressBuffer = new StringBuffer();

		final RegularLocationBean regularLocationBean = mLocationList.get(position);
		if (regularLocationBean != null) {

			if (!StringUtil.isNullOrEmpty(regularLocationBean.provincename)) {
				addressBuffer.append(regularLocationBean.provincename);
			}

			if (!StringUtil.isNullOrEmpty(regularLocationBean.cityname)) {
				addressBuffer.append(regularLocationBean.cityname);
			}

			if (!StringUtil.isNullOrEmpty(regularLocationBean.districtname)) {
				addressBuffer.append(regularLocationBean.districtname);
			}

			if (!StringUtil.isNullOrEmpty(regularLocationBean.detailedaddress)) {
				addressBuffer.append(regularLocationBean.detailedaddress);
			}
			final String address = addressBuffer.toString();
			mHolder.tv_location.setText(address);
			
			if (!mShowDeleteBtn) {
				mHolder.checkBox.setVisibility(View.VISIBLE);
				mHolder.delete_btn.setVisibility(View.GONE);
				mHolder.checkBox.setChecked(isSelectedMap.get(position));
			} else {
				mHolder.checkBox.setVisibility(View.GONE);
				mHolder.delete_btn.setVisibility(View.VISIBLE);
			}

			if(isSelectedMap.get(position)){
				mHolder.checkBox.setClickable(false);
			}else {
				mHolder.checkBox.setClickable(false);
			}
			// The listener is set again on every bind, so a recycled row's button reports this
			// row's bean, position and address.
			mHolder.delete_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteCommonLocationListener.OnDeleteCommonLocationListener(regularLocationBean,position,address);
				}
			});
			
			if(mShowDeleteBtn){
				mHolder.rl_item_root.setEnabled(false);
			}else{
				mHolder.rl_item_root.setEnabled(true);
			}
			mHolder.rl_item_root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap on the row that is already selected does nothing. Any other tap clears
					// every entry, selects this row and redraws the list. The listener is notified
					// only when the new row is not the one flagged "Y" in setData: with default 0,
					// tapping 2 notifies, and tapping 0 afterwards does not.
					if(!isSelectedMap.get(position)){
						for(Integer key : isSelectedMap.keySet()){
							isSelectedMap.put(key, false);
						}
						isSelectedMap.put(position, true);
						notifyDataSetChanged();

						if(position!=defaultPosition){
							changeCommonLocationListener.OnChangeCommonLocationListener(regularLocationBean,address);
						}
					}
				}
			});
		}
		return convertView;
	}
	
	public void setChangeCommonLocationListener(ChangeCommonLocationListener changeCommonLocationListener){
		this.changeCommonLocationListener = changeCommonLocationListener;
	}
	
	/**
	 * Called from a row tap with the tapped item and its joined address text.
	 */
	public interface ChangeCommonLocationListener{
		public void OnChangeCommonLocationListener(RegularLocationBean regularLocationBean, String address);
	}
	
	public void setDeleteCommonLocationListener(DeleteCommonLocationListener deleteCommonLocationListener){
		this.deleteCommonLocationListener = deleteCommonLocationListener;
	}
	
	/**
	 * Called from a delete button with the item, its position and its joined address text.
	 */
	public interface DeleteCommonLocationListener{
		public void OnDeleteCommonLocationListener(RegularLocationBean regularLocationBean, int position, String address);
	}
	
	private static class ViewHolder {
		RelativeLayout rl_item_root;
		TextView tv_location;
		CheckBox checkBox;
		Button delete_btn;
	}
}
