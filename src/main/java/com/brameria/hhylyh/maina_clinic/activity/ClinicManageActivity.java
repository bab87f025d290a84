/*
 * Shows one clinic's header (name, intro, background picture) above a list of its medical team
 * members, and lets the user open the team screen, a member's details, or the clinic's
 * personalization settings. dealLogicAfterInitView starts the loading chain with getClinicManage.
 * On success, that callback calls getMedicalTeam with the clinic id, and getMedicalTeam's callback
 * fills the header through updateUI and hands the team list to the adapter. Optional "nurseid",
 * "doctorid" and "accountid" extras select whose clinic is shown; without them the logged-in
 * account is used. Settings edits return through onActivityResult, which updates the header and
 * passes the new values back to this activity's caller with setResult.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.main.activity.MyWorkRoomFragment;
import com.brameria.hhylyh.maina_clinic.adapter.ClinicManageAdapter;
import com.brameria.hhylyh.maina_clinic.bean.ClinicManage;
import com.brameria.hhylyh.maina_clinic.bean.MedicalTeam;
import com.brameria.hhylyh.maina_clinic.response.ClinicManageResponse;
import com.brameria.hhylyh.maina_clinic.response.MedicalTeamResponse;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.CommonTopBar;

import java.util.ArrayList;

public class ClinicManageActivity extends BaseActivity implements CommonTopBar.OnClickRightTxtListener, AdapterView.OnItemClickListener
{

	public static int BACK_REFRESH = 6;

	private View mHeaderView;
	private TextView mIntroTv;

	private ImageView mRightIv;
	private LinearLayout mRightLl;
	private RelativeLayout mBackgroundRl;
	private ImageView mBackgroundIv;

	private ListView mClinicManageLv;
	private ArrayList<MedicalTeam> mMedicalTeams;
	private ClinicManageAdapter mClinicManageAdapter;
	private ClinicManage mClinicManage;

	private CommonTopBar common_top_bar;

	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.activity_clinic_manage);
		dealBack(this);
		addHeaderView();
	}

	private void addHeaderView()
	{
		// Inflated without a parent, so it only joins the view tree when dealLogicAfterInitView
		// adds it as a list header. initView already looks up views inside it, so it must exist
		// before initView runs.
		mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_clinic_manage, null);
		tv_clinaname = (TextView) mHeaderView.findViewById(R.id.tv_clinaname);
		mIntroTv = (TextView) mHeaderView.findViewById(R.id.tv_intro);
		mBackgroundRl = (RelativeLayout) mHeaderView.findViewById(R.id.rl_background);
		mBackgroundIv = (ImageView) mHeaderView.findViewById(R.id.iv_background);
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		mClinicManageAdapter = new ClinicManageAdapter(this, mMedicalTeams);
		mClinicManage = new ClinicManage();
		mMedicalTeams = new ArrayList<MedicalTeam>();
	}

	@Override
	public void initView()
	{
		common_top_bar = (CommonTopBar) findViewById(R.id.common_top_bar);
		// Extras mean another staff member's clinic is being viewed, so the ids come from the
		// intent and the "个性化设置" settings text is not wired. Without extras, the clinic is the
		// logged-in user's own, and the settings text and its listener are set.
		if (getIntent().getExtras() != null)
		{
			nurseid = getIntent().getExtras().getString("nurseid");
			doctorid = getIntent().getExtras().getString("doctorid");
			accountid = getIntent().getExtras().getString("accountid");
			common_top_bar.setRightToGone(false, false);
		}
		else
		{
			common_top_bar.setRightToGone(false, true);
			common_top_bar.setHeaderRightText("个性化设置");
			common_top_bar.setOnClickRightTxtListener(this);
		}
		mRightIv = (ImageView) findViewById(R.id.iv_right);
		mClinicManageLv = (ListView) findViewById(R.id.lv_clinic_manage);

		mHeaderView.findViewById(R.id.rl_medical_team).setOnClickListener(this);
		mRightIv.setOnClickListener(this);

		// Background height is three fifths of the screen width, divided before multiplying. For
		// example, width 1080 gives 1080/5=216, times 3 = 648. Any remainder of the division is
		// dropped.
		ViewGroup.LayoutParams params = mBackgroundIv.getLayoutParams();
		params.width = getScreenWidth();
		params.height = getScreenWidth() / 5 * 3;
		mBackgroundIv.setLayoutParams(params);

		ViewGroup.LayoutParams layoutParams = mBackgroundRl.getLayoutParams();
		layoutParams.width = getScreenWidth();
		layoutParams.height = getScreenWidth() / 5 * 3;
		mBackgroundRl.setLayoutParams(layoutParams);
	}

	private TextView tv_clinaname;
	private String nurseid;
	private String doctorid;
	private String accountid;

	@Override
	public void dealLogicAfterInitView()
	{
		// Adding the header before setAdapter puts it at list position 0, which shifts every team
		// row by one; onItemClick relies on that shift.
		mClinicManageLv.addHeaderView(mHeaderView);
		mClinicManageLv.setAdapter(mClinicManageAdapter);
		mClinicManageLv.setOnItemClickListener(this);
		getClinicManage();
	}

	public void getClinicManage()
	{
		// Without a network the method returns before a progress dialog is shown, so there is
		// nothing to dismiss.
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication))
		{
			showToast(R.string.network_is_not_available);
			return;

		}
		else
		{
			Request request = null;
			String staffid = null;
			// A null accountid means the logged-in account is used. A nurse account sends its own
			// nurseid. Any other stafftype leaves staffid null and still builds the request.
			if (accountid == null)
			{
				// stafftype 1005 is a doctor account, 1006 a nurse account
				if (SoftApplication.softApplication.getAccountInfo().stafftype.equals("1005"))
				{
					Intent LoginActivityIntent = new Intent(this, LoginActivity.class);
					startActivity(LoginActivityIntent);
					showToast("您的身份是医生，请您登陆医生端，谢谢！");
					finish();
					return;
				}
				else if (SoftApplication.softApplication.getAccountInfo().stafftype.equals("1006"))
				{
					staffid = SoftApplication.softApplication.getUserInfo().nurseid;
				}
				request = RequestMaker.getInstance().getgetPrdProductVclinicRequest(staffid);
			}
			else
			{
				// With extras, a non-empty nurseid takes priority and doctorid is the fallback.
				if (!nurseid.equals(""))
				{
					staffid = nurseid;
				}
				else
				{
					staffid = doctorid;
				}
				request = RequestMaker.getInstance().getgetPrdProductVclinicRequest(staffid);
			}

			// The dialog stays up across both chained requests. It is dismissed in each failure
			// branch here, or in getMedicalTeam's callback once the second request finishes.
			showProgressDialog();
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ClinicManageResponse>()
			{

				@Override
				public void onComplete(ClinicManageResponse result, String resultString)
				{
					if (result != null)
					{
						if (result.code == 0 && result.clinicManage != null)
						{
							mClinicManage = result.clinicManage;
							if (mClinicManage.id != null)
							{
								// Always loads the first page with an empty name filter for this
								// clinic's id.
								getMedicalTeam(1, "", mClinicManage.id);
							}
							else
							{
								dismissProgressDialog();
							}
						}
						else
						{
							dismissProgressDialog();
							showToast(result.msg);

						}
					}
					else
					{
						dismissProgressDialog();
						showToast(R.string.server_error);
					}
				}
			});
		}
	}

	private void updateUI()
	{
		// Runs only after the team list loads successfully, so the header stays unfilled when
		// either request fails.
		if (mClinicManage.intro != null)
			mIntroTv.setText("简介：" + mClinicManage.intro);
		else
			mIntroTv.setText("");
		common_top_bar.setTitle(StringUtil.transferNullToBlank(mClinicManage.name));
		tv_clinaname.setText(StringUtil.transferNullToBlank(mClinicManage.name));
		mIntroTv.setText("简介：" + StringUtil.transferNullToBlank(mClinicManage.intro));
		RoundBitmapUtil.getInstance().displayImageByNo(mClinicManage.backgroundpic, mBackgroundIv, this);
	}

	@Override
	public void onClickEvent(View v)
	{
		// All clicks registered in initView arrive here and are dispatched by view id.
		int id = v.getId();
		clickedWhich(id);
	}

	private void clickedWhich(int id)
	{
		switch (id)
		{

		case R.id.rl_medical_team:

			// The clinic id goes under the key "medical_team", together with the same three ids,
			// so the team screen resolves the same staff member.
			Bundle bundle = new Bundle();
			bundle.putString("medical_team", mClinicManage.id);
			bundle.putString("accountid", accountid);
			bundle.putString("nurseid", nurseid);
			bundle.putString("doctorid", doctorid);
			CommonUtil.skip(this, MedicalTeamActivity.class, bundle);
			break;
		default:
			break;
		}

	}

	private void getMedicalTeam(int page, String name, String vclinicid)
	{
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication))
		{
			showToast(R.string.network_is_not_available);
			return;
		}
		else
		{
			Request request = null;
			String staffid = null;
			if (accountid == null)
			{
				// Chooses staffid the same way getClinicManage does, so both requests are made for
				// the same staff member.
				if (SoftApplication.softApplication.getAccountInfo().stafftype.equals("1005"))
				{
					Intent LoginActivityIntent = new Intent(this, LoginActivity.class);
					startActivity(LoginActivityIntent);
					showToast("您的身份是医生，请您登陆医生端，谢谢！");
					finish();
				}
				else if (SoftApplication.softApplication.getAccountInfo().stafftype.equals("1006"))
				{
					staffid = SoftApplication.softApplication.getUserInfo().nurseid;
				}
				// The page number is sent as a string and the page size is fixed at "20". This
				// class only ever asks for page 1.
				request = RequestMaker.getInstance().getMedicalTeamRequest(vclinicid, staffid, name, page + "", "20");

			}
			else
			{
				if (!nurseid.equals(""))
				{
					staffid = nurseid;
				}
				else
				{
					staffid = doctorid;
				}
				request = RequestMaker.getInstance().getMedicalTeamRequest(vclinicid, staffid, name, page + "", "20");
			}
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MedicalTeamResponse>()
			{

				@Override
				public void onComplete(MedicalTeamResponse result, String resultString)
				{
					// Closes the dialog opened in getClinicManage before the result is checked. A
					// null result ends silently, with no toast.
					dismissProgressDialog();
					if (result != null)
					{
						if (result.code == 0 && result.medicalTeams != null)
						{
							// The adapter and onItemClick both use this list, so replacing the
							// reference here keeps row positions and list indexes in step.
							mMedicalTeams = result.medicalTeams;
							updateUI();
							mClinicManageAdapter.setData(mMedicalTeams);
						}
						else
						{
							showToast(result.msg);
						}
					}
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2)
	{
		super.onActivityResult(arg0, arg1, arg2);
		// Only the PERSON_SETTING reply that carries data is handled. The background is replaced
		// only when a new picture is returned. Name and intro are always overwritten with whatever
		// came back, including null.
		if (arg0 == PersonalityClinicActivity.PERSON_SETTING && arg2 != null)
		{
			String backgroundpic = arg2.getExtras().getString("backgroundpic");
			String nameString = arg2.getExtras().getString("nameString");
			if (backgroundpic != null)
			{
				RoundBitmapUtil.getInstance().displayImageByNo(backgroundpic, mBackgroundIv, this);
			}
			mClinicManage.name = nameString;
			common_top_bar.setTitle(nameString);
			tv_clinaname.setText(StringUtil.transferNullToBlank(nameString));
			String introString = arg2.getExtras().getString("introString");
			mClinicManage.intro = introString;
			mIntroTv.setText("简介：" + introString);
			// Forwards the new background and intro to this activity's caller as a RESULT_OK
			// result, which it receives when this screen closes.
			Intent intent = new Intent(this, MyWorkRoomFragment.class);
			Bundle bundle = new Bundle();
			bundle.putString("backgroundpic", backgroundpic);
			bundle.putString("introString", introString);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);

		}
	}

	@Override
	public void onClickRightTxt()
	{
		Intent toPersonalityClinicIntent = new Intent(this, PersonalityClinicActivity.class);
		// The settings screen gets the current clinic object, and its answer comes back to
		// onActivityResult under the same PERSON_SETTING request code.
		toPersonalityClinicIntent.putExtra("clinic_manage", mClinicManage);
		startActivityForResult(toPersonalityClinicIntent, PersonalityClinicActivity.PERSON_SETTING);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Position 0 is the header, so team rows are offset by one. For example, tapping position
		// 3 opens mMedicalTeams.get(2). The detail screen must read the member under the same
		// "AAA" key.
		if (position > 0)
		{
			MedicalTeam bean = mMedicalTeams.get(position - 1);
			Bundle extras = new Bundle();
			extras.putSerializable("AAA", bean);
			CommonUtil.skip(this, ZhenSuoMemberDetailActivity.class, extras);

		}
	}

}
