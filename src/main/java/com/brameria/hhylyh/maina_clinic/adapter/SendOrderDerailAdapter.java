/*
 * Feeds a looping list of send-order rows. getCount reports Integer.MAX_VALUE once there is data,
 * and getItem and getView wrap each position onto the real list with a modulo. Each row shows the
 * patient name, service name, address, an optional symptom text, a fixed 刚刚 time label and an
 * earnings line with a red amount. setData stores the list without redrawing.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.SendOrderBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SendOrderDerailAdapter extends BaseAdapter {

	private List<SendOrderBean> mlist;
	private LayoutInflater mInflater;
	private Context mContext;

	private int redPriceColor = Color.parseColor("#ff5f5c");
	private int authStatus;

	public SendOrderDerailAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		
		scale = context.getResources().getDisplayMetrics().density;
	}

	public void setData(List<SendOrderBean> diseases) {

		// A null argument becomes an empty list, which makes getCount return 0.
		if (diseases == null) {
			this.mlist = new ArrayList<SendOrderBean>();
		} else {
			this.mlist = diseases;
		}
		System.out.println("----------"+mlist.size());
	}

	// 数据循环展示；没有数据时不展示
	@Override
	public int getCount() {
		// With three items, the list reports Integer.MAX_VALUE rows, and position 7 maps to 7 % 3
		// = 1, the second item.
		if (mlist == null || mlist.isEmpty()) {
			return 0;
		}
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position % mlist.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	float scale = 0;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			view = mInflater.inflate(R.layout.item_send_order, null);// 传入每个对应的参数

			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
			holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
			holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
			holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
			holder.tv_des = (TextView) view.findViewById(R.id.tv_des);

			view.setTag(holder);// 设定tag值
		} else {
			view = convertView;// 复用
			holder = (ViewHolder) view.getTag();// 复用
		}

		List<SendOrderBean> li = mlist;
		SendOrderBean bean = li.get(position%li.size());
		// Each text field is set to "" when its value is null, so a recycled row never shows the
		// previous order's text.
		if (bean.patientName != null) {
			holder.tv_name.setText(bean.patientName);
		} else {
			holder.tv_name.setText("");
		}

		if (bean.goodsName != null) {
			holder.tv_type.setText("" + bean.goodsName);
		} else {
			holder.tv_type.setText("");
		}

		if (bean.bookedAddress != null) {
			holder.tv_address.setText(bean.bookedAddress);
		} else {
			holder.tv_address.setText("");
		}

		// The symptom line shows only when StringUtil.isNotNull passes. Otherwise it is GONE and
		// takes no space.
		if(StringUtil.isNotNull(bean.symptomdesc)){
			holder.tv_des.setVisibility(View.VISIBLE);
			holder.tv_des.setText(bean.symptomdesc);
		}else{
			holder.tv_des.setVisibility(View.GONE);
		}
		holder.tv_distance.setText("刚刚");

		// 财富
		String priceStr = "此单可赚" + new BigDecimal(bean.profit).setScale(2,BigDecimal.ROUND_DOWN) + "元";
		// setScale(2, ROUND_DOWN) cuts extra decimals instead of rounding, so 3.999 gives
		// 此单可赚3.99元. The span from 4 to length-1 then colors only "3.99", skipping the
		// four-character prefix and the final 元.
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(priceStr);
		spanBuilder.setSpan(new ForegroundColorSpan(redPriceColor), 4, priceStr.length() - 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		holder.tv_price.setText(spanBuilder);
		return view;
	}

	private class ViewHolder {// 空间类
		private TextView tv_name;
		private TextView tv_price;
		private TextView tv_type;
		private TextView tv_distance;
		private TextView tv_address;
		private TextView tv_des;

	}
}
