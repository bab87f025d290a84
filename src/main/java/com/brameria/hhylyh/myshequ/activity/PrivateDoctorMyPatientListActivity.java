/*
 * Shows a doctor's private-patient screen: a chat history fragment above a list of patient orders,
 * or a panel for opening the service. Each onResume asks the server whether the service is open;
 * an isOpen of "1" hides the panel and loads the order list, while "0" shows the panel, whose
 * button opens a web page for setting up the service. An EventBus event tagged
 * privateDoctoracceptRefush refreshes both the fragment and the order list, with registration in
 * initView paired with unregistration in onDestroy. Requests go through getNetWorkDate, which
 * skips them when no network is available.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.pridatec.im.activity.BaseChatActivity;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.vo.ChatActivityType;
import com.pridatec.im.vo.IntoChatVo;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.fragment.PrivateDoctorChatAllHistoryFragment;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.myhuizhen.response.DoctorOrderListResponse;
import com.brameria.hhylyh.myshequ.adapter.PrivateDoctorAdapter;
import com.brameria.hhylyh.myshequ.response.AcceptResponse;
import com.brameria.hhylyh.myshequ.response.PrivateDoctorOpenServiceResponse;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.widget.ListViewForScrollView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PrivateDoctorMyPatientListActivity extends BaseChatActivity implements View.OnClickListener
{
	/**
	 * Added to the fl_list container in initView and refreshed by the EventBus handler.
	 */
	PrivateDoctorChatAllHistoryFragment cFragment;
	private LinearLayout ll_emputyView;
	private ListViewForScrollView lv_doctor_patient_apply_for_order;// 患者申请订单的listView
	private ScrollView private_doctor_list_scrollView;
	private PrivateDoctorAdapter adapter;
	/**
	 * Read again from the logged-in user's staffid before each request rather than once.
	 */
	private String doctorid;
	private LinearLayout fl_list_ll;
	FragmentTransaction ft;
	private ImageView img_back;
	private SoftApplication softApplication;
    private LinearLayout open_service_linearLayout;
    private TextView tv_open_service;          // 开通服务
    
    private LinearLayout ll_left;
	private TextView tv_title, tv_right;
	private LinearLayout ll_right;

	@Override
	public void initView()
	{
		// Registering here lets the @Subscriber handler below receive posted events; onDestroy
		// unregisters to match.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_private_doctor_my_patient_list);
		softApplication=(SoftApplication) getApplicationContext();
		private_doctor_list_scrollView = (ScrollView) findViewById(R.id.private_doctor_list_ScrollView);
		
		// 开通服务
		open_service_linearLayout=(LinearLayout) findViewById(R.id.open_service_LinearLayout);
		tv_open_service=(TextView) findViewById(R.id.tv_open_service);
		tv_open_service.setOnClickListener(this);
		
		ll_emputyView = (LinearLayout) findViewById(R.id.ll_emputyView);
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setOnClickListener(this);
		adapter = new PrivateDoctorAdapter(this);
		lv_doctor_patient_apply_for_order = (ListViewForScrollView) findViewById(R.id.lv_doctor_patient_apply_for_order);
		lv_doctor_patient_apply_for_order.setAdapter(adapter);
		fl_list_ll=(LinearLayout) findViewById(R.id.fl_list);
		Log.i("zhuds", "==========PrivateDoctorMyPatientListActivity======initView=======");
		cFragment = new PrivateDoctorChatAllHistoryFragment();
		ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fl_list, cFragment);
		// commitAllowingStateLoss commits even if the activity's state has already been saved,
		// where commit would throw.
		ft.commitAllowingStateLoss();

	}

	@Override
	public ChatActivityType setChartType()
	{
		return ChatActivityType.Other;
	}

	@Override
	public void initIm()
	{

	}

	@Override
	public void afterInitView()
	{
		tv_title.setText("我的患者");
		tv_right.setText("订单");
		ll_right.setVisibility(View.VISIBLE);
		ll_left.setOnClickListener(this);
	}

	@Override
	public IntoChatVo setChatVo()
	{
		return null;
	}

	@Override
	public void onMessageGetListener(String messageId, String username, EMMessage message, ChatActivityType chatActivityType)
	{
	}

	/**
	 * Called by EventBus for posts with this tag; the boolean is ignored, and each event reloads
	 * both the chat history and the order list.
	 */
	@Subscriber(tag = "privateDoctoracceptRefush")
	public void privateDoctoracceptRefush(boolean isShow)
	{
		cFragment.refresh();
		getMyOrderList();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The service state is checked on every resume, and the order list is loaded only after
		// the server reports the service as open.
		getPrivateDoctorOpenService();
	}

	@Override
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		 case R.id.ll_left:
			 finish();
			break;
		 case R.id.tv_right:
			 Intent intent2 = new Intent(this, MyIndentActivity.class);
			 startActivity(intent2);
			 break;
	     case R.id.tv_open_service:
	    	 // The page address is the app info's doctororder_address plus the setService page
	    	 // path, with the user's staffid as doctorid; ifNavigation "1" is passed on to
	    	 // WebActivityForHome.
	    	 String appinfo=softApplication.getAppInfo().doctororder_address;
	 		 String url=appinfo+"personaldoctor/html/setService.html?doctorid="+SoftApplication.softApplication.getUserInfo().staffid;
	 		 Intent intent = new Intent(this,WebActivityForHome.class);
	 		 intent.putExtra("webInfo", url);
	 		 intent.putExtra("ifNavigation", "1");
	 		 startActivity(intent);
			break;
		}

	}

    /**
     * 网络请求
     * @param request   请求对象
     * @param onCompleteListener    请求完成回调
     */
	public  void getNetWorkDate(Request request,HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
		
		// Without a network a toast appears, the loading dialog is closed, and the listener is never called.
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			softApplication.requestNetWork(request,onCompleteListener);
		} else {
			ToastUtil.showToast(softApplication,R.string.network_is_not_available);
			DialogUtil.dismissDialog();
		}
		
	}
	/**
	 * Fetches the doctor's orders with the literal argument "1" and shows them, or the empty view
	 * when none come back. Nothing happens when the staffid is null or empty; otherwise a loading
	 * dialog stays up until the reply arrives or getNetWorkDate finds no network.
	 */
	private void getMyOrderList()
	{
		Log.i("zhuds","=========getMyOrderList==========");
		doctorid = SoftApplication.softApplication.getUserInfo().staffid;
		if (!TextUtils.isEmpty(doctorid))
		{
			DialogUtil.showLoadingDialog(this);
			getNetWorkDate(RequestMaker.getInstance().getDoctorOrderListForMyPatient(doctorid, "1"), new HttpRequestAsyncTask.OnCompleteListener<DoctorOrderListResponse>()
			{

				@Override
				public void onComplete(DoctorOrderListResponse result, String resultString)
				{
					Log.i("zhuds","=========DoctorOrderListResponse=========="+(result != null ? result.results : null));
					if (result != null)
					{
						DialogUtil.dismissDialog();
						// With orders, setShowone(1) records that the list is not empty, and the
						// adapter receives the new list.
						if (result.results != null && result.results.size() > 0)
						{
							SharedPrefHelper.getInstance().setShowone(1);
							Log.e("有啊", "1" + result.results.size());
							private_doctor_list_scrollView.setVisibility(View.VISIBLE);
							lv_doctor_patient_apply_for_order.setVisibility(View.VISIBLE);
							ll_emputyView.setVisibility(View.GONE);
							adapter.setList(result.results);
							adapter.notifyDataSetChanged();						
						} else
						{							
							// With no orders the adapter keeps its previous list and is only
							// notified; the list view is hidden, setShowone(0) is stored and the
							// empty view is shown.
							lv_doctor_patient_apply_for_order.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();						
							SharedPrefHelper.getInstance().setShowone(0);
							ll_emputyView.setVisibility(View.VISIBLE);
							Log.e("有啊", "2");
						}
					} else
					{
						// A null result leaves every view as it was and only closes the loading
						// dialog.
						adapter.notifyDataSetChanged();		
						DialogUtil.dismissDialog();
						Log.e("有啊", "3");
					}
				}
			});
		}

	}
	// 接单
	private void getAccept(String order_no)
	{
		// Accepts order order_no; on a reply, a greeting text carrying the doctor's name and
		// avatar and the name and avatar of the user in acceptBean is sent through EMClient to
		// that user's mobile, and result.error is shown as a toast.
		DialogUtil.showLoadingDialog(this);
		getNetWorkDate(RequestMaker.getInstance().getAccept(order_no), new HttpRequestAsyncTask.OnCompleteListener<AcceptResponse>()
		{

			@Override
			public void onComplete(AcceptResponse result, String resultString)
			{
				if (result != null)
				{
					DialogUtil.dismissDialog();
					
					EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
					message.addBody(new EMTextMessageBody("我是您的私人医生"+ softApplication.getUserInfo().name +"服务期限内,我将竭诚为您服务"));
					message.setAttribute("avatar",""+ SharedPrefHelper.getInstance().getHeadUrl());
					message.setAttribute("ename",""+ softApplication.getUserInfo().name);
					message.setAttribute("objavatar",""+ result.acceptBean.getUserInfo().getIconpath());
					message.setAttribute("objename", ""+result.acceptBean.getUserInfo().getName());
					message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
					message.setTo(result.acceptBean.getUserInfo().getMobile());
					EMClient.getInstance().chatManager().sendMessage(message);
					ToastUtil.showToast(PrivateDoctorMyPatientListActivity.this,result.error);
					if (result.acceptBean != null)
					{
						ToastUtil.showToast(PrivateDoctorMyPatientListActivity.this,result.error);
					} else
					{
						ToastUtil.showToast(PrivateDoctorMyPatientListActivity.this,result.error);
					}
				} else
				{
					Log.e("22", "22222");
				}
			}
		});
	}
	/**
	 * Checks whether this doctor has opened the private service. Only a null staffid skips the
	 * request, so unlike getMyOrderList an empty one is still sent. A null bean, or an isOpen
	 * value other than "1" or "0", changes nothing on screen.
	 */
	private void getPrivateDoctorOpenService()
	{
        doctorid = SoftApplication.softApplication.getUserInfo().staffid;
        Log.i("zhy", "--sss--"+SoftApplication.softApplication.getUserInfo().staffid);
		if (doctorid != null)
		{
			DialogUtil.showLoadingDialog(this);
			getNetWorkDate(RequestMaker.getInstance().getDoctorOpenServiceMyPatient(doctorid), new HttpRequestAsyncTask.OnCompleteListener<PrivateDoctorOpenServiceResponse>()
			{

				@Override
				public void onComplete(PrivateDoctorOpenServiceResponse result, String resultString)
				{
					if (result != null)
					{
						// The loading dialog is closed here before getMyOrderList may open its
						// own.
						DialogUtil.dismissDialog();
						if (result.privateDoctorOpenServiceBean != null)
						{
							if (result.privateDoctorOpenServiceBean.getIsOpen().equals("1"))
							{
								Log.e("22", "22xxx222");
								// setShowthree stores the inverse of isOpen: 0 when the service is
								// open, 1 when it is closed.
								SharedPrefHelper.getInstance().setShowthree(0);
								private_doctor_list_scrollView.setVisibility(View.VISIBLE);
								open_service_linearLayout.setVisibility(View.GONE);
								getMyOrderList();
							} else if (result.privateDoctorOpenServiceBean.getIsOpen().equals("0"))
							{
								Log.e("22", "22ccc222");
								SharedPrefHelper.getInstance().setShowthree(1);
								private_doctor_list_scrollView.setVisibility(View.GONE);
								open_service_linearLayout.setVisibility(View.VISIBLE);
							}
						}
					} else
					{
						Log.e("2xx2", "22ccc222");
						DialogUtil.dismissDialog();
					}
				}
			});
		}

	}

	/**
	 * A single callback that receives an Activity.
	 */
	public interface OnFriendAddClickListener
	{
		void onclick(Activity activity);
	}

}
