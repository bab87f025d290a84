/*
 * Shows a nurse's grab-order entries and lets the nurse switch participation for each one.
 * dealLogicBeforeInitView fixes nurseid, then dealLogicAfterInitView calls getRobOrderDetailList.
 * That method merges the followed and the other entries into allnurseList, sorts the list and
 * binds it to the grid. The adapter's checkbox callback leads to getRobOrderDelete, which updates
 * the allnurseList entry at the reported position once the server confirms. Tapping an item opens
 * its introduce URL in WebForRobDetailActivity.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.main.widget.NoScrollGridView;
import com.brameria.hhylyh.myshequ.adapter.RobOrderDetailMineAdapter;
import com.brameria.hhylyh.myshequ.bean.AllhomecareBean;
import com.brameria.hhylyh.myshequ.response.RobOrderDeleteResponse;
import com.brameria.hhylyh.myshequ.response.RobOrderDetailListResponse;
import com.brameria.hhylyh.widget.SortUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 护士抢单详情
 */
public class RobOrderDetailActivity extends BaseActivity {
	private static final String TAG = "RobOrderDetailActivity";
	
	private NoScrollGridView noScrollListView_mine;
	private LinearLayout ll_orderDetail2_left;
	private RobOrderDetailMineAdapter robOrderDetailMineAdapter;
	protected SoftApplication softApplication;
	private UserInfo userInfo;
	private String nurseid;//护士id
	private List<AllhomecareBean> allList = new ArrayList<AllhomecareBean>();//所有关注
	private List<AllhomecareBean> nurseList = new ArrayList<AllhomecareBean>();//已关注
	private List<AllhomecareBean> allnurseList = new ArrayList<AllhomecareBean>();//已关注+所有关注
	private LinearLayout activity_rob_order_detail_ll;

	/**
	 * The activity itself, used for the application context, the adapter and the intents.
	 */
	private Context mContext=this;
	

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_rob_order_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		softApplication = (SoftApplication) mContext.getApplicationContext();
		userInfo = softApplication.getUserInfo();
		Intent intent = getIntent();
		// A "nurseid" extra takes priority. Without one, the logged-in user's staffid is used, so
		// userInfo must be non-null in that case.
		nurseid=intent.getStringExtra("nurseid");
		if (nurseid==null) {
			nurseid=userInfo.staffid;
		}
	}

	@Override
	public void initView() {
		 ll_orderDetail2_left = (LinearLayout) findViewById(R.id.ll_orderDetail2_left);
		 noScrollListView_mine = (NoScrollGridView) findViewById(R.id.activity_rob_order_detail_lv_mine);
		 activity_rob_order_detail_ll = (LinearLayout) findViewById(R.id.activity_rob_order_detail_ll);
		 // The activity itself is the listener; the back area is handled in onClickEvent.
		 ll_orderDetail2_left.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		getRobOrderDetailList();
	}

	/**
	 * 获取我参与的抢单
	 */
	public void getRobOrderDetailList() {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance()
				.getRobOrderList(nurseid),
				new HttpRequestAsyncTask.OnCompleteListener<RobOrderDetailListResponse>() {
					@Override
					public void onComplete(RobOrderDetailListResponse result,
							String resultString) {
						// The progress dialog is dismissed first, whatever the outcome of the
						// request.
						dismissProgressDialog();
						if (result != null) {
							if (result.code.equals("0")) {
								allList.clear();
								nurseList.clear();
								noScrollListView_mine.setAdapter(null);
								// The fields are then pointed at the response's own lists, so the
								// clear calls above act on the previous lists, not on these.
								allList=result.allhomecare;
								nurseList=result.nursehomecare;
								// Other entries start unchecked and followed entries start
								// checked; getRobOrderDelete later flips this flag for a single
								// position.
								for (int i = 0; i < allList.size(); i++) {
									allList.get(i).ischecked=false;
								}
								for (int i = 0; i < nurseList.size(); i++) {
									nurseList.get(i).ischecked=true;
								}
								// Followed entries are added first, then the others, and the list
								// is then sorted by each item's getSort value. For example, 2
								// followed and 3 other entries give a 5-item list whose final
								// order comes from the sort alone.
								allnurseList.addAll(nurseList);
								allnurseList.addAll(allList);
								new SortUtil<AllhomecareBean>().sortByMethod(allnurseList, "getSort", false);
								for (int i = 0; i < allnurseList.size(); i++) {
									System.out.println("----"+allnurseList.get(i).sort);
									System.out.println("----"+allnurseList.get(i).name);
								}
								// With nothing to show, the whole content container is hidden and
								// no adapter or listeners are attached.
								if (allnurseList==null || allnurseList.size()==0) {
									activity_rob_order_detail_ll.setVisibility(View.GONE);
								}else {
									robOrderDetailMineAdapter = new RobOrderDetailMineAdapter(mContext, allnurseList);
									robOrderDetailMineAdapter.notifyDataSetChanged();
									noScrollListView_mine.setAdapter(robOrderDetailMineAdapter);
									
									// The adapter reports a checkbox tap with the item's numeric
									// id, a type string, the tapped image and its position; the id
									// is passed on as a string.
									robOrderDetailMineAdapter.setMineIsDelete(new RobOrderDetailMineAdapter.MineIsDelete() {
										@Override
										public void mineIsDelete(int id, String type, ImageView imageView_checkBox,int positon) {
											getRobOrderDelete(id+"", type, imageView_checkBox,positon);
										}
									});
									noScrollListView_mine.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent,
												View view, int position, long id) {
											// position indexes allnurseList directly, which is the
											// list the adapter was built with.
											String introduceurl = allnurseList.get(position).introduceurl;
											Intent intent = new Intent().setClass(
													mContext,
													WebForRobDetailActivity.class);
											intent.putExtra("webInfo",
													introduceurl);
											startActivity(intent);
										}
									});
								}
								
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
	 * 抢单参与记录
	 */
	
	private void getRobOrderDelete(String id,final String type,final ImageView imageView_checkBox,final int positon) {
		// Sends nurseid, type and id to the server and changes nothing locally unless the response
		// code is "0".
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance()
				.getRobOrderDelete(nurseid,type,id),
				new HttpRequestAsyncTask.OnCompleteListener<RobOrderDeleteResponse>() {
					@Override
					public void onComplete(RobOrderDeleteResponse result,
							String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code.equals("0")) {
								// Type "0" shows the unselected image and clears ischecked; any
								// other type shows the selected image and sets ischecked. positon
								// must still index the same entry of allnurseList.
								if (type.equals("0")) {
									imageView_checkBox.setImageDrawable(getResources().getDrawable(R.drawable.weixuanz));
									allnurseList.get(positon).ischecked=false;
									robOrderDetailMineAdapter.notifyDataSetChanged();
								}else {
									imageView_checkBox.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong1));
									allnurseList.get(positon).ischecked=true;
									robOrderDetailMineAdapter.notifyDataSetChanged();
								}
								
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("服务器异常");
						}
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_orderDetail2_left:
			// The back area both runs the back handling and explicitly finishes the activity.
			onBackPressed();
			finish();
			break;
		default:
			break;
		}
	}
	
}
