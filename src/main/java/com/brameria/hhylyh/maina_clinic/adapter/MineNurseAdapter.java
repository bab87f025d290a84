/*
 * Lists nurses in a ListView. setData installs the list (null becomes an empty list) and triggers
 * a refresh, and getView fills a recycled row from the Nurse at that position. Which secondary
 * line a row shows depends on the logged-in user's staff type, read from SoftApplication, so all
 * rows follow the same rule. Missing counts fall back to "0" and missing text to an empty string.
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
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.maina_clinic.bean.Nurse;
import com.brameria.hhylyh.utils.BitmapUtil;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;

public class MineNurseAdapter extends BaseAdapter {

	private ArrayList<Nurse> mNurseList;

	private Context mContext;

	private LayoutInflater mInflater;

	public MineNurseAdapter(Context context, ArrayList<Nurse> nurseList) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		setData(nurseList);
	}

	/**
	 * Keeps the caller's list by reference rather than copying it. A null argument becomes an
	 * empty list; the constructor also goes through here, so getCount never works on null.
	 */
	public void setData(ArrayList<Nurse> nurseList) {
		if (nurseList == null) {
			mNurseList = new ArrayList<Nurse>();
		} else {
			mNurseList = nurseList;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mNurseList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so no layout params from the list are applied to the row.
			convertView = mInflater.inflate(R.layout.item_minenurse, null);
			holder.mAvatarIv = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.average = (RatingBar) convertView.findViewById(R.id.average);
			holder.mNameTv = (TextView) convertView.findViewById(R.id.tv_name);
			holder.hushi_name = (TextView) convertView.findViewById(R.id.hushi_name);
			holder.tv_zhicheng = (TextView) convertView.findViewById(R.id.tv_zhicheng);
			holder.intro = (TextView) convertView.findViewById(R.id.intro);
			holder.interflow = (TextView) convertView.findViewById(R.id.interflow);
			holder.bespeak = (TextView) convertView.findViewById(R.id.bespeak);
			holder.interflowid = (ImageView) convertView.findViewById(R.id.interflowid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Nurse nurse = mNurseList.get(position);
		holder.tv_zhicheng.setText(nurse.codevalue);
		// bespeak and interflow are shown as given, with "0" when absent.
		if (nurse.bespeak != null) {
			holder.bespeak.setText(nurse.bespeak);
		} else {
			holder.bespeak.setText("0");
		}
		if (nurse.interflow == null) {
			holder.interflow.setText("0");
		} else {
			holder.interflow.setText(nurse.interflow);
		}
		if (nurse.name == null) {
			holder.mNameTv.setText("");
		} else {
			holder.mNameTv.setText(nurse.name);
		}
		// Staff type "1005" shows the nurse's expertise. Any other type sets a director line but
		// hides the view with GONE, so nothing shows there.
		if (SoftApplication.softApplication.getUserInfo().stafftype.equals("1005")) {
			holder.hushi_name.setText(StringUtil.transferNullToBlank(nurse.expertise));
		} else {
			holder.hushi_name.setText("护士主管：" + StringUtil.transferNullToBlank(nurse.director));
			holder.hushi_name.setVisibility(View.GONE);
		}
		if (nurse.intro != null) {
			holder.intro.setText(nurse.intro);
		} else {
			holder.intro.setText("");
		}

		// A null average hides the rating bar with INVISIBLE, which keeps its space so every row
		// keeps the same layout.
		if (nurse.average != null) {
			holder.average.setVisibility(View.VISIBLE);
			// average must be a numeric string, or parseFloat throws; it sets the rating shown.
			holder.average.setRating(Float.parseFloat(nurse.average));
		} else {
			holder.average.setVisibility(View.INVISIBLE);
		}
		// When StringUtil.isNull accepts interflowid, the guanzhu icon is shown; otherwise
		// bg_already_guanzhu is shown.
		if (StringUtil.isNull(nurse.interflowid)) {
			holder.interflowid.setImageResource(R.drawable.guanzhu);
		} else {
			holder.interflowid.setImageResource(R.drawable.bg_already_guanzhu);
		}
		// The avatar view and nurse.head are handed to BitmapUtil, which is set up with
		// default_avatar for both of its drawable arguments.
		BitmapUtil.getInstance(mContext, R.drawable.default_avatar, R.drawable.default_avatar).display(
				holder.mAvatarIv, nurse.head);
		// Storing the position on the icon view lets any code that receives that view read back,
		// with getTag, which row it belongs to.
		holder.interflowid.setTag(position);
		return convertView;
	}

	private class ViewHolder {
		private ImageView mAvatarIv;
		private TextView mNameTv; // 护士名字
		private TextView tv_zhicheng;
		private TextView hushi_name;
		private TextView intro; // 护士简介
		private TextView interflow;// 关注数
		private RatingBar average; // 评分
		private TextView bespeak;
		private ImageView interflowid;
	}

}
