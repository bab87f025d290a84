/*
 * Shows a patient's vital-sign summary for weight, blood pressure, blood sugar and temperature,
 * and lets the user open a chart for any of them or share the app. Setup reads the patient id from
 * the launching intent and the account id from the app's user info, then requests the summary. The
 * response callback fills the text views that initView looks up, so those fields must be assigned
 * before a reply arrives. Taps on the four section rows and on the share icon are handled in
 * onClickEvent, which either starts the chart screen with a section flag or opens the share board,
 * whose result comes back through onActivityResult.
 */
package com.brameria.hhylyh.healthrecord.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.healthrecord.response.PhysicalSignResponse;
import com.umeng.socialize.UMShareAPI;

public class PhysicalSignActivity extends BaseActivity {
	private TextView tv_near_weight;
	private TextView tv_high_weight;
	private TextView tv_low_weight;
	private TextView tv_weight_notify1;
	private TextView tv_weight_date_range;

	private TextView tv_high_blood_pressure;
	private TextView tv_low_blood_pressure;
	private TextView tv_blood_pressure_notify1;
	private TextView tv_pressure_date_range;

	private TextView tv_high_glu;
	private TextView tv_low_glu;
	private TextView tv_glu_notify1;
	private TextView tv_glu_date_range;

	private TextView tv_temperature_time1;
	private TextView tv_temperature_time2;
	private TextView tv_temperature_time3;
	private TextView tv_temperature_time4;
	private TextView tv_temperature_notify1;
	private TextView tv_temperature_date_range;

	/**
	 * Account id of the logged-in user, sent along with the patient id in the summary request.
	 */
	private String accountid;

	/**
	 * Patient whose signs are shown; it is also passed to the chart screen on every row tap.
	 */
	private String patientid;
	private LinearLayout ll_tishi;
	/**
	 * Image shown in the card that shareMethod shares.
	 */
	private static String SHAREIMAGEURL = "http://share.example:8080/mars/upload/coupon/Icon-120.png";
	private ImageView iv_right;
	
	/**
	 * Inflates the layout and sets the title and back handling; the content view has to be set
	 * before initView's findViewById calls can find anything.
	 */
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_physical_sign);
		showTitle(this, "体征检测记录");
		dealBack(this);

	}

	/**
	 * The request starts here, ahead of the view lookups in initView, so its response must not be
	 * handled before those fields are set; a missing "patientid" extra yields null, which is
	 * passed on unchanged.
	 */
	@Override
	public void dealLogicBeforeInitView() {
		patientid = getIntent().getStringExtra("patientid");
		accountid = softApplication.getUserInfo().accountid;
		getDataList(patientid);
	}

	/**
	 * The progress dialog is dismissed in the callback even for a null or failed result. Fields
	 * are filled only when code is 0, and each section only when its object is present, so an
	 * absent section keeps whatever text the layout already holds.
	 */
	private void getDataList(String patientid) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getPhysicalSignData(patientid, accountid),
				new HttpRequestAsyncTask.OnCompleteListener<PhysicalSignResponse>() {
					@Override
					public void onComplete(PhysicalSignResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null && result.code == 0) {
							if(result.weight !=null){
								tv_near_weight.setText(result.weight.nearest);
								tv_high_weight.setText(result.weight.highest);
								tv_low_weight.setText(result.weight.lowest);
								tv_weight_notify1.setText(result.weight.result);
								tv_weight_date_range.setText(result.weight.title);
							}
							if(result.pressure !=null){
								tv_high_blood_pressure.setText(result.pressure.highest);
								tv_low_blood_pressure.setText(result.pressure.lowest);
								tv_blood_pressure_notify1.setText(result.pressure.result);
								tv_pressure_date_range.setText(result.pressure.title);
							}
							if(result.bloodSugar !=null){
								tv_high_glu.setText(result.bloodSugar.highest);
								tv_low_glu.setText(result.bloodSugar.lowest);
								tv_glu_notify1.setText(result.bloodSugar.result);
								tv_glu_date_range.setText(result.bloodSugar.title);
							}
							if(result.temperature !=null){
								tv_temperature_time1.setText(result.temperature.temperature1);
								tv_temperature_time2.setText(result.temperature.temperature2);
								tv_temperature_time3.setText(result.temperature.temperature3);
								tv_temperature_time4.setText(result.temperature.temperature4);
								tv_temperature_notify1.setText(result.temperature.result);
								tv_temperature_date_range.setText(result.temperature.title);
							}
							

						}
					}
				});

	}

	/**
	 * Binds the section text views, makes the four section rows clickable with this activity as
	 * listener, and turns the title-bar icon into a visible share button.
	 */
	@Override
	public void initView() {
		this.tv_near_weight = (TextView) findViewById(R.id.tv_near_weight);
		this.tv_high_weight = (TextView) findViewById(R.id.tv_high_weight);
		this.tv_low_weight = (TextView) findViewById(R.id.tv_low_weight);
		this.tv_weight_notify1 = (TextView) findViewById(R.id.tv_weight_notify1);
		this.tv_weight_date_range = (TextView) findViewById(R.id.tv_weight_date_range);
		findViewById(R.id.rl_weight).setOnClickListener(this);

		this.tv_high_blood_pressure = (TextView) findViewById(R.id.tv_high_blood_pressure);
		this.tv_low_blood_pressure = (TextView) findViewById(R.id.tv_low_blood_pressure);
		this.tv_blood_pressure_notify1 = (TextView) findViewById(R.id.tv_blood_pressure_notify1);
		this.tv_pressure_date_range = (TextView) findViewById(R.id.tv_pressure_date_range);
		findViewById(R.id.rl_blood_pressure).setOnClickListener(this);

		this.tv_high_glu = (TextView) findViewById(R.id.tv_high_glu);
		this.tv_low_glu = (TextView) findViewById(R.id.tv_low_glu);
		this.tv_glu_notify1 = (TextView) findViewById(R.id.tv_glu_notify1);
		this.tv_glu_date_range = (TextView) findViewById(R.id.tv_glu_date_range);
		findViewById(R.id.rl_glu).setOnClickListener(this);

		this.tv_temperature_time1 = (TextView) findViewById(R.id.tv_temperature_time1);
		this.tv_temperature_time2 = (TextView) findViewById(R.id.tv_temperature_time2);
		this.tv_temperature_time3 = (TextView) findViewById(R.id.tv_temperature_time3);
		this.tv_temperature_time4 = (TextView) findViewById(R.id.tv_temperature_time4);
		this.tv_temperature_notify1 = (TextView) findViewById(R.id.tv_temperature_notify1);
		this.tv_temperature_date_range = (TextView) findViewById(R.id.tv_temperature_date_range);
		findViewById(R.id.rl_temperature).setOnClickListener(this);
		

		iv_right = (ImageView) findViewById(R.id.iv_right);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setOnClickListener(this);
		iv_right.setImageResource(R.drawable.share);
		
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	/**
	 * Every section row opens the same chart screen; the int "flag" extra picks the section (1
	 * weight, 2 pressure, 3 sugar, 4 temperature), and "patientid" passes the current patient
	 * along.
	 */
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rl_weight:
			Intent intent1 = new Intent(PhysicalSignActivity.this, MyHealthChatLineActivity.class);
			intent1.putExtra("flag", 1);// 1 表示体重页面
			intent1.putExtra("patientid", patientid);
			startActivity(intent1);

			break;
		case R.id.rl_blood_pressure:
			Intent intent2 = new Intent(PhysicalSignActivity.this, MyHealthChatLineActivity.class);
			intent2.putExtra("flag", 2);// 2 表示血压页面
			intent2.putExtra("patientid", patientid);
			startActivity(intent2);

			break;
		case R.id.rl_glu:
			Intent intent3 = new Intent(PhysicalSignActivity.this, MyHealthChatLineActivity.class);
			intent3.putExtra("flag", 3);// 3 表示血糖页面
			intent3.putExtra("patientid", patientid);
			startActivity(intent3);

			break;
		case R.id.rl_temperature:
			Intent intent4 = new Intent(PhysicalSignActivity.this, MyHealthChatLineActivity.class);
			intent4.putExtra("flag", 4);// 4 表示体温页面
			intent4.putExtra("patientid", patientid);
			startActivity(intent4);

			break;
		case R.id.iv_right:
			shareMethod();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Opens the share board with a fixed title, description and the icon image.
	 */
	private void shareMethod(){
		String title="我正在使用示例健康，管理健康档案。";
		String describe="下载示例健康，体验更多贴心服务！";
		UMengShareHelper.shareWebLinkWithBoard(this, title, describe, "", SHAREIMAGEURL);
	}
	
	/**
	 * Forwards every activity result to the share library so that a share started from shareMethod
	 * can finish its callbacks after the user returns.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
