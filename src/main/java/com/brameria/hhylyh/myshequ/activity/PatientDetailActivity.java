/*
 * Shows one phone-consultation order for a patient and lets the doctor start or give up the call.
 * The order id and a status string come from the launching Intent in setContentLayout. initView
 * binds the views and hides the two action buttons unless the status is 1302, and onResume reloads
 * the order each time the screen comes back to the front. initData fills the patient fields and
 * the image grid; tapping an image opens PopWinForImage, a full-screen pager over the same list.
 * The confirm button requests the call and reports the reply in a small dialog, while the cancel
 * button passes the order id to GiveUpPhoneCallActivity.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.main.widget.NoScrollGridView;
import com.brameria.hhylyh.myshequ.adapter.PatientDetailAdapter;
import com.brameria.hhylyh.myshequ.adapter.PatientDetailViewPagerAdapter;
import com.brameria.hhylyh.myshequ.bean.ImgListBean;
import com.brameria.hhylyh.myshequ.response.DoCallResponse;
import com.brameria.hhylyh.myshequ.response.PhoneDetailResponse;
import com.brameria.hhylyh.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者详情的界面
 */
public class PatientDetailActivity extends BaseActivity {

	private TextView tv_name, tv_age, tv_sex, tv_order, tv_detail, tv_cancel,
			tv_confim,tv_patientDetail_cancel,tv_patientDetail_confim;
	private NoScrollGridView gridView;// 图片的gridView
	private PatientDetailAdapter adapter;
	private LinearLayout ll_left_patientDetail;

	private PopWinForImage popWinForImage;// 查看大图的弹框
	
	/**
	 * Set from the Intent extra "orderid" and reused for the detail load, the call request and the
	 * give-up screen.
	 */
	private String orderid = "";
	/**
	 * Replaced by the server's image list on each load; the grid's click handler reads this field
	 * when tapped, so it indexes the list from the latest load.
	 */
	private List<ImgListBean> totalList = new ArrayList<ImgListBean>();// 图片列表
	private Context mContext = this;
	private String status = "";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_patient_detail);
		orderid = getIntent().getStringExtra("orderid");
		status = getIntent().getStringExtra("status");
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		tv_name = (TextView) findViewById(R.id.tv_patientDetail_name);
		tv_age = (TextView) findViewById(R.id.tv_patientDetail_age);
		tv_sex = (TextView) findViewById(R.id.tv_patientDetail_sex);
		tv_order = (TextView) findViewById(R.id.tv_patientDetail_order);
		tv_detail = (TextView) findViewById(R.id.tv_patientDetail_detail);
		// These ids are the same ones looked up for tv_patientDetail_cancel and
		// tv_patientDetail_confim below, so each pair of fields holds the same view and the later
		// setOnClickListener calls just register this activity again.
		tv_cancel = (TextView) findViewById(R.id.tv_patientDetail_cancel);
		tv_confim = (TextView) findViewById(R.id.tv_patientDetail_confim);
		gridView = (NoScrollGridView) findViewById(R.id.gridView_patientDetail);
		ll_left_patientDetail = (LinearLayout) findViewById(R.id.ll_left_patientDetail);
		tv_patientDetail_cancel = (TextView) findViewById(R.id.tv_patientDetail_cancel);
		tv_patientDetail_confim= (TextView) findViewById(R.id.tv_patientDetail_confim);

		// Both action buttons stay visible only when status equals 1302; any other status hides
		// both, so neither the call nor the give-up screen can be started from here.
		if(!status.equals("1302")){
			tv_patientDetail_confim.setVisibility(View.GONE);
			tv_patientDetail_cancel.setVisibility(View.GONE);
		}
		tv_patientDetail_confim.setOnClickListener(this);
		tv_patientDetail_cancel.setOnClickListener(this);
		ll_left_patientDetail.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		tv_confim.setOnClickListener(this);
	}


	
	@Override
	protected void onResume() {
		
		// Loading here rather than in initView refreshes the order every time the activity
		// resumes, for example after returning from GiveUpPhoneCallActivity.
		initData(orderid);
		super.onResume();
	}

	/**
	 * Filled from the order detail by string concatenation, so a null value from the server
	 * becomes the text "null".
	 */
	private String doctoraccountid;

	private String accountid;

	@Override
	public void dealLogicAfterInitView() {

	}

	private void initData(String orderId) {

		getNetWorkDate(RequestMaker.getInstance()
				.getPhoneCallDetail(orderId),
				new HttpRequestAsyncTask.OnCompleteListener<PhoneDetailResponse>() {

					@Override
					public void onComplete(PhoneDetailResponse result,
							String resultString) {
						System.out.println("result===============" + result);
						if (result != null) {
							tv_name.setText(""
									+ result.orderDetailBean.name);
							tv_age.setText(""
									+ result.orderDetailBean.age);
							doctoraccountid = ""
									+ result.orderDetailBean.doctoraccountid;
							accountid = ""
									+ result.orderDetailBean.accountid;
							tv_detail.setText(""
									+ result.orderDetailBean.diseasediscreption);
							// A sexcode of 1 shows 女; every other value, including 0, shows 男.
							tv_sex.setText(result.orderDetailBean.sexcode ==1 ?"女":"男");
							// A chargemoney of 30 gives "30元/次(" followed by the specification and
							// a closing ")".
							tv_order.setText(result.orderDetailBean.chargemoney + "元/次" + "("
									+ result.orderDetailBean.specification + ")");
							// A new adapter is built and the item listener is set again on each
							// load, so every resume rebuilds the grid from the fresh list.
							totalList = result.imgList;
							adapter = new PatientDetailAdapter(totalList,
									mContext);
							adapter.notifyDataSetChanged();
							gridView.setAdapter(adapter);
							gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									String url = totalList.get(position).imgurl;
									// The popup gets the whole list plus the tapped index, so its
									// pager opens on the tapped image and can swipe to the others;
									// it is centered over the root view with id
									// activity_patient_detail.
									popWinForImage = new PopWinForImage(PatientDetailActivity.this,totalList,position);
									popWinForImage.setFocusable(true);
									popWinForImage.showAtLocation((View) findViewById(R.id.activity_patient_detail), Gravity.CENTER, 0, 0);
								}
							});
						} else {
							// On a null result only the toast appears; the fields keep whatever
							// text they showed before.
							showToast("服务器异常");
						}
					}
				});

	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.ll_left_patientDetail:// 返回点击事件
			onBackPressed();
			break;
		case R.id.tv_patientDetail_cancel://放弃通话点击事件
			Intent intent = new Intent().setClass(mContext, GiveUpPhoneCallActivity.class);
			intent.putExtra("orderid", orderid);
			startActivity(intent);
			break;
		case R.id.tv_patientDetail_confim://确认通话点击事件
			// deleteTimeData sends the call request for orderid and shows the reply in a dialog.
			deleteTimeData();
			break;
		}
	}

	
	
	
	
	/**
	 * 接通电话
	 */
	protected void deleteTimeData() {
		// A reply code of "0" shows 正在接通, any other code shows the server's msg text, and a null
		// result shows nothing.
		getNetWorkDate(RequestMaker.getInstance().getDoCall(orderid),
				new HttpRequestAsyncTask.OnCompleteListener<DoCallResponse>() {
					
					@Override
					public void onComplete(DoCallResponse result, String resultString) {
						if (result != null) {
							if(result.code.equals("0")){
								showtModifyConfirmDialog("正在接通");
							}else {
								showtModifyConfirmDialog(result.msg);
							}
						}
					}
				});
	}

	
	
	/**
	 * Shows msg in a centered modal dialog inflated from dialog_modify_service1 and sized from the
	 * screen: on a 1080 x 1920 display the width is 1080 * 4 / 5 = 864 and the height 1920 * 2 / 5
	 * = 768 pixels. The yes button only dismisses the dialog.
	 */
	private void showtModifyConfirmDialog(final String msg) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.dialog_modify_service1,
				null);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5; // 宽度
		lp.height = getResources().getDisplayMetrics().heightPixels * 2 / 5; // 高度
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
		TextView orderdetail_modify_tv = (TextView) dialog.findViewById(R.id.dialog_orderdetail_modify_tv);
		TextView orderdetail_modify_yes = (TextView) dialog.findViewById(R.id.dialog_orderdetail_modify_yes);

		orderdetail_modify_tv.setText(msg);
		orderdetail_modify_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	
	
	
	
	

	// 弹出大图的 弹框
	class PopWinForImage extends PopupWindow {
		private PatientDetailViewPagerAdapter patientDetailViewPagerAdapter;
		private MyImageView imageViewForPopWin;
		private ViewPager viewPager;
		private TextView popWin_textView;
		private Context context;
		private int position;
		private List<String> imageList = new ArrayList<String>();
		private String urlForImage;
		private View popView;
		private List<ImgListBean> imgList = new ArrayList<ImgListBean>();

		/**
		 * The pop view is inflated first because initPopView looks up the pager and counter inside
		 * it, and initPopView must run before initPopData, which sets the adapter on that pager;
		 * position is the index tapped in the grid.
		 */
		public PopWinForImage(Activity mContext,List<ImgListBean> totalList,int position) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popView = inflater.inflate(R.layout.item_orderdetail_image, null);
			this.context = mContext;
			this.imgList = totalList;
			this.position = position;
			initPopView();
			initPopData();
			
		}

		private void initPopView() {
			viewPager = (ViewPager) popView
					.findViewById(R.id.popWin_orderDetail_vp);
			popWin_textView = (TextView) popView
					.findViewById(R.id.popWin_orderDetail_count);
		}

		@SuppressWarnings("deprecation")
		private void initPopData() {
			setContentView(popView);
			// Matching the parent in both directions makes the popup cover the screen, with the
			// dark color drawable behind the pager.
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setFocusable(true);
			setAnimationStyle(R.style.PopupAnimation);
			ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.gerenxinxi4b4b4b));
			setBackgroundDrawable(dw);
			
			
			patientDetailViewPagerAdapter = new PatientDetailViewPagerAdapter(context, imgList);
			patientDetailViewPagerAdapter.notifyDataSetChanged();
			viewPager.setAdapter(patientDetailViewPagerAdapter);
			// Opens on the tapped image and sets the counter to match: position 2 in a list of 5
			// reads "3/5".
			viewPager.setCurrentItem(position);
			popWin_textView.setText((position + 1) + "/" + imgList.size());
             
			// A click reported by the pager adapter closes the whole popup, whichever page was
			// clicked.
			patientDetailViewPagerAdapter.setSetOnClickListener(new PatientDetailViewPagerAdapter.setOnClickListener() {
                
				@Override
				public void setOnClickListener(int position) {
					PopWinForImage.this.dismiss();
				}
			});
			
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// onPageScrolled reports the leftmost visible page, so during a swipe the
					// counter can still show the page being left; once the scroll settles the
					// reported position is the new page and the count follows it.
					popWin_textView.setText((position + 1) + "/"
							+ imgList.size());
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			
		}
	}

}
