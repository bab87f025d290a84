/*
 * Turns OrderRecommendBean entries into order_recommend_item rows showing time, service name,
 * patient line, address, a package badge and an earnings text with a red amount. Data comes in
 * through setData, which keeps the caller's list, or setList, which copies it. getList hands back
 * the live list, so callers can append to it in place. Neither setter calls notifyDataSetChanged,
 * so the caller must call it after changing data.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.OrderRecommendBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Recommended-order rows. mlist starts empty, so the rob-order screen can attach the adapter before
 * its first load.
 */
public class RobOrderDerailAdapter extends BaseAdapter {

	private List<OrderRecommendBean> mlist = new ArrayList<OrderRecommendBean>();
	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * Color applied to the amount inside the earnings text.
	 */
	private int redPriceColor = Color.parseColor("#ff5f5c");

	public RobOrderDerailAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<OrderRecommendBean> diseases) {

		// A null argument becomes an empty list, so getCount and getView never see null.
		if (diseases == null) {
			this.mlist = new ArrayList<OrderRecommendBean>();
		} else {
			this.mlist = diseases;
		}
	}

	/** 抢单页的订单行（RobOrderDetailBean.DataListBean）：换成这些行 */
	public void setList(List<? extends OrderRecommendBean> list) {
		// The copy means later changes to the caller's list don't reach the adapter, while
		// additions made through getList do. It also widens the element type to
		// OrderRecommendBean.
		this.mlist = new ArrayList<OrderRecommendBean>(list);
	}

	/** 当前的订单行，抢单页加载更多时追加到这里 */
	public List<OrderRecommendBean> getList() {
		return mlist;
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		ViewHolder holder = null;
		// A new row inflates the layout and stores its views in a holder on the tag, and a
		// recycled row takes the holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();

			view = mInflater.inflate(R.layout.order_recommend_item, null);// 传入每个对应的参数

			holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			holder.tv_rob = (TextView) view.findViewById(R.id.tv_rob);
			holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
			holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
			holder.tv_information = (TextView) view.findViewById(R.id.tv_information);
			holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
			holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
			holder.tv_setmeal = (TextView) view.findViewById(R.id.tv_setmeal);
			view.setTag(holder);// 设定tag值
		} else {
			view = convertView;// 复用
			holder = (ViewHolder) view.getTag();// 复用
		}

		OrderRecommendBean bean = mlist.get(position);
		if (bean.dateStr != null) {
			holder.tv_time.setText("" + bean.dateStr);
		}

		if (bean.goodsName != null) {
			String string = "" + bean.goodsName ;
			holder.tv_type.setText(string);
		}

		// "1" hides the package badge and any other non-null value shows it. A null value leaves
		// whatever visibility the recycled row already had.
		if (bean.buyType != null) {
			if (bean.buyType.equals("1")) {
				holder.tv_setmeal.setVisibility(View.GONE);// 服务单次
			} else {
				holder.tv_setmeal.setVisibility(View.VISIBLE);// 服务套餐
			}
		}

		String sex = "";
		// Codes 1001 and 1002 give the (男) and (女) suffixes and any other code gives none. For
		// example, name "A" with code 1002 and age 30 gives "A (女)   30".
		if (1001 == bean.patientSexcode) {
			sex = "(男)";
		} else if (1002 == bean.patientSexcode) {
			sex = "(女)";
		} else {
			sex = "";
		}
		if (bean.patientName != null) {
			holder.tv_information.setText(bean.patientName + " " + sex + "   " + bean.age);
		} else {
			holder.tv_information.setText(sex);
		}

		if (bean.bookedAddress != null) {
			holder.tv_address.setText("" + bean.bookedAddress);
		}

		// 财富
		String priceStr = "此单可赚" + new DecimalFormat("0.00").format(bean.profit) + "元";
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(priceStr);
		// The span starts at 4, right after the four-character prefix, and ends before the final
		// 元, so only the amount turns red. For profit 12.5, DecimalFormat "0.00" gives 此单可赚12.50元,
		// which has length 10, so the span 4..9 covers "12.50".
		spanBuilder.setSpan(new ForegroundColorSpan(redPriceColor), 4, priceStr.length() - 1,
		        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		holder.tv_price.setText(spanBuilder);
		return view;
	}

	private class ViewHolder {// 空间类
		private ImageView iv_icon;
		private TextView tv_time;
		private TextView tv_rob;
		private TextView tv_type;
		private TextView tv_distance;
		private TextView tv_information;
		private TextView tv_address;
		private TextView tv_price;
		private TextView tv_setmeal;// 1 单次 2 套餐

	}
}
