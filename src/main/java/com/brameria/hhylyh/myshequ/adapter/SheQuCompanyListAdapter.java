/*
 * Fills SheQuCompanyListBean rows with a logo loaded from banner and the company name. getView
 * inflates a new row on each call instead of reusing convertView. It relies on inflater, mContext
 * and getItem from the ArrayListAdapter base class.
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
import com.brameria.hhylyh.myshequ.bean.SheQuCompanyListBean;
import com.lidroid.xutils.BitmapUtils;

public class SheQuCompanyListAdapter extends ArrayListAdapter<SheQuCompanyListBean> {

	private Context context;
	private SheQuCompanyListBean mBean;

	public SheQuCompanyListAdapter(Activity context,SheQuCompanyListBean bean) {
		super(context);
		// The bean passed in is kept in mBean; getView takes each row's data from getItem instead.
		mBean = bean;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		view = inflater.inflate(R.layout.item_shequ_company_listview, null);
		
		SheQuCompanyListBean bean = (SheQuCompanyListBean) getItem(position);
		ImageView logo = (ImageView) view.findViewById(R.id.item_company_logo);
		TextView name = (TextView) view.findViewById(R.id.item_company_name);

		// A new xUtils BitmapUtils is made for each row and loads the banner URL into the logo
		// view.
		BitmapUtils utils = new BitmapUtils(mContext);
		utils.display(logo, bean.banner);
		name.setText(bean.name);

		return view;
	}

}
