/*
 * Collects a user's profile details (name, hospital, department, years of work, title, optional
 * department phone) and submits them in one of two modes chosen by the "approveFlag" intent extra.
 * Picker screens are opened with request code 101 and send back their choices under different
 * result codes, which onActivityResult stores in fields that the submit click then checks. With
 * the flag set to 1, saved data is fetched at start and filled in by setData, and submitting posts
 * an approval request and then opens ApproveTwoActivity. Otherwise submitting posts a register
 * request, logs in with the password the server returns, saves credentials, and uses handler
 * messages 111 and then 4 to run IM login and leave the screen.
 */
package com.brameria.hhylyh.login.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pridatec.im.util.LoginUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.bean.HospitalGroupChildBean;
import com.brameria.hhylyh.login.bean.HospitalInfo;
import com.brameria.hhylyh.login.bean.LoginMilldeListBean;
import com.brameria.hhylyh.login.bean.SecondLevelDeptByClinicBean;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.login.response.AuthDateResponse;
import com.brameria.hhylyh.login.response.PersonInfoResponse;
import com.brameria.hhylyh.login.response.RegisterResponse;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.maina_clinic.activity.ApproveTwoActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivity2;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.PublicWay;

import java.util.Date;

/**
 * 注册完善个人信息页面
 * 
 */
public class RegisterNextActivity extends BaseActivity
{
	/**
	 * Compared with requestCode in onActivityResult: when it matches and the result code is 11,
	 * the activity sets RESULT_OK and finishes.
	 */
	private static int		AUTH	= 1;

	/**
	 * Passed unchanged into both the register and the approval request; nothing in this class
	 * assigns it again.
	 */
	private boolean			isdoc	= true;
	/**
	 * Result code sent back to the caller in handler case 4 when the launching intent's "code"
	 * extra equals 10086; onActivityResult's parameter of the same name hides this field there.
	 */
	private int				resultCode = 10086;
	private EditText		et_name, et_dept_phone;
	private String			name;
	private TextView		belone_hos;
	private TextView		department, tv_keshi, tv_job;
	private LinearLayout	ll_hospital, ll_keshi, ll_workyear, ll_job;
	private Button			tv_register;
	/**
	 * Ids chosen in the pickers or filled in by setData; all four go into the request, and
	 * workdate and prof must be non-empty before submitting.
	 */
	private String			deptid, clinicid, workdate, prof;
	private HospitalGroupChildBean	hospitalBean;
	/**
	 * Display names; both must be non-empty to submit. Choosing a new hospital clears deptName and
	 * deptid, so a department from the previous hospital cannot be sent.
	 */
	private String			deptName, belongHos;
	private CheckBox		cb_click;
	/**
	 * Today's date, formatted with DateUtil.yyyyMMdd when the activity instance is created.
	 */
	public String date = DateUtil.yyyyMMdd.format(new Date());
	/** 手机号 */
	private String			mobile, dept_phone;
	private String			cityCode;
	private String			provinceCode;
	private String			hospitalName;
	private LoginMilldeListBean	loginMilldeListBean;
	/**
	 * Login response kept so handler case 4 can read its token after IM login.
	 */
	private PersonInfoResponse	res;
	private int approveFlag;//是否已经填写了护士认证信息的标记：1，已填写

	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.activity_register_next);
		// Left null when the extra is absent; the relaunch for login code 10037 passes the mobile
		// through.
		if(getIntent().hasExtra("mobile")){
			mobile = getIntent().getStringExtra("mobile");
		}
		// A missing extra gives 0, which selects the register flow.
		approveFlag = getIntent().getIntExtra("approveFlag", 0);
		initThisView();
	}

	private void initThisView()
	{
		dealBack(this);
		if (approveFlag==1) {
			showTitle(RegisterNextActivity.this, "康源认证1/3");
		}else {
			showTitle(this, "提交信息");
		}
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		// Registers this screen in the shared PublicWay.activityList.
		PublicWay.activityList.add(this);
	}

	// 获取护士接口数据
	private void getAuthDataList(String accountid, String nurseid)
	{
		Request request = RequestMaker.getInstance().getAuthDataRequest(accountid, nurseid);
		// The dialog is dismissed at the start of the callback, so it closes whatever the result.
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AuthDateResponse>()
		{

			@Override
			public void onComplete(AuthDateResponse result, String resultString)
			{
				dismissProgressDialog();
				// A null result or a non-zero code leaves the form empty and shows nothing.
				if (result == null || result.code != 0)
					return;
				setData(result.hospitalInfo);

			}
		});
	}
	
	//填充已认证的信息
	public void setData(HospitalInfo data){
		// A null name clears the field, but a null deptmobile leaves the phone field as it was.
		if (data.name != null) {
			et_name.setText(data.name);
		}else {
			et_name.setText("");
		}
		belone_hos.setText(data.hospital);
		belongHos = data.hospital;
		clinicid = data.clinicid;
		deptid = data.deptid;
		deptName = data.deptName;
		// The view named department shows the work-years label, as in onActivityResult case 1013;
		// workdate holds the matching id.
		department.setText(data.yearstr);
		workdate = data.workyears;
		prof = data.prof;
		tv_keshi.setText(data.deptName);
		tv_job.setText(data.profname);
		if (data.deptmobile != null) {
			et_dept_phone.setText(data.deptmobile);
		}
		
	}

	@Override
	public void initView()
	{
		et_name = (EditText) findViewById(R.id.et_name);
		belone_hos = (TextView) findViewById(R.id.belone_hos);
		department = (TextView) findViewById(R.id.department);
		tv_keshi = (TextView) findViewById(R.id.tv_keshi);
		tv_job = (TextView) findViewById(R.id.tv_job);
		tv_register = (Button) findViewById(R.id.tv_register);
		et_dept_phone = (EditText) findViewById(R.id.et_dept_phone);
		tv_register.setOnClickListener(this);
		ll_hospital = (LinearLayout) findViewById(R.id.ll_hospital);
		ll_keshi = (LinearLayout) findViewById(R.id.ll_keshi);
		ll_workyear = (LinearLayout) findViewById(R.id.ll_workyear);
		ll_job = (LinearLayout) findViewById(R.id.ll_job);
		ll_job.setOnClickListener(this);
		ll_workyear.setOnClickListener(this);
		ll_keshi.setOnClickListener(this);
		ll_hospital.setOnClickListener(this);
		cb_click = (CheckBox) findViewById(R.id.cb_click);
		findViewById(R.id.tv_zhiqing).setOnClickListener(this);
		// Fixed city and province codes are written to shared preferences each time the view is
		// built; both upload methods read them back before sending.
		SharedPrefHelper.getInstance().setCityCode("110100");
		SharedPrefHelper.getInstance().setProvinceCode("110000");
		// In the approval flow the submit button is relabelled as a next step.
		if (approveFlag==1) {
			tv_register.setText("下一步");
		}
	}

	
	
	@Override
	public void dealLogicAfterInitView()
	{
		//处理护士认证返回情况，初始化需要展示的数据
		if (approveFlag == 1) {
			// Needs SoftApplication's user info to be set already; doctorid is passed as the
			// nurseid argument of the request.
			accountId = SoftApplication.softApplication.getUserInfo().accountid;
			doctorid = SoftApplication.softApplication.getUserInfo().doctorid;
			getAuthDataList(accountId, doctorid);
		}
	}
	
	private String accountId,doctorid;
	//上传护士用户认证信息
	private void upLoadApproveInfo(){
		cityCode = SharedPrefHelper.getInstance().getCityCode();
		provinceCode = SharedPrefHelper.getInstance().getProvinceCodeCode();
		String accountid = softApplication.getUserInfo().accountid;
		showProgressDialog();
		// Unlike the register request, this one also sends the department phone (possibly an empty
		// string) and the current account id.
		Request request = RequestMaker.getInstance().postRApproveRequest(name, mobile, belongHos, isdoc, deptid,
				workdate, prof, clinicid, cityCode, provinceCode, dept_phone,accountid);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<RegisterResponse>()
		{
			@Override
			public void onComplete(RegisterResponse result, String resultString)
			{
				dismissProgressDialog();
				// On success ApproveTwoActivity opens on top of this screen, which stays open; a
				// non-zero code shows the server's message.
				if (result != null)
				{
					if (result.code == 0)
					{
						startActivity(new Intent(RegisterNextActivity.this, ApproveTwoActivity.class));
					}
					else
					{
						showToast(result.msg);
					}
				}
				else
				{
					showToast("服务器异常");
				}
			}
		});
		
	}

	@Override
	public void onClickEvent(View view)
	{
		switch (view.getId())
		{
		case R.id.ll_hospital:
			Intent intent3 = new Intent(RegisterNextActivity.this, HospitalGroupsActivity.class);
			startActivityForResult(intent3, 101);
			break;
		case R.id.tv_register:
			// Checks run in order (name, hospital, department, years, title, consent), and each
			// failure shows a toast and breaks, so a click shows at most one message.
			name = et_name.getText().toString().trim();
			dept_phone = et_dept_phone.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(name))
			{
				showToast("请填写姓名");
				break;
			}
			// The department phone is optional; an empty or null value is sent as an empty string.
			if (StringUtil.isNullOrEmpty(dept_phone))
			{
				dept_phone = "";
			}
			if (StringUtil.isNullOrEmpty(belongHos))
			{
				showToast("请选择医院");
				break;
			}
			if (StringUtil.isNullOrEmpty(deptName))
			{
				showToast("请选择科室");
				break;
			}
			if (StringUtil.isNullOrEmpty(workdate))
			{
				showToast("请选择工作年限");
				break;
			}
			if (StringUtil.isNullOrEmpty(prof))
			{
				showToast("请选择职称");
				break;
			}
			// An unchecked consent box opens the consent dialog instead of submitting; confirming
			// there only ticks the box, so the user must tap submit again.
			if (!cb_click.isChecked())
			{
				showDialog();
				break;
			}
			
			if (approveFlag == 1) {
				upLoadApproveInfo();
			} else {
				upLoadInfo();
			}
			break;
		case R.id.ll_keshi:
			// A hospital must be chosen first, judged by the displayed hospital text; clinicid is
			// passed so the department list matches that hospital.
			hospitalName = belone_hos.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(hospitalName))
			{
				showToast("请先选择所在医院");
				break;
			}
			Intent intent = new Intent(RegisterNextActivity.this, DeptListActivity.class);
			intent.putExtra("clinicid", clinicid);
			startActivityForResult(intent, 101);
			break;
		case R.id.ll_workyear:
			// Years and title share LoginMilldeListActivity, told apart by the "flag" extra (2 or
			// 3), and come back as result codes 1013 and 1014.
			Intent intent1 = new Intent(RegisterNextActivity.this, LoginMilldeListActivity.class);
			intent1.putExtra("flag", 2);
			intent1.putExtra("title", "从业年限");
			startActivityForResult(intent1, 101);
			break;
		case R.id.ll_job:
			Intent intent2 = new Intent(RegisterNextActivity.this, LoginMilldeListActivity.class);
			intent2.putExtra("flag", 3);
			intent2.putExtra("title", "选择职称");
			startActivityForResult(intent2, 101);
			break;
		case R.id.tv_zhiqing:
			// The agreement page URL is the app info's shopMallAddress with a fixed path appended,
			// opened in WebActivity2 with isUrl true.
			String shopMallAddress = softApplication.getAppInfo().shopMallAddress;
			shopMallAddress = shopMallAddress+"/appuser/html/agreenurse.html";
			Intent intent4 = new Intent(this, WebActivity2.class);
			intent4.putExtra("webInfo", shopMallAddress);
			intent4.putExtra("isUrl", true);
			startActivity(intent4);
			break;
		// Closes the screen without setting a result.
		case R.id.back_button:
			finish();
			break;
		}
	}

	public void showDialog()
	{
		final Dialog dialog = new Dialog(this, R.style.dialog_cancle_order);
		View view = View.inflate(this, R.layout.dialog_zhiqingshu, null);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog takes 4/5 of the screen width and 2/5 of its height; on a 1080x1920 screen
		// that is 864 by 768 pixels.
		lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		lp.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);

		// 根据id在布局中找到控件对象
		TextView tv_ok = (TextView) view.findViewById(R.id.btn_ok);
		TextView btn_cancle = (TextView) view.findViewById(R.id.btn_cancle);
		tv_ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cb_click.setChecked(true);
				dialog.dismiss();
			}
		});
		btn_cancle.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private void upLoadInfo()
	{
		// This request has no department phone or account id, unlike the one in upLoadApproveInfo.
		cityCode = SharedPrefHelper.getInstance().getCityCode();
		provinceCode = SharedPrefHelper.getInstance().getProvinceCodeCode();
		Request request = RequestMaker.getInstance().postRegisterRequest(name, mobile, belongHos, isdoc, deptid,
				workdate, prof, clinicid, cityCode, provinceCode);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<RegisterResponse>()
		{
			@Override
			public void onComplete(RegisterResponse result, String resultString)
			{	
				dismissProgressDialog();
				if (result != null)
				{
					if (result.code == 0)
					{
						// 注册成功
						sharedp.setAccountId(result.accountid);
						
						UserInfo userInfo = new UserInfo();
						userInfo.accountid = result.accountid;
						userInfo.doctorid = result.staffid;
						SoftApplication.softApplication.setUserInfo(userInfo );
						login(mobile, result.resultData.password);
					}
					else
					{
						showToast(result.msg);
					}
				}
				else
				{
					showToast(R.string.register_toast_register_error);
				}
			}
		});

	}

	/**
	 * 登录
	 */
	protected void login(final String mobile, String password)
	{
		
		Request request = RequestMaker.getInstance().getLoginRequest(mobile, password);
		// Login uses ProgressUtil's dialog instead of the base class's, so it is closed through
		// ProgressUtil as well.
		ProgressUtil.showProgressDialog("正在登录", this);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<PersonInfoResponse>()
		{
			@Override
			public void onComplete(PersonInfoResponse result, String resultString)
			{
				ProgressUtil.dismissProgressDialog();
				if (result != null)
				{
					if (result != null)
					{
						int defaultInterflow = 0;
						// Codes 1 and 8888 end the login here: login status is set to false and
						// the server's message is shown.
						if (result.code == 1 || result.code == 8888)
						{
							ProgressUtil.dismissProgressDialog();
							softApplication.setLoginStatus(false);
							showToast(result.msg);
						}
						else
						{
							// Credentials are saved before the code is checked, so they stay
							// stored even when a later branch stops. accountInfo.password is
							// preferred, falling back to userInfo.password.
							RegisterNextActivity.this.res = result;
							sharedp.setPhoneNumber(mobile);
							sharedp.setCurrentAccount(mobile);
							if (result.accountInfo != null && !StringUtil.isNullOrEmpty(result.accountInfo.password))
							{
								sharedp.setPassword(result.accountInfo.password);
								sharedp.setCurrentPassword(result.accountInfo.password);
							}
							else
							{
								sharedp.setPassword(result.userInfo.password);
								sharedp.setCurrentPassword(result.userInfo.password);
							}
							sharedp.setCurrenthxaccount(result.hxaccount);
							sharedp.setCurrenthxpassword(result.hxpassword);
							// A staff type of "1006" shows the message and returns before user
							// info is stored or IM login starts.
							if ("1006".equals(result.stafftype))
							{
								showToast("您的身份是护士，请您下载护士端登陆，谢谢");
								return;
							}
							// Any of these four codes counts as a successful login.
							if (result.code == 0 || result.code == 10036 || result.code == 10035|| result.code == 10038)
							{
								SharedPrefHelper.getInstance().setZhenLiaoSet(true);
								// The push alias is the mobile number if any of the three message
								// settings is on; otherwise it is set to an empty string.
								if (SharedPrefHelper.getInstance().getIsRecMsg1()
										|| SharedPrefHelper.getInstance().getIsRecMsg2()
										|| SharedPrefHelper.getInstance().getIsRecMsg3())
								{
									JPushInterface.setAlias(SoftApplication.softApplication, mobile, null);
								}
								else
								{
									JPushInterface.setAlias(SoftApplication.softApplication, "", null);
								}
								
								SoftApplication.softApplication.setUserInfo(result.userInfo);
								// An empty interflow gives 0; otherwise it is parsed, so "12"
								// gives 12, and non-numeric text throws NumberFormatException.
								softApplication.attentionCount = result.userInfo.interflow.equals("") ? defaultInterflow : Integer
													.parseInt(result.userInfo.interflow);
								SoftApplication.softApplication.setAccountInfo(result.accountInfo);
								
								SharedPrefHelper.getInstance().setHeadUrl(result.accountInfo.head);
								
								sharedp.setPhoneNumber(mobile);
								SoftApplication.softApplication.setLonAndLatToSharedPref(result.userInfo.longitude,
										result.userInfo.latitude);
								
								// Message 111 makes the handler queue IMLogin on the main thread.
								handler.obtainMessage(111).sendToTarget();
								
							}
							else if (result.code == 10037)
							{
								ProgressUtil.dismissProgressDialog();
								softApplication.setLoginStatus(false);
								// Code 10037 opens a new copy of this screen in register mode with
								// the same mobile.
								Intent intent = new Intent(RegisterNextActivity.this, RegisterNextActivity.class);
								intent.putExtra("mobile", mobile);
								startActivity(intent);
							}
							else if (result.code == 1)
							{
								ProgressUtil.dismissProgressDialog();
								softApplication.setLoginStatus(false);
								showToast(result.msg);
							}
							else if (result.code == 8888)
							{
								ProgressUtil.dismissProgressDialog();
								softApplication.setLoginStatus(false);
								showToast(result.msg);
							}
							else
							{
								ProgressUtil.dismissProgressDialog();
								showToast(result.msg);
							}
						}
					}
				}
				else
				{
					ProgressUtil.dismissProgressDialog();
					showToast(R.string.register_toast_login_error);
				}
			}
		});
	}
	
	private void IMLogin(){
		// With no network the progress dialog closes and a message is shown; login status is left
		// unchanged.
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			ProgressUtil.dismissProgressDialog();
			showDialog(R.string.network_is_not_available); 
		}
		else {
			final String mobile = sharedp.getCurrenthxaccount();
			final String pwd = sharedp.getCurrenthxpassword();
			sharedp.setIschecked(true);
			// IM login runs on a new thread; success and error both send message 4, so the flow
			// goes on either way.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					softApplication.loginIm(mobile, pwd, new LoginUtil.onLoginCallBack() {
						
						@Override
						public void onSuccess() {
							handler.sendEmptyMessage(4);
						}
						
						@Override
						public void OnError(int code, String message) {
							handler.sendEmptyMessage(4);
						}
					},softApplication.getUserInfo().accountid,softApplication.getUserInfo().name);
				}
			}).start();
			
			// Login status is set to true as soon as the thread starts, before IM login ends.
			softApplication.setLoginStatus(true);
			
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			case 2://登陆失败
				ProgressUtil.dismissProgressDialog();
				showToast("登录失败，请重新登录！");
				break;
			case 3://登录到主界面
				Intent toMainIntent = new Intent(RegisterNextActivity.this,MainActivity.class);
				startActivity(toMainIntent);
				break;
			case 4:
				ProgressUtil.dismissProgressDialog();
				//调用方要求返回结果时带结果返回，否则直接进入首页
				if (getIntent().getIntExtra("code", 0) == 10086) {
					Intent mIntent = new Intent();
					mIntent.putExtra("change01", "1000");
					setResult(resultCode,mIntent);
					finish();
				} else {
				// Staff type "1006" or a non-empty nurseid only shows the message and keeps the
				// screen; otherwise the token from res, set in login, is saved and MainActivity
				// opens.
				if (softApplication.getAccountInfo().stafftype.equals("1006")) {
					showToast("您的身份是护士，请您下载护士端登陆，谢谢");
				} else if (softApplication.getUserInfo() != null && StringUtil.isNotNull(softApplication.getUserInfo().nurseid)) {
					showToast("您的身份是护士，请您下载护士端登陆，谢谢");
				} else {
					SharedPrefHelper.getInstance().setUserToken(res.token);
					startActivity(new Intent(RegisterNextActivity.this,MainActivity.class));
					finish();
				 }
				}
				break;
			case 111://IM登录
				// post runs IMLogin after the current message has been handled.
				post(new Runnable() {
					
					@Override
					public void run() {
						IMLogin();
					}
				});
				break;
			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Checked before the picker results, and finishes without returning early, so the code
		// below still runs.
		if (requestCode == AUTH && resultCode == 11)
		{
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Every picker uses request code 101; the result code tells which picker replied and how
		// to read the intent extras.
		if (requestCode == 101)
		{
			switch (resultCode)
			{
			case 1013:
				// Years picker: its name is shown and its id becomes workdate.
				loginMilldeListBean = (LoginMilldeListBean) data.getSerializableExtra("loginMilldeListBean");
				if (loginMilldeListBean != null)
				{
					department.setText(loginMilldeListBean.name);
					workdate = loginMilldeListBean.id;
				}
				break;
			case 1014:
				// Title picker: codevalue is shown and codeid becomes prof.
				loginMilldeListBean = (LoginMilldeListBean) data.getSerializableExtra("loginMilldeListBean");
				if (loginMilldeListBean != null)
				{
					tv_job.setText(loginMilldeListBean.codevalue);
					prof = loginMilldeListBean.codeid;
				}
				break;
			case 1015:
				// Cases 1015 and 1016 both set the department: one reads a bean, the other reads
				// string extras.
				SecondLevelDeptByClinicBean deptBean = (SecondLevelDeptByClinicBean) data.getSerializableExtra("deptBean");
				deptid = deptBean.deptid;
				deptName = deptBean.name;
				tv_keshi.setText(deptName);
				break;
			case 1016:
				deptName = data.getStringExtra("deptName");
				deptid = data.getStringExtra("deptid");
				tv_keshi.setText(deptName);
				break;
			case 1017:
				// Cases 1017 and 1018 set the hospital and clinicid and clear the department,
				// because the department list depends on clinicid.
				hospitalBean = (HospitalGroupChildBean) data.getSerializableExtra("hospitalBean");
				belone_hos.setText(hospitalBean.name);
				clinicid = hospitalBean.clinicid;
				belongHos = hospitalBean.name;
				deptName = null;
				deptid = null;
				tv_keshi.setText("");
				break;
			case 1018:
				belongHos = data.getStringExtra("hospitalName");
				clinicid = data.getStringExtra("clinicid");
				belone_hos.setText(belongHos);
				deptName = null;
				deptid = null;
				tv_keshi.setText("");
				break;
			}
		}
	}

}
