/*
 * Binds NurseNoServiceOrderInfoBean items to rows of item_no_service_home, reusing each inflated
 * row through a ViewHolder kept in the view's tag. For each call it reads the bean at that
 * position from getItemList and fills in the time, title, status text, patient line, address and a
 * profit line whose amount is coloured. Fields behind null or empty checks are not cleared when
 * missing, so a recycled row can keep text from an earlier item.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.NurseNoServiceOrderInfoBean;

import java.text.DecimalFormat;

public class HomepageJourneyAdapter extends MyBaseAdapter<NurseNoServiceOrderInfoBean> {

	public String intt;
	private Context mContext;
	private LayoutInflater mInflater;

	public HomepageJourneyAdapter(Context context) {
		super(context);
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the layout's root layout params from the XML are
			// not applied to the row.
			convertView = mInflater.inflate(R.layout.item_no_service_home, null);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_rob = (TextView) convertView.findViewById(R.id.tv_rob);
			holder.tv_title_name = (TextView) convertView.findViewById(R.id.tv_title_name);
			holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.tv_information = (TextView) convertView.findViewById(R.id.tv_information);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_service_des = (TextView) convertView.findViewById(R.id.tv_service_des);//状态描述
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		NurseNoServiceOrderInfoBean bean = this.getItemList().get(position);
		if(!StringUtil.isNullOrEmpty(bean.goodsName)) {
			holder.tv_title_name.setText(bean.goodsName);
		}

		String dateStr = bean.dateStr;
		if (dateStr != null) {
			holder.tv_time.setText("" + bean.dateStr);
		}
		if(!StringUtil.isNullOrEmpty(bean.statusDes)){
			holder.tv_service_des.setText(bean.statusDes);//状态描述
		}
		if (!StringUtil.isNullOrEmpty(bean.patientName)){
			holder.tv_information.setText(bean.patientName);
		}
		String sex = "";
		// Sex code 1001 gives "(男)" and 1002 gives "(女)". Any other code leaves the tag empty.
		if (1001 == bean.patientSexcode) {
			sex = "(男)";
		} else if (1002 == bean.patientSexcode) {
			sex = "(女)";
		}
		// Either branch replaces the name set above. With a null name, the string concatenation
		// shows the literal text null before the sex tag, and the age is left out.
		if(bean.patientName!=null) {
			holder.tv_information.setText(bean.patientName + " " + sex + "   " + bean.age);
		}else {
			holder.tv_information.setText(bean.patientName + " " + sex );
		}
		if(!StringUtil.isNullOrEmpty(bean.bookedAddress)) {
			holder.tv_address.setText(bean.bookedAddress);
		}
		// When a detail address is present, it replaces the bookedAddress text set just above.
		if(!StringUtil.isNullOrEmpty(bean.bookedAddressDetail)) {
			holder.tv_address.setText(bean.bookedAddressDetail);
		}
		// For example, a profit of 12.5 gives "此单可赚12.50元". The span runs from index 4 to
		// length-1, so only "12.50" is red and the four-character prefix and the trailing 元 keep
		// the default colour.
		String priceStr ="此单可赚" + new DecimalFormat("0.00").format(bean.profit) + "元";
		SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(redPriceColor);
		builder.setSpan(redSpan, 4, priceStr.length() -1 ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.tv_price.setText(builder);
		return convertView;
	}
	/**
	 * This is parsed once per adapter instance and shared by the price span of every row.
	 */
	private int redPriceColor = Color.parseColor("#ff5f5c");

	class ViewHolder {
		private TextView tv_time,tv_rob, tv_title_name, tv_distance, tv_information, tv_address, tv_price, tv_service_des;
		// 时间 抢单 标题  距离 病人信息 地址  价格  状态描述
		private ImageView iv_icon;
	}

}
