/*
 * Shows a list of nurses. Each row has an avatar loaded through BitmapUtil, the name, code value,
 * intro, interflow and bespeak texts, and a rating bar. setData replaces the backing list, turning
 * null into an empty list, and notifies the view, so getCount never sees null. getView reuses rows
 * through a ViewHolder stored in the tag and writes every field again on each call, so a recycled
 * row does not keep an earlier nurse's values.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.Nurse;
import com.brameria.hhylyh.utils.BitmapUtil;

import java.util.ArrayList;

public class NurseAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<Nurse> mAttentionNurses;

	private LayoutInflater mInflater;

	/**
	 * Passing null is allowed, since setData turns it into an empty list.
	 */
	public NurseAdapter(Context context, ArrayList<Nurse> attentionNurses) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		setData(attentionNurses);
	}

	/**
	 * The given list is kept by reference, so items added to it later are counted the next time
	 * the adapter is notified. When this runs from the constructor, no observers are registered
	 * yet, and the notify call has no effect.
	 */
	public void setData(ArrayList<Nurse> attentionNurses) {
		if (attentionNurses == null) {
			mAttentionNurses = new ArrayList<Nurse>();
		} else {
			mAttentionNurses = attentionNurses;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mAttentionNurses.size();
	}

	@Override
	public Object getItem(int position) {
		return mAttentionNurses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// The holder is built once per inflated row and stored in the tag. Later binds of that
		// view only read it back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_attention_nurse, null);
			holder.mAvatarIv = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.iv_icon_attention = (ImageView) convertView.findViewById(R.id.iv_icon_attention);
			holder.mNameTv = (TextView) convertView.findViewById(R.id.tv_name);
			holder.codevalue = (TextView) convertView.findViewById(R.id.codevalue);
			holder.intro = (TextView) convertView.findViewById(R.id.intro);
			holder.interflow = (TextView) convertView.findViewById(R.id.interflow);
			holder.bespeak = (TextView) convertView.findViewById(R.id.bespeak);
			holder.average = (RatingBar) convertView.findViewById(R.id.average);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 在关注图标上记录其所属数据项的位置
		holder.iv_icon_attention.setTag(position);

		// The icon's position tag is set above on every bind, before this lookup. A recycled icon
		// therefore never carries the index of the row it showed before.
		final Nurse attentionNurse = mAttentionNurses.get(position);

		// 设置头像
		BitmapUtil.getInstance(mContext, R.drawable.default_avatar, R.drawable.default_avatar).display(holder.mAvatarIv,
				attentionNurse.iconpath);
		// A null field sets an empty text rather than leaving the previous row's text in a
		// recycled view. The same pattern repeats for each text below.
		if (attentionNurse.name != null) {
			holder.mNameTv.setText(attentionNurse.name);
		} else {
			holder.mNameTv.setText("");
		}

		if (attentionNurse.codevalue != null) {
			holder.codevalue.setText(attentionNurse.codevalue);
		} else {
			holder.codevalue.setText("");
		}

		if (attentionNurse.intro != null) {
			holder.intro.setText(attentionNurse.intro);
		} else {
			holder.intro.setText("");
		}

		if (attentionNurse.interflow != null) {
			holder.interflow.setText(attentionNurse.interflow);
		} else {
			holder.interflow.setText("");
		}

		if (attentionNurse.bespeak != null) {
			holder.bespeak.setText(attentionNurse.bespeak);
		} else {
			holder.bespeak.setText("");
		}

		// average must be a numeric string: "4.5" sets a rating of four and a half. "" makes
		// Float.parseFloat throw NumberFormatException. This sets the rating, not the number of
		// stars. INVISIBLE still takes up space, so rows keep the same layout.
		if (attentionNurse.average != null) {
			holder.average.setVisibility(View.VISIBLE);
			holder.average.setRating(Float.parseFloat(attentionNurse.average));
		}else {
			holder.average.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * This is a non-static inner class, so each holder also keeps a reference to the adapter
	 * instance.
	 */
	private class ViewHolder {
		private ImageView mAvatarIv;
		private ImageView iv_icon_attention;
		private TextView mNameTv, codevalue, intro, interflow, bespeak;
		private RatingBar average;

	}
}
