/*
 * Workroom settings screen that sends taps on its rows to other activities and keeps a
 * booking-service switch in step with the server. The switch starts from a value saved in
 * SharedPrefHelper. Each toggle, and each tap on the commit button, sends the status through
 * zongCommit, which stores the new state locally only after the server answers with code 0. Clinic
 * details are fetched through getClinicManage in dealLogicBeforeInitView and again on every
 * resume, and the stored record is what the basic-info row hands to the next screen.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.bean.ClinicManage;
import com.brameria.hhylyh.maina_clinic.response.ClinicManageResponse;
import com.brameria.hhylyh.maina_clinic.response.ZiXun_JieShou;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.utils.TurnToActivityUtils;
import com.brameria.hhylyh.widget.switchbutton.SwitchButton;

public class ZhenLiaoSet extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Mirrors the switch; zongCommit writes this value to preferences on success, so it must
	 * change before the request is sent.
	 */
	private boolean serviceEnabled;
	private SwitchButton zhenliao_fuwu;
	/**
	 * Status string sent to the server: "1" when the service is on and "0" when off, derived from
	 * serviceEnabled wherever it is assigned.
	 */
	private String bookstatus = "";
	private String accountid;
	private RelativeLayout rl_server_set;
	private RelativeLayout rl_skill_set;
	private RelativeLayout jibenxinxi;
	private RelativeLayout rl_servertime;
	private RelativeLayout rl_location,rl_bank_set;
	private TextView tv_location;
	int sonsluid = 1;
	/**
	 * Last clinic record stored by getClinicManage; null until a fetch returns code 0 with a
	 * record.
	 */
	private ClinicManage mClinicManage;
	private String stafftype;

	@Override
	public void setContentLayout() {
		this.setContentView(R.layout.workroom_settings);
		dealBack(this);
		showTitle(this, "工作室设置");
	}

	@Override
	public void dealLogicBeforeInitView() {
		getClinicManage();
		accountid = SoftApplication.softApplication.getUserInfo().accountid;
		stafftype = SoftApplication.softApplication.getUserInfo().stafftype;

	}

	@Override
	public void initView() {
		zhenliao_fuwu = (SwitchButton) findViewById(R.id.tv_zuoyou_switch);
		jibenxinxi = (RelativeLayout) findViewById(R.id.rl_jibenxinxi);
		jibenxinxi.setOnClickListener(this);
		rl_servertime = (RelativeLayout) findViewById(R.id.rl_servertime);
		rl_servertime.setOnClickListener(this);
		rl_location = (RelativeLayout) findViewById(R.id.rl_location);
		tv_location = (TextView) findViewById(R.id.tv_location);
		rl_location.setOnClickListener(this);

		rl_bank_set= (RelativeLayout) findViewById(R.id.rl_bank_set);
		rl_server_set = ((RelativeLayout) findViewById(R.id.rl_server_set));
		rl_skill_set = (RelativeLayout) findViewById(R.id.rl_skill_set);
		rl_bank_set.setOnClickListener(this);
		findViewById(R.id.rl_skill_set).setOnClickListener(this);
		rl_server_set.setOnClickListener(this);
		rl_skill_set.setOnClickListener(this);
		findViewById(R.id.tv_commit).setOnClickListener(this);
		serviceEnabled = SharedPrefHelper.getInstance().getZhenLiaoSet();
		bookstatus = serviceEnabled ? "1" : "0";
		// The saved state is applied before the listener is attached, so restoring it does not
		// fire onCheckedChanged and send a request.
		zhenliao_fuwu.setChecked(serviceEnabled);
		zhenliao_fuwu.setOnCheckedChangeListener(this);

	}

	@Override
	public void dealLogicAfterInitView() {
		Log.e("wk", SoftApplication.softApplication.getUserInfo().nurseid);
	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.tv_commit:
			// Resubmits the status last set by initView or by the switch, without changing it.
			zongCommit(bookstatus);
			break;
		case R.id.rl_servertime:
			Intent toMineCalendarIntent = new Intent(this,MineCalendarActivity.class);
			startActivity(toMineCalendarIntent);
			break;

		case R.id.rl_location:
			Intent toLocation = new Intent(this,MyCommonLocationActivity.class);

			startActivity(toLocation);

			break;
		case R.id.rl_server_set:
			TurnToActivityUtils.turnToActivty(this, new Intent(),
					ServerprojectActivity.class);
			break;
		case R.id.rl_skill_set:
			Intent toSkillSetIntent = new Intent(this,MySkillsActivity.class);
			startActivity(toSkillSetIntent);
			break;
		case R.id.rl_bank_set:
			Intent bankka_new = new Intent(this, GetMoneySet.class);
			startActivity(bankka_new);
			break;


		case R.id.rl_jibenxinxi:
				Intent toYuYueIntentnew = new Intent(this,
						PersonalityClinicActivity.class);
			// Passes whatever record the latest fetch stored, which is null if none has succeeded
			// yet; request code 100 identifies the reply.
			toYuYueIntentnew.putExtra("clinic_manage", mClinicManage);
				startActivityForResult(toYuYueIntentnew, 100);
			break;
		default:
			break;
		}

	}

	private void zongCommit(String sonstatis) {
		showProgressDialog();
		String nurseid = SoftApplication.softApplication.getUserInfo().nurseid;
		// Sends the nurse id, the status string and a fixed "500"; the callback closes the
		// progress dialog first, whatever the outcome.
		Request request = RequestMaker.getInstance().getZhenLiaonumber(nurseid,
				sonstatis, "500");
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ZiXun_JieShou>() {
			@Override
			public void onComplete(ZiXun_JieShou result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code == 0) {
						showToast("设置成功");
						Intent intent = new Intent();
						// The result intent carries the status as the server echoed it, not the
						// local string.
						intent.putExtra("zhenliaoNew",
								result.zhenliaobean.bookstatus);
						// Persisting only on code 0 means a failed or unanswered request leaves
						// the stored state as it was.
						SharedPrefHelper.getInstance().setZhenLiaoSet(
								serviceEnabled);
						setResult(RESULT_OK, intent);
					} else {
						showToast("设置失败");
					}

				}
			}
		});
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.tv_zuoyou_switch:
			// Both fields change before the submit so the success handler persists the new state;
			// for example, switching off sets serviceEnabled to false and sends "0".
			serviceEnabled = isChecked;
			bookstatus = isChecked ? "1" : "0";
			zongCommit(bookstatus);
			break;

		}
	}

	/**
	 * Loads the clinic record for the id from Utils.getStaffid(); when offline it only shows a
	 * toast. On success it copies the record's head image URL into the shared account info and
	 * into preferences, so other screens read the new avatar.
	 */
	private void getClinicManage() {
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		} else {
			String servicetype = Utils.getStaffid();
			Request request = RequestMaker.getInstance()
					.getgetPrdProductVclinicRequest(servicetype);
			getNetWorkDate(request,
					new HttpRequestAsyncTask.OnCompleteListener<ClinicManageResponse>() {
						@Override
						public void onComplete(ClinicManageResponse result,
								String resultString) {
							if (result != null) {
								if (result.code == 0) {
									mClinicManage = result.clinicManage;
									if (mClinicManage != null) {
										SoftApplication.softApplication
												.getAccountInfo().head = result.clinicManage.head;
										// The account object is changed in place and then passed
										// back through setAccountInfo, so the change also goes
										// through that setter.
										SoftApplication.softApplication
												.setAccountInfo(SoftApplication.softApplication
														.getAccountInfo());
										SharedPrefHelper.getInstance()
												.setHeadUrl(
														result.clinicManage.head);
									}
								} else {
									// Only the error paths close a progress dialog; the success
									// path leaves dialogs alone.
									ZhenLiaoSet.this.dismissProgressDialog();
									showToast(result.msg);
								}
							} else {
								ZhenLiaoSet.this.dismissProgressDialog();
								showToast(R.string.server_error);
							}
						}
					});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every return to this screen, so changes made in the screens opened from
		// here reach mClinicManage.
		getClinicManage();
	}


}
