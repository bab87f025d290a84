/*
 * Renders a list of service items, each row a name and a check image whose state comes from the
 * item's status string. Row views are reused through a ViewHolder kept in the view tag, and items
 * come from MyBaseAdapter's getItem.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.ServerProjectInfoBean;

/**
 * 服务项目adapter
 * 
 */
public class ServerPorjectAdapter extends MyBaseAdapter<ServerProjectInfoBean> {

	private Context context;

	public ServerPorjectAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_server_list, null);
			holder.iv_yuyue = (ImageView) convertView.findViewById(R.id.iv_yuyue);
			holder.tv_service_list = (TextView) convertView.findViewById(R.id.tv_service_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ServerProjectInfoBean serverprojectinfo = (ServerProjectInfoBean) getItem(position);

		// A null status hides the check image entirely, "1" shows it checked, and any other value,
		// including empty, shows it unchecked. Visibility is set back to VISIBLE here because a
		// reused row may have been hidden by an earlier item.
		if (serverprojectinfo.status != null) {
			holder.iv_yuyue.setVisibility(View.VISIBLE);
			if (serverprojectinfo.status.equals("1")) {
				holder.iv_yuyue.setImageResource(R.drawable.check_selected);
			} else {
				holder.iv_yuyue.setImageResource(R.drawable.check_default);
			}
		} else {
			holder.iv_yuyue.setVisibility(View.GONE);
		}
		holder.tv_service_list.setText(serverprojectinfo.name);

		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_yuyue;
		public TextView tv_service_list;

	}

}
