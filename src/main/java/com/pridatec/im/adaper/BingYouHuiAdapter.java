/*
 * Adapter that shows one row per chat room, each row holding only the room's name.
 */
package com.pridatec.im.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.pridatec.im.vo.ChatRoomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生群（聊天室）列表
 */
public class BingYouHuiAdapter extends BaseAdapter {
	private final Context context;
	private List<ChatRoomBean> list;

	public BingYouHuiAdapter(Context context, List<ChatRoomBean> list) {
		this.context = context;
		// A null list is replaced with an empty one here and in setList, so getCount and getView
		// never see null.
		this.list = list == null ? new ArrayList<ChatRoomBean>() : list;
	}

	/**
	 * Does not notify the view; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setList(List<ChatRoomBean> list) {
		this.list = list == null ? new ArrayList<ChatRoomBean>() : list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and only their name text is reset.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bingyouhui, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_room_name);
		name.setText(list.get(position).getName());
		return convertView;
	}
}
