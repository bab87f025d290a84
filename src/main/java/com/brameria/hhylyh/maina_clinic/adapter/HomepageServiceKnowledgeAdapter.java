/*
 * Shows homepage knowledge cards with a cover image, author, class label and either a countdown or
 * a status panel. Tapping a row opens WebActivityForHome with the card's detailUrl. A background
 * thread started by start(true) lowers classExt.delay by one each second on cards whose status is
 * "0". getView turns that delay into day, hour, minute and second text, so the countdown on screen
 * only moves when the list is drawn again. The thread and getView read and write the same item
 * list.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.maina_clinic.bean.HomePageAllNewsInfoBean;

public class HomepageServiceKnowledgeAdapter extends MyBaseAdapter<HomePageAllNewsInfoBean.CardList> {

	private Context mContext;


	public HomepageServiceKnowledgeAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView( int position,  View convertView,  ViewGroup parent) {
		final HomePageAllNewsInfoBean.CardList bean = (HomePageAllNewsInfoBean.CardList) getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_homepage_service_knowledge_adapter, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);

			holder.iv_doctor_icon = (ImageView) convertView.findViewById(R.id.iv_doctor_icon);
			holder.tv_doctor_name = (TextView) convertView.findViewById(R.id.tv_doctor_name);
			holder.tv_docotor_hospital = (TextView) convertView.findViewById(R.id.tv_docotor_hospital);

			holder.tv_time =  convertView.findViewById(R.id.tv_time);
			holder.tv_class =  convertView.findViewById(R.id.tv_class);
			holder.rl_status =  convertView.findViewById(R.id.rl_status);
			holder.ll_time =  convertView.findViewById(R.id.ll_time);
			holder.ll_main =  convertView.findViewById(R.id.ll_main);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

        }
		// The listener is set again on every bind so that it captures this position's bean, not
		// the bean a recycled row showed before.
		holder.ll_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, WebActivityForHome.class);
				intent.putExtra("webInfo", bean.detailUrl);
				intent.putExtra("ifNavigation","0");
				intent.putExtra("isshare",1);
				mContext.startActivity(intent);
			}
		});
		if (bean.pic!= null && bean.pic.size() > 0) {
			// The first pic entry is JSON text. Its "url" value, with the suffix "_indeximg44"
			// added, is passed to the image loader.
			JSONObject object = JSONObject.parseObject(bean.pic.get(0));
			String url = object.getString("url");
			RoundBitmapUtil.getInstance().displayImageNormal(url+"_indeximg44", holder.iv_icon, mContext);
		}
			holder.tv_title.setText(bean.title);
			// bean.author and bean.classExt are used without null checks, so every card must carry
			// both.
			RoundBitmapUtil.getInstance().displayImage(bean.author.icon, holder.iv_doctor_icon, mContext);
			holder.tv_doctor_name.setText(bean.author.name);

			holder.tv_docotor_hospital.setText(bean.author.hospital);

			// Type "1" and type "5" show their labels. Any other type, or an empty one, hides
			// tv_class.
			if (!StringUtil.isNullOrEmpty(bean.type)){
				switch (bean.type){
					case "1":holder.tv_class.setVisibility(View.VISIBLE);holder.tv_class.setText("微课堂");break;
					case "5":
						holder.tv_class.setVisibility(View.VISIBLE);holder.tv_class.setText("课堂");break;
					default:holder.tv_class.setVisibility(View.GONE);break;
				}

			}else {
				holder.tv_class.setVisibility(View.GONE);
			}

			if (!StringUtil.isNullOrEmpty(bean.classExt.status)){
				// Status "0" shows the countdown row, or the status panel once delay has reached
				// 0. Status "1" shows the status panel. Other values hide both. An empty status
				// leaves both as the recycled row had them.
				switch (bean.classExt.status){
					case "0":
						holder.ll_time.setVisibility(View.VISIBLE);
						holder.tv_class.setVisibility(View.GONE);
						if (bean.classExt.delay==0){
							holder.rl_status.setVisibility(View.VISIBLE);
							holder.ll_time.setVisibility(View.GONE);

						}else {
							holder.rl_status.setVisibility(View.GONE);
							// For example, a delay of 90061 seconds gives day 1 (86400), hour
							// (3661)/3600 = 1, min 61/60 = 1 and second 1, which is shown as
							// "剩余时间:1天01时01分01秒".
							int day = bean.classExt.delay/(60*60*24);
							int hour = (bean.classExt.delay - day*24*3600)/3600;
							int min = (bean.classExt.delay - day*24*3600 - hour*3600)/60;
							int second = (bean.classExt.delay - day*24*3600 - hour*3600 - min*60);
							String hourStr = "" + hour;
							String minStr = "" + min;
							String secondStr = "" + second;
							// Hours, minutes and seconds are padded to two digits; days are not.
							if (hour<10){
								hourStr = "0" + hourStr;
							}
							if (min<10){
								minStr = "0" + minStr;
							}
							if (second < 10){
								secondStr = "0" + secondStr;
							}
							String timeStr = "剩余时间:";
							// The text starts at the largest unit that is not zero. For example, a
							// delay of 59 reaches the last branch and shows "剩余时间:59秒".
							if (day>0){
								timeStr = "剩余时间:"+day+"天"+hourStr+"时"+minStr+"分"+secondStr+"秒";
							}else if (day ==0 && hour>0){
								timeStr = "剩余时间:"+hourStr+"时"+minStr+"分"+secondStr+"秒";
							}else if (day ==0 && hour ==0 && min>0){
								timeStr = "剩余时间:"+minStr+"分"+secondStr+"秒";
							}else if (day ==0 && min ==0 && hour ==0){
								timeStr = "剩余时间:"+secondStr+"秒";
							}
							holder.tv_time.setText(timeStr);

						}
						break;
					case "1":
						holder.rl_status.setVisibility(View.VISIBLE);
						holder.ll_time.setVisibility(View.GONE);
						holder.tv_class.setVisibility(View.GONE);
						break;
					default:holder.rl_status.setVisibility(View.GONE);
						holder.ll_time.setVisibility(View.GONE);break;
				}
			}


		return convertView;
	}
	/**
	 * The handle is kept so that a later start(true) can interrupt the countdown already running.
	 */
	private Thread thread ;

	/**
	 * 启动每秒递减剩余时间的倒计时线程
	 * @param run true 时启动
	 */
	public void start(boolean run){
		// start(false) leaves a running countdown alone; a new start replaces it.
		if (run){
			// Interrupting makes the old thread's current or next sleep throw
			// InterruptedException, and the catch then breaks its loop.
			if (thread != null) {
				thread.interrupt();
			}

			thread = new Thread(){
				@Override
				public void run() {
					while (true) {
						try {
							// The loop keeps running while the list exists and its size differs
							// from result. With result at 0, a null or empty list ends the thread.
							if (getItemList() != null && result != getItemList().size()) {
								sleep(1000);
								for (HomePageAllNewsInfoBean.CardList cardList : getItemList()) {
									if (cardList.classExt.status != null && cardList.classExt.status.equals("0")) {
										// The delay stops at 0 and never goes negative. getView
										// treats 0 as the point to switch from the countdown to
										// the status panel.
										if (cardList.classExt.delay > 0) {
											cardList.classExt.delay--;
										}

									}
								}
							} else {
								break;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							break;
						}
					}
				}
				};

				thread.start();
		}
	}
	/**
	 * Compared with the list size on each pass of the countdown loop; a match ends the thread.
	 */
	int result = 0;
	class ViewHolder {
		TextView tv_title, tv_doctor_name,tv_time,tv_class,tv_docotor_hospital;
		ImageView iv_icon,iv_doctor_icon;
		RelativeLayout rl_status;
		LinearLayout ll_time, ll_main;
	}

}
