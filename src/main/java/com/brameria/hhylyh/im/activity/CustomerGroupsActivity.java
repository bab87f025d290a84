/*
 * Shows the signed-in nurse's customer groups in an expandable list, and offers ways to create
 * groups, manage groups and search customers. The nurse id is read before the views are built.
 * Each onResume fetches the groups again, so coming back from the create or manage screens redraws
 * the list with a fresh adapter. The settings icon opens a drop-down popup; clicks on its two rows
 * and on the search bar all go through onClickEvent.
 */
package com.brameria.hhylyh.im.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.im.adapter.CustomerGroupsExpendListAdapter;
import com.brameria.hhylyh.im.bean.CustomerGroupBean;
import com.brameria.hhylyh.im.response.CustomerGroupResponse;
import com.brameria.hhylyh.utils.TurnToActivityUtils;
import com.brameria.hhylyh.widget.ExpandableListViewForScrollView;

import java.util.List;

public class CustomerGroupsActivity extends BaseActivity {
	private ExpandableListViewForScrollView expandlistView;
	private CustomerGroupsExpendListAdapter groupsExpendListAdapter;
	private ImageView iv_right;
	private LinearLayout ll_right2;
	private String nurseid;
	private PopupWindow mPopupWindow;
	private LinearLayout ll_search;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_customer_group);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// nurseid is read here so it is already set when onResume first sends the group request.
		nurseid = softApplication.getUserInfo().nurseid;
	}

	@Override
	public void initView() {
		showTitle(this, "我的分组");
		dealBack(this);
		expandlistView = (ExpandableListViewForScrollView) findViewById(R.id.ex_list);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		ll_right2 = (LinearLayout) findViewById(R.id.ll_right2);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		iv_right.setBackgroundResource(R.drawable.shezhi);
		ll_right2.setVisibility(View.VISIBLE);
		// Registering the activity itself as the listener sends these clicks to onClickEvent.
		ll_right2.setOnClickListener(this);
		ll_search.setOnClickListener(this);

		initExpandListView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Fetching again on every resume keeps the list current after the create and manage
		// screens close; the owner type and relation type are passed as fixed strings.
		getCustomerGroup(nurseid, "1006", "1");
	}
	@Override
	public void dealLogicAfterInitView() {
		
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// ll_add_group and ll_modifine_group live in the popup layout; their clicks reach this
		// switch because showPopupWindow registers this activity on them.
		case R.id.ll_right2:
			showPopupWindow(iv_right);
			break;
		case R.id.ll_add_group:
			TurnToActivityUtils.turnToActivty(this, new Intent(),
					CreatCustomerGroupActivity.class);
			break;
		case R.id.ll_modifine_group:
			TurnToActivityUtils.turnToActivty(this, new Intent(),
					ManagerCustomerGroupListActivity.class);
			break;
		case R.id.ll_search:
			TurnToActivityUtils.turnToActivty(this, new Intent(),
					SearchCustomerActivity.class);
			break;
		default:
			break;
		}

	}

	/**
	 * 请求获取分组数据
	 * 请求参数：{"ownerid":"","ownertype":"","relationtype":""}
	 * 返回示例：{"code":0,"msg":"","groupinfo":[{}]}
	 */
	private void getCustomerGroup(String ownerid,String ownertype,String relationtype) {
		getNetWorkDate(RequestMaker.getInstance().getCustomerGroupRequest(ownerid,
				ownertype, relationtype),
				new HttpRequestAsyncTask.OnCompleteListener<CustomerGroupResponse>() {
					@Override
					public void onComplete(CustomerGroupResponse result,
							String msg) {
						// A null result means no parsed response came back; a nonzero code shows
						// the server's own message and leaves the list as it was.
						if (result != null) {
							if (result.code == 0) {
								initExpendListData(result.groupinfo);// 初始化数据
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("服务器异常");
						}
					}
				});
	}

	/**
	 * 初始化expandlistView
	 */
	private void initExpandListView() {
		// Passing null removes the default expand arrow; the click handler swaps the row's
		// imageView2 drawable instead.
		expandlistView.setGroupIndicator(null);
		expandlistView.setSelection(0);
		expandlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				ImageView iv = (ImageView) v.findViewById(R.id.imageView2);
				if (parent.expandGroup(groupPosition)) {
					expandlistView.collapseGroup(groupPosition);
					iv.setImageDrawable(getResources().getDrawable(
							R.drawable.xiala));
				} else {
					expandlistView.expandGroup(groupPosition);
					iv.setImageDrawable(getResources().getDrawable(
							R.drawable.sanjiao));
				}
				// Returning false leaves the click to ExpandableListView's own default handling as
				// well.
				return false;
			}
		});
	}

	/**
	 * 显示组的数据
	 */
	private void initExpendListData(List<CustomerGroupBean> groupinfo) {

		// An empty list also replaces the adapter, so the screen always shows the latest result.
		// groupinfo must not be null.
		if (groupinfo.size() > 0) {
			groupsExpendListAdapter = new CustomerGroupsExpendListAdapter(this,groupinfo);
			expandlistView.setAdapter(groupsExpendListAdapter);
		} else {
			groupsExpendListAdapter = new CustomerGroupsExpendListAdapter(this,groupinfo);
			expandlistView.setAdapter(groupsExpendListAdapter);
		}

	}
	/**
	 * 显示修改，新建选项框
	 */
	@SuppressWarnings("deprecation")
	private void showPopupWindow(ImageView iv_right) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = mLayoutInflater.inflate(R.layout.pop_modifine_creat_, null, false);
		// The popup and its row listeners are built only on first use; later calls reuse the same
		// window and only show it again.
		if (mPopupWindow == null) {
			LinearLayout ll_add_group = (LinearLayout) contentView
					.findViewById(R.id.ll_add_group);
			LinearLayout ll_modifine_group = (LinearLayout) contentView
					.findViewById(R.id.ll_modifine_group);
			ll_add_group.setOnClickListener(this);
			ll_modifine_group.setOnClickListener(this);
			mPopupWindow = new PopupWindow(contentView,LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable());//设置成透明，显示全屏点击弹出窗口外区域消失。
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The offsets are converted from dp so the popup sits in the same place on any screen
		// density; it is shifted left of and below the icon.
		mPopupWindow.showAsDropDown(iv_right,dpToPx(this, -90),dpToPx(this, 15));
		
		// Dismisses the popup on any touch that reaches this listener; returning false does not
		// consume the event.
		contentView.setOnTouchListener(new View.OnTouchListener() {  
	           @Override  
	           public boolean onTouch(View v, MotionEvent event) {  
	               // 触摸弹出框内容时关闭弹出框
	               if(mPopupWindow !=null && mPopupWindow.isShowing()){                  
	            	   mPopupWindow.dismiss();  
	                }  
	               return false;  
	           }  
	       });
	}
	
	/**
	 * Multiplies by the screen density and adds 0.5 before the int cast; for example, 15 dp at
	 * density 2.0 gives 30.5, cast to 30, and -90 dp gives -179.5, which the cast truncates toward
	 * zero to -179.
	 */
	private static  int dpToPx( Context context,int dp) {
	    return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
	}
	}
