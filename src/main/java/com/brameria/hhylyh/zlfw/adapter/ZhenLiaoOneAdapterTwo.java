/*
 * Binds each YuYueBean appointment in the base adapter's item list to a reusable list row showing
 * customer name, mobile number, date and time fields derived from the begin time, and a status
 * label. getView inflates a row only when no recycled view is passed, caches its text views in a
 * ViewHolder tag, then rewrites every shown field for the current position. The numeric status
 * chooses either a visible text marker or, for one code, a tappable return-visit view. Taps on
 * that view go to the ReturnVisit listener set by the owning screen, and are ignored while none is
 * set.
 */
package com.brameria.hhylyh.zlfw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;

public class ZhenLiaoOneAdapterTwo extends MyBaseAdapter<YuYueBean> {

	/**
	 * Kept so getView can inflate row layouts with it.
	 */
	private Context mContext;
	private View vv;
	public ZhenLiaoOneAdapterTwo(Context context) {
		super(context);
		this.mContext = context;
	}

	public String intt;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated and their views looked up only once; a recycled convertView carries
		// its holder in the tag set below, so later binds skip findViewById.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// No parent is passed, so the row is not attached here; the list attaches the returned
			// view itself.
			convertView = View.inflate(mContext, R.layout.zhenliao_adaptertwo,
					null);
			holder.zhenliao_name = (TextView) convertView.findViewById(R.id.zhenliao_name);
			holder.zhenliao_month = (TextView) convertView.findViewById(R.id.zhenliao_month);
			holder.zhenliao_week = (TextView) convertView.findViewById(R.id.zhenliao_week);
			holder.zhenliao_shifen = (TextView) convertView.findViewById(R.id.zhenliao_shifen);
			holder.states_marker = (TextView) convertView.findViewById(R.id.states_marker);
			holder.states_huifang = (TextView) convertView.findViewById(R.id.states_huifang);
			holder.phone = (TextView) convertView.findViewById(R.id.zhenliao_mobile);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listener created further down can capture this position's
		// bean.
		final YuYueBean bean = getItemList().get(position);
 		holder.zhenliao_name.setText(bean.customername);
 		holder.zhenliao_month.setText(DateUtil.getMMDDHHmmString(bean.begintime));
 		holder.zhenliao_week.setText(DateUtil.dayForWeek(DateUtil.dayForWeek(bean.begintime)));
 		holder.zhenliao_shifen.setText(DateUtil.getMMDDHHmmStringShiFen(bean.begintime));
 		holder.phone.setText(bean.customermobile);
 		// Map the appointment status code to its label; 3502 shows the return-visit marker instead
 		int istatus = Integer.parseInt(bean.status);
 		// A null or non-numeric status makes the parse above throw NumberFormatException rather
 		// than reach default. Every branch sets both views' visibility because a recycled row may
 		// still show the other view from its previous use.
 		switch (istatus) {
			case 3000:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("未处理");
				break;
			case 3001:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("未确认");
				break;
			case 3101:
			case 3112:
			case 3122:
			case 3132:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("用户取消");
				break;
			case 3111:
			case 3121:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("医生取消");
				break;
			case 3131:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("护士取消");
				break;
			case 3201:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("已确认");
				break;
			case 3301:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("未通过");
				break;
			case 3401:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("就诊中");
				break;
			case 3501:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("未付款");
				break;
			// No marker text is set here because the marker is hidden. A recycled row's old label
			// stays in it until another branch overwrites it. Tapping the return-visit marker hands
			// the row to the screen's huiFang callback.
			case 3502:
				holder.states_marker.setVisibility(View.GONE);
				holder.states_huifang.setVisibility(View.VISIBLE);
				// A fresh listener is set on each bind so a tap reports this position's bean, not
				// the one the recycled row held before; the other branches set this view to GONE,
				// so a stale listener cannot be tapped.
				holder.states_huifang.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (returnvisit != null) {
							returnvisit.huiFang(bean);
						}
					}
				});
				break;
			case 3601:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("已评价");
				break;
			case 3701:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("爽约");
				break;
			case 3702:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("用户爽约");
				break;
			case 3801:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("已过期");
				break;
			// Any unlisted code, such as 9999, lands here and shows the same label as 3801.
			default:
				holder.states_marker.setVisibility(View.VISIBLE);
				holder.states_huifang.setVisibility(View.GONE);
				holder.states_marker.setText("已过期");
				break;
		}
		return convertView;
	}
	public ReturnVisit getReturnVisit() {
		return returnvisit;
	}
	/**
	 * getView reads the field at tap time, so a listener set after the rows were bound is still
	 * used.
	 */
	public void setReturnvisit(ReturnVisit returnvisit) {
		this.returnvisit = returnvisit;
	}
	public ReturnVisit returnvisit;
	/**
	 * Implemented by the hosting screen to handle a return-visit tap for one appointment.
	 */
	public interface ReturnVisit{
		public void huiFang( YuYueBean bean );
	}

	/**
	 * Holds a row's text views so a recycled row can be rebound without searching its view tree
	 * again.
	 */
	class ViewHolder{
		TextView zhenliao_name,zhenliao_month,zhenliao_week,
 		zhenliao_shifen,daichuli,states_marker,states_huifang,phone;
	}
	
}
