/*
 * Lets the user pick one or more cancellation reasons for the booking given by the "id" extra and
 * submit them. After the views exist, it requests the reason list for the current account and that
 * id. The reply list is kept in backCardList, shown through BackCardListAdapter, and each row's
 * state flag is toggled on tap. The cancel button stays hidden until a non-null reply arrives. On
 * click it checks that some flag is set, joins the chosen code values and any typed text into one
 * comma-separated string, sends it, and on success opens SubCancleOKActivity and closes itself.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.BackCardListAdapter;
import com.brameria.hhylyh.maina_clinic.bean.BcakCardListBean;
import com.brameria.hhylyh.maina_clinic.response.BackCardResponse;
import com.brameria.hhylyh.widget.ClearEditText;

import java.util.List;

/**
 * 取消预约(工作室)
 * 
 */
public class CancleMyroomActivity extends BaseActivity {

	private ListView lv_cancle_cause;
	private TextView tv_cancle_btn;
	private int id;
	private ClearEditText edt_content;
	/**
	 * Holds the server's reason list, and each item's state flag marks it as selected. The row
	 * taps, the selection check and the submit all read it. It stays null until a successful reply
	 * that carries a list.
	 */
	private List<BcakCardListBean> backCardList;
	/**
	 * Result of the last scan in onClickEvent: true when at least one reason is selected.
	 */
	private boolean state ;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_cancle_my_room);
	}

	@Override
	public void dealLogicBeforeInitView() {
		showTitle(this, "我的工作室");
		dealBack(this);
		// Defaults to 0 when the extra is absent; the same id is sent with both the reason request
		// and the submit request.
		id = getIntent().getIntExtra("id", 0);
	}

	@Override
	public void initView() {
		lv_cancle_cause =(ListView) findViewById(R.id.lv_cancle_cause);
		edt_content=(ClearEditText) findViewById(R.id.edt_content);
		
		tv_cancle_btn = (TextView) findViewById(R.id.tv_cancle_btn);
		tv_cancle_btn.setOnClickListener(this);
		// INVISIBLE keeps the button's layout space but it takes no clicks until a reply makes it
		// visible.
		tv_cancle_btn.setVisibility(View.INVISIBLE);
	}

	@Override
	public void dealLogicAfterInitView() {

		getNetWorkDate(RequestMaker.getInstance().getBackCardRequest(
				softApplication.getUserInfo().accountid, id + ""),
				new HttpRequestAsyncTask.OnCompleteListener<BackCardResponse>() {

					@Override
					public void onComplete(BackCardResponse result,
							String resultString) {
						if (result != null) {
							if (result.code == 0) {
								if (result.list != null) {
									backCardList = result.list;
									setlist(result.list);
								} else {
									dismissProgressDialog();
									showToast(result.msg);
								}

							} else {
								dismissProgressDialog();
								showToast(result.msg);
							}
							// Shown for every non-null reply, error codes included; with no list
							// loaded, a tap then ends in the "select a reason" toast.
							tv_cancle_btn.setVisibility(View.VISIBLE);
						} else {

							dismissProgressDialog();
							showToast(R.string.server_error);
						}

					}

				});

	}

	/**
	 * Builds a new adapter on each call. The click listener reads backCardList rather than the
	 * list parameter; the only caller passes the same reference to both.
	 */
	private void setlist(List<BcakCardListBean> list) {
		final BackCardListAdapter adapter = new BackCardListAdapter(this);
		adapter.setList(list);
		lv_cancle_cause.setAdapter(adapter);
		// 点一行选中该原因，再点取消选中
		lv_cancle_cause.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
				// The position indexes backCardList directly, with no header offset.
				if (backCardList.get(position).state) {
					setCheckedFalse(position);
				} else {
					setCheckedTrue(position);
				}
				// The state flag changed above only shows on screen after the adapter is told to
				// redraw.
				adapter.notifyDataSetChanged();
			}
		});
	}
	public void setCheckedFalse(int position){
		backCardList.get(position).state=false;
	}
	public void setCheckedTrue(int position){
		backCardList.get(position).state=true;
	}
	@Override
	public void onClickEvent(View v) {
		if(v.getId()==R.id.tv_cancle_btn){
			state=false;
			// Putting the null check in the loop condition makes an unloaded list count as nothing
			// selected.
			for (int i=0;backCardList!=null&&i<backCardList.size();i++) {
				if(backCardList.get(i).state){
					state=true;
				}
			}
			if(state){
				commitCancleCause();
			}else{
				ToastUtil.showToast(this, "请选择取消原因");
			}
		
		}
		

	}
	/**
	 * Joins the selected code values with commas, with no comma before the first. Example: items
	 * with codevalues "1", "2", "3" where only the first and third are selected give "1,3"; typed
	 * text "late" then makes "1,3,late". It is reached only after onClickEvent found a selection,
	 * so result is non-empty before the free text is added.
	 */
	public void commitCancleCause() {
		String result = "";
		for (int i=0;i<backCardList.size();i++) {
			if(backCardList.get(i).state&&"".equals(result)){
				result +=backCardList.get(i).codevalue;
			}else if(backCardList.get(i).state){
				result +=","+backCardList.get(i).codevalue;
			}
			
		}
		// The text is trimmed, so whitespace-only input adds nothing.
		if(!"".equals(edt_content.getText().toString().trim())){
			result += ","+edt_content.getText().toString().trim();
		}
		
		getNetWorkDate(RequestMaker.getInstance().getCancleCauseRequest(id+"",result), 
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse t, String resultString) {
						dismissProgressDialog();
						if (t != null) {
							if (t.code == 0) {
								Intent intent = new Intent(
										CancleMyroomActivity.this,
										SubCancleOKActivity.class);
								startActivity(intent);
								// Finishing this form means Back from the confirmation screen does
								// not return to it.
								CancleMyroomActivity.this.finish();
							} else {
								showToast(t.msg);
							}
						} else {

							showToast("服务器异常");
						}
					
					}

					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}

				});
	}
	

}
