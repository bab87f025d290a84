/*
 * Lets the user type a hospital name, pick a region and a grade on two chooser screens, and submit
 * them to create the hospital. Both choosers are started with request code 101 and told apart by
 * their result code: 1011 carries the two area beans and 1012 carries the grade bean. The picks
 * are shown in two text views, and their codes are kept in hospitalAreaCode and hospitalCode,
 * which the submit sends. The province and city codes looked up after an area pick go to shared
 * preferences instead. A successful create returns the hospital's name and clinic id with result
 * code 1011.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.bean.FirstLevelDeptByClinicBean;
import com.brameria.hhylyh.login.bean.LoginMilldeListBean;
import com.brameria.hhylyh.login.response.AddDeptResponse;
import com.brameria.hhylyh.login.response.CityCodeResponse;

/**
 * 添加医院
 */
public class AddHospitalActivity extends BaseActivity {
	private RelativeLayout rl_hospital_name, rl_hospital_area, rl_hospital_grade;
	private EditText et_input_name;
	private TextView tv_choose_area, tv_choose_grade, tv_submit;

	/**
	 * Set only in onActivityResult; each stays null until its chooser returns a selection.
	 */
	private String hospitalAreaCode, hospitalCode;

	private LoginMilldeListBean loginMilldeListBean;
	private FirstLevelDeptByClinicBean choosFirstAreaBean, choosSecondAreaBean;

	public void setContentLayout() {
		setContentView(R.layout.activity_add_hospital);
	}

	public void initView() {
		showTitle(this, "添加医院");
		dealBack(this);
		rl_hospital_name = (RelativeLayout) findViewById(R.id.rl_hospital_name);
		rl_hospital_area = (RelativeLayout) findViewById(R.id.rl_hospital_area);
		rl_hospital_grade = (RelativeLayout) findViewById(R.id.rl_hospital_grade);
		et_input_name = (EditText) findViewById(R.id.et_input_name);
		tv_choose_area = (TextView) findViewById(R.id.tv_choose_area);
		tv_choose_grade = (TextView) findViewById(R.id.tv_choose_grade);
		tv_submit = (TextView) findViewById(R.id.tv_submit);

		rl_hospital_grade.setOnClickListener(this);
		rl_hospital_area.setOnClickListener(this);
		tv_submit.setOnClickListener(this);

	}

	public void onClickEvent(View v) {

		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_hospital_area:
			// Both choosers share request code 101, so onActivityResult tells them apart by result
			// code rather than request code.
			intent = new Intent(this, HospitalAreaListActivity.class);
			intent.putExtra("flag", "0");
			startActivityForResult(intent, 101);
			break;
		case R.id.rl_hospital_grade:
			intent = new Intent(this, LoginMilldeListActivity.class);
			intent.putExtra("title", "医院等级");
			intent.putExtra("flag", 1);
			startActivityForResult(intent, 101);
			break;
		case R.id.tv_submit:
			String hospitalName = et_input_name.getText().toString().trim();
			String hospitalArea = tv_choose_area.getText().toString().trim();
			String hospitalGrade = tv_choose_grade.getText().toString().trim();

			checkOk(hospitalName, hospitalArea, hospitalGrade);

			break;

		}

	}

	/**
	 * Checks run in the order name, area, grade, and only the first missing one is reported. Area
	 * and grade count as chosen once their text views are non-empty, but the values sent are the
	 * stored code fields, not that text.
	 */
	private void checkOk(String hospitalName, String hospitalArea, String hospitalGrade) {
		if (StringUtil.isNullOrEmpty(hospitalName)) {
			showToast("请输入医院名称");
		} else if (StringUtil.isNullOrEmpty(hospitalArea)) {
			showToast("请选择医院地区");
		} else if (StringUtil.isNullOrEmpty(hospitalGrade)) {
			showToast("请选择医院级别");
		} else {
			addHospital(hospitalName, hospitalAreaCode, hospitalCode);
		}

	}

	/**
	 * 添加医院
	 */
	private void addHospital(String hospitalName, String hospitalAreaCode, String hospitalGrade) {
		// Reuses AddDeptResponse; on code 0 the created hospital is read from its clinic object,
		// not from dept.
		getNetWorkDate(RequestMaker.getInstance().addHospitalRequest(hospitalName, hospitalAreaCode, hospitalGrade),
				new HttpRequestAsyncTask.OnCompleteListener<AddDeptResponse>() {

					@Override
					public void onComplete(AddDeptResponse result, String resultString) {
						if (result != null) {
							if (result.code == 0) {
								Intent intent = new Intent();
								intent.putExtra("hospitalName", result.clinic.name);
								intent.putExtra("clinicid", result.clinic.clinicid);
								setResult(1011, intent);
								finish();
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 101:
			switch (resultCode) {
			case 1011:
				choosFirstAreaBean = ((FirstLevelDeptByClinicBean) data.getSerializableExtra("choosFirstAreaBean"));
				choosSecondAreaBean = ((FirstLevelDeptByClinicBean) data.getSerializableExtra("choosSecondAreaBean"));
				// Both levels must be present; with only one, nothing is shown or stored and the
				// previous pick remains. Example: province "A" and city "B" display as "A B", and
				// the city bean's areacode becomes hospitalAreaCode.
				if (choosFirstAreaBean != null && choosSecondAreaBean != null) {
					tv_choose_area.setText(choosFirstAreaBean.areaname + " " + choosSecondAreaBean.areaname);
					hospitalAreaCode = choosSecondAreaBean.areacode;
					if (choosFirstAreaBean.areaname != null && choosFirstAreaBean.areaname.length() != 0) {
						// Each name is looked up on its own, level 1 for the province and level 2
						// for the city. The two replies may arrive in either order, since each
						// writes its own preference key.
						getProvinceCode(choosFirstAreaBean.areaname, 1);
					}
					if (choosSecondAreaBean.areaname != null && choosSecondAreaBean.areaname.length() != 0) {
						getCityCode(choosSecondAreaBean.areaname, 2);
					}
				}
				break;
			case 1012:
				loginMilldeListBean = (LoginMilldeListBean) data.getSerializableExtra("loginMilldeListBean");
				if (loginMilldeListBean != null) {
					tv_choose_grade.setText(loginMilldeListBean.name);
					hospitalCode = loginMilldeListBean.id;
				}
				break;
			}
			break;
		}

	}

	/**
	 * 请求省市区区号
	 */
	private void getProvinceCode(String citycode, int f) {
		// Nothing waits on this lookup: a null or non-zero reply leaves the stored province code
		// as it was and shows nothing. The numeric areacode is stored as a string by concatenating
		// it with "".
		getNetWorkDate(RequestMaker.getInstance().getCityCode(citycode, f),
				new HttpRequestAsyncTask.OnCompleteListener<CityCodeResponse>() {
					@Override
					public void onComplete(CityCodeResponse result, String resultString) {
						if (result != null && result.code == 0) {
							SharedPrefHelper.getInstance().setProvinceCode(result.areacode + "");
						}

					}
				});
	}

	/**
	 * 请求省市区区号
	 */
	private void getCityCode(String codename, int f) {
		// Works like the province lookup but stores the city code.
		getNetWorkDate(RequestMaker.getInstance().getCityCode(codename, f),
				new HttpRequestAsyncTask.OnCompleteListener<CityCodeResponse>() {
					@Override
					public void onComplete(CityCodeResponse result, String resultString) {
						if (result != null && result.code == 0) {
							SharedPrefHelper.getInstance().setCityCode(result.areacode + "");
						}

					}
				});
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

}
