/*
 * Lists bookable rooms with a name, address and phone on each row. The list can be replaced with
 * setData, which turns null into an empty list just as the constructor does, so getCount, getItem
 * and getView never dereference null. After swapping, the caller redraws with
 * notifyDataSetChanged.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.SubRoomBean;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 可预约的诊室：名称、地址与电话
 */
public class SubscribeRoomAdapter extends BaseAdapter {

	private List<SubRoomBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public SubscribeRoomAdapter(Context context, List<SubRoomBean> list) {
		this.mContext = context;
		this.mList = list == null ? new ArrayList<SubRoomBean>() : list;
		this.mInflater = LayoutInflater.from(context);
	}

	/** 换一份数据，调用者负责notifyDataSetChanged */
	public void setData(List<SubRoomBean> list) {
		// Only the reference is swapped, and rows already on screen stay unchanged until the
		// caller notifies the adapter.
		this.mList = list == null ? new ArrayList<SubRoomBean>() : list;
	}

	@Override
	public int getCount() {
		// Because null is replaced by an empty list, a null or empty input gives a count of 0 and
		// no rows.
		return mList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_subscribe_room, parent, false);
			holder = new ViewHolder();
			holder.tv_room_name = (TextView) convertView.findViewById(R.id.tv_room_name);
			holder.tv_room_address = (TextView) convertView.findViewById(R.id.tv_room_address);
			holder.tv_room_phone = (TextView) convertView.findViewById(R.id.tv_room_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Position indexes the current list. All three fields are rewritten, so a recycled row
		// carries no text from an earlier room.
		SubRoomBean bean = mList.get(position);
		holder.tv_room_name.setText(StringUtil.transferNullToBlank(bean.name));
		holder.tv_room_address.setText(StringUtil.transferNullToBlank(bean.address));
		holder.tv_room_phone.setText(StringUtil.transferNullToBlank(bean.phone));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_room_name;
		TextView tv_room_address;
		TextView tv_room_phone;
	}
}
