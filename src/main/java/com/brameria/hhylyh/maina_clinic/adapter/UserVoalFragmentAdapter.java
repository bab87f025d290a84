/*
 * Lists user reviews, each row showing the reviewer's icon, name, a shortened creation time, a
 * star count and the review text. The list is set through setData, which also refreshes the view.
 * Rows reuse their child views through a ViewHolder stored in the view tag.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.UserAuleComment;
import com.brameria.hhylyh.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户-评价
 * 
 */
public class UserVoalFragmentAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;

	/**
	 * Never null after construction, because setData swaps a null argument for an empty list, so
	 * getCount can call size directly.
	 */
	private List<UserAuleComment> mUserAuleDataList;

	public UserVoalFragmentAdapter(Context context, List<UserAuleComment> mUserAuleDataList) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		setData(mUserAuleDataList);
	}

	// 刷新
	public void setData(List<UserAuleComment> dataList) {
		if (dataList == null) {
			this.mUserAuleDataList = new ArrayList<UserAuleComment>();
		} else {
			this.mUserAuleDataList = dataList;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return mUserAuleDataList.size();

	}

	@Override
	public Object getItem(int position) {
		return mUserAuleDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the layout parameters declared on the row's root in
			// the XML are not applied against the list.
			convertView = mInflater.inflate(R.layout.item_useralue_fragment, null);

			holder.ci_user_alue_item = (ImageView) convertView.findViewById(R.id.ci_user_alue_item);
			holder.tv_item_user_nickname = (TextView) convertView.findViewById(R.id.tv_item_user_nickname);
			holder.tv_item_user_time = (TextView) convertView.findViewById(R.id.tv_item_user_time);
			holder.tv_item_user_comment = (TextView) convertView.findViewById(R.id.tv_item_user_comment);
			holder.tv_user_level = (TextView) convertView.findViewById(R.id.tv_user_level);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		UserAuleComment userAuleComment = mUserAuleDataList.get(position);
		// The icon is reloaded on every bind, so a reused row shows the current reviewer's icon
		// rather than the previous one.
		RoundBitmapUtil.getInstance().displayImage(userAuleComment.iconpath, holder.ci_user_alue_item, context);
		holder.tv_item_user_nickname.setText(userAuleComment.name);
		holder.tv_item_user_time.setText(DateUtil.getShortTime(userAuleComment.createtime));
		// The value of leveltype is shown followed by 颗, so 4 becomes "4颗".
		holder.tv_user_level.setText(userAuleComment.leveltype + "颗");
		holder.tv_item_user_comment.setText(userAuleComment.content);

		return convertView;
	}

	private class ViewHolder {
		private ImageView ci_user_alue_item;
		private TextView tv_item_user_nickname;
		private TextView tv_item_user_time;
		private TextView tv_item_user_comment;
		private TextView tv_user_level;

	}

}
