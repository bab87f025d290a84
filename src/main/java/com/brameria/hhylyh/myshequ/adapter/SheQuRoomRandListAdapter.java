/*
 * Shows SheQuRoomRandListBean rows with a picture from picurl, the name, and the comment text as
 * the introduction. Each getView call inflates a fresh row and ignores convertView. inflater,
 * mContext and the item list come from the ArrayListAdapter base class.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.mainc_community.image.ArrayListAdapter;
import com.brameria.hhylyh.myshequ.bean.SheQuRoomRandListBean;
import com.lidroid.xutils.BitmapUtils;

public class SheQuRoomRandListAdapter extends ArrayListAdapter<SheQuRoomRandListBean> {

	private Context context;

	public SheQuRoomRandListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// The null root means the layout params of the row root in XML are not applied.
		view = inflater.inflate(R.layout.item_shequ_roomrand_listview, null);
		
		SheQuRoomRandListBean bean = (SheQuRoomRandListBean) getItem(position);
		ImageView logo = (ImageView) view.findViewById(R.id.item_room_logo);
		TextView name = (TextView) view.findViewById(R.id.item_room_name);
		TextView introduce = (TextView) view.findViewById(R.id.item_room_introduce);

		// A new xUtils BitmapUtils per call loads picurl into the logo view.
		BitmapUtils utils = new BitmapUtils(mContext);
		utils.display(logo, bean.picurl);
		name.setText(bean.name);
		introduce.setText(bean.comment);

		return view;
	}

}
