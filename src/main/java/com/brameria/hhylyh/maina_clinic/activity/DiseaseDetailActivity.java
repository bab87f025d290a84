/*
 * Shows a patient's customer profile to a staff account whose stafftype is "1005".
 * setContentLayout wires the views and reads the "patient" extra, which the later hooks and click
 * handlers use. dealLogicBeforeInitView loads the avatar, and dealLogicAfterInitView requests the
 * customer record by customerid and fills the text fields. A tap on the title bar's right area
 * opens MedicalRecordActivity with beans built from the patient, and the chat button opens a chat
 * by mobile number. Whenever the staff type is not "1005", the screen opens LoginActivity, shows a
 * toast and finishes.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.cacheimage.NetWorkImageView;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.bean.ClientInfo;
import com.brameria.hhylyh.maina_clinic.bean.Patient;
import com.brameria.hhylyh.maina_clinic.response.ClientInfoResponse;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBing;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBingTwo;
import com.brameria.hhylyh.mainc_community.bean.Cust;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class DiseaseDetailActivity extends BaseActivity {
	private LinearLayout layout_four,ll_right;
	private LinearLayout layout_five;
	private TextView tv_count;
	private ImageView iv_right;
	private TextView tv_chat_with_binghuan;
	/**
	 * Fields marked with ViewInject are filled by ViewUtils.inject; the unmarked views are looked
	 * up with findViewById.
	 */
	@ViewInject(R.id.netWorkImageView_kehu_img)
	private  NetWorkImageView netWorkImageView_kehu_img ;

	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_eg_name)
	private TextView tv_eg_name;
	@ViewInject(R.id.tv_sex)
	private TextView tv_sex;
	@ViewInject(R.id.tv_email)
	private TextView tv_email;
	@ViewInject(R.id.tv_birthday)
	private TextView tv_birthday;
	@ViewInject(R.id.tv_phone)
	private TextView tv_phone;
	
	/**
	 * Comes from the "patient" intent extra; its fields are read without null checks, so the extra
	 * is expected to be present.
	 */
	private Patient mPatient;
	/**
	 * Set only when the profile request returns code 0.
	 */
	private ClientInfo clientInfo;

	@Override
	public void setContentLayout() {
		 setContentView(R.layout.activity_disease_detail);
		// Must run after setContentView so the injected ids resolve against this layout.
		ViewUtils.inject(this);
		 dealBack(this);
		showTitle(this, R.string.disease_detail_title);
		 mPatient = (Patient)getIntent().getSerializableExtra("patient");
		tv_chat_with_binghuan = (TextView)findViewById(R.id.tv_chat_with_binghuan);
		tv_chat_with_binghuan.setOnClickListener(this);
		
		tv_count = (TextView)findViewById(R.id.tv_count);
		iv_right = (ImageView)findViewById(R.id.iv_right);
		// The right-hand icon is hidden so that only the "病历" text label appears in the right
		// area.
		iv_right.setVisibility(View.GONE);
		ll_right = (LinearLayout)findViewById(R.id.ll_right);
		ll_right.setOnClickListener(this);
		
		// The role is checked here, at chat time and before opening the record, so each entry
		// point applies the same rule.
		if (SoftApplication.softApplication.getAccountInfo().stafftype.equals("1005")) {
			tv_count.setTextSize(14);//病历字体设为14
			tv_count.setText("病历");
			tv_count.setVisibility(View.VISIBLE);
		}else{
			Intent LoginActivityIntent = new Intent(this, LoginActivity.class);
			this.startActivity(LoginActivityIntent);
			showToast("您的身份是护士，请您登陆护士端，谢谢！");
			this.finish();
		}
		
	}

	@Override
	public void dealLogicBeforeInitView() {

		// default_avatar is passed as the fallback image for the patient's icon path.
		netWorkImageView_kehu_img.loadBitmap(mPatient.iconpath, R.drawable.default_avatar);
		
	}

	@Override
	public void initView() {

	}

	@Override
	public void dealLogicAfterInitView() {
		getKeHuDetail();
	}
	private void getKeHuDetail(){
		// When offline only a toast is shown; no request is sent and the fields keep their layout
		// text.
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			showProgressDialog();
			Request request = RequestMaker.getInstance().getGetUserCustomerRequest(mPatient.customerid);
			this.getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ClientInfoResponse>() {

				@Override
				public void onComplete(ClientInfoResponse result, String resultString) {
					// The dialog is dismissed before any check, so it closes on success, on a
					// server error code and on a null result.
					dismissProgressDialog();
					if (result != null) {
						// Code 0 means success; any other code shows the server's own message.
						if (result.code == 0) {
							clientInfo = result.clientInfo;
							tv_name.setText(StringUtil.transferNullToBlank(clientInfo.name));
							tv_eg_name.setText(StringUtil.transferNullToBlank(clientInfo.enname));
							tv_sex.setText(StringUtil.transferNullToBlank(clientInfo.codevalue));
							tv_birthday.setText(StringUtil.removeMHS(clientInfo.birthday));
							tv_phone.setText(StringUtil.transferNullToBlank(clientInfo.phone));
							tv_email.setText(StringUtil.transferNullToBlank(clientInfo.email));
						} else {
							showToast(result.msg);
						}
					} else {
						// A null result means the response could not be obtained or parsed.
						showToast(R.string.server_error);
					}
				}
			});
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_right:
			// The right area is handled in selectedWhich, which repeats the id switch.
			selectedWhich(v.getId());
			break;
		case R.id.tv_chat_with_binghuan:
			Cust patienter = new Cust();
			patienter.name = mPatient.customername;
			patienter.userage = mPatient.customerbirthday;
			patienter.userage = mPatient.begintime;
			patienter.name = mPatient.customername;
			patienter.userage = mPatient.customerbirthday;
			if(SoftApplication.softApplication.getAccountInfo().stafftype.equals("1005")){
				patienter.usermobile = mPatient.mobile;
				// The chat is addressed by the patient's mobile number, with the name and userhead
				// shown alongside.
				TurnToActivityUtils.turnToLiaoTianActivty(this, patienter.usermobile, patienter.name, false, patienter.userhead);
			}else{
				Intent LoginActivityIntent = new Intent(this, LoginActivity.class);
				this.startActivity(LoginActivityIntent);
				showToast("您的身份是护士，请您登陆护士端，谢谢！");
				this.finish();
			}

			break;
		}
	}
	
	private void selectedWhich(int id) {
		switch (id) {
		case R.id.ll_right:
			// A null or empty customer id stops here with a toast and no navigation.
			if(mPatient.customerid == null || mPatient.customerid.equals("")){
				showToast("客户用户编号不存在");
				return;
			}
			if (softApplication.getAccountInfo().stafftype.equals("1005")) {
				Intent toMedicalRecordIntent = new Intent(this, MedicalRecordActivity.class);
				// 病历页读本次就诊 "bean" 和就诊人 "kehuMessage"
				ChengYuanListBing record = new ChengYuanListBing();
				// The record's treatment id is the patient's id, and its creation time is the
				// visit's begin time.
				record.treatmentid = mPatient.id;
				record.deptname = mPatient.deptname;
				record.clinicname = mPatient.clinicname;
				record.createtime = mPatient.begintime;
				ChengYuanListBingTwo patient = new ChengYuanListBingTwo();
				patient.name = mPatient.customername;
				// A "1001" code maps to 1001 and anything else, including null, maps to 1002;
				// calling equals on the literal avoids a null dereference.
				patient.sexcode = "1001".equals(mPatient.customersexcode) ? 1001 : 1002;
				toMedicalRecordIntent.putExtra("bean", record);
				toMedicalRecordIntent.putExtra("kehuMessage", patient);
				this.startActivity(toMedicalRecordIntent);
			}else{
				Intent LoginActivityIntent = new Intent(this, LoginActivity.class);
				this.startActivity(LoginActivityIntent);
				showToast("您的身份是护士，请您登陆护士端，谢谢！");
				this.finish();
			}
			break;
		}
	}

}
