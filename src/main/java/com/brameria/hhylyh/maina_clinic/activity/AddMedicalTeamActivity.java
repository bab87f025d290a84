/*
 * Lets a user pick one member from a paged, searchable list and adds that member to the clinic
 * whose id arrives in the "clinic_manager" extra. Lists load 20 rows per page through
 * getAddMedicalTeamList, driven by the search icon, pull-to-refresh and load-more, with mPage and
 * mSearchContent carrying state between calls. Row checks from the adapter reach onChekListener,
 * which records the single pick in three maps keyed "0". The confirm text then calls
 * addMedicalTeamMembers and addMedicalTeam, which send that pick and finish with RESULT_OK on
 * success.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.adapter.AddMedicalTeamAdapter;
import com.brameria.hhylyh.maina_clinic.bean.MedicalTeamMember;
import com.brameria.hhylyh.maina_clinic.response.MedicalTeamMemberResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.LogUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddMedicalTeamActivity extends BaseActivity implements XListView.IXListViewListener,
        AddMedicalTeamAdapter.onCheckListener {
    private ImageView mSearchIv;
    private TextView tv_count;
    private EditText mFilterEt;
    private ImageView mClearTextIv;
    private XListView mXListView;
    private AddMedicalTeamAdapter mAdapter;
    /**
     * Current page number; load-more increments it, and an offline load-more rolls it back.
     */
    private int mPage;
    /**
     * Rows shown by the adapter. onChekListener indexes into this list by position, so it is
     * handed to mAdapter.setData each time it is replaced or extended.
     */
    private ArrayList<MedicalTeamMember> mMedicalTeamMembers;
    private ArrayList<MedicalTeamMember> mAddmedicalTeamMembers;
    /**
     * Trimmed filter text from the last search tap, reused by refresh and load-more. It is null
     * until the first search, while the first load sends "".
     */
    private String mSearchContent;
    /**
     * Each of the three maps holds at most one entry, under key "0", for the picked member's name,
     * doctor id and nurse id.
     */
    private Map<String, String> addNameMap = new HashMap<String, String>();
    private Map<String, String> addDoctoridMap = new HashMap<String, String>();
    private Map<String, String> addNurseidMap = new HashMap<String, String>();
    private String vclinicid;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_medicalteam);
        dealBack(this);
        showTitle(this, "选择成员");
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Clinic id read from the launching intent and passed as the first argument of
        // getAddMedicalRequest.
        vclinicid = getIntent().getStringExtra("clinic_manager");
        mMedicalTeamMembers = new ArrayList<MedicalTeamMember>();
        // The adapter is built over the empty list so dealLogicAfterInitView can attach it; rows
        // arrive later through setData.
        mAdapter = new AddMedicalTeamAdapter(this, mMedicalTeamMembers);
        mAdapter.setOnCheckListener(this);
    }

    @Override
    public void initView() {
        tv_count = (TextView) findViewById(R.id.tv_count);
        // The title-bar count text is reused as the confirm button.
        tv_count.setVisibility(View.VISIBLE);
        tv_count.setText("确定");
        tv_count.setOnClickListener(this);

        mFilterEt = (EditText) findViewById(R.id.et_filter);
        mXListView = (XListView) findViewById(R.id.xLv_add_medicalteam);
        mSearchIv = (ImageView) findViewById(R.id.iv_search);
        mClearTextIv = (ImageView) findViewById(R.id.iv_id_cleartext);
        mFilterEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field is focused and non-empty; losing focus
                // always hides it.
                if (hasFocus) {
                    if (!mFilterEt.getText().toString().equals("")) {
                        mClearTextIv.setVisibility(View.VISIBLE);
                    } else {
                        mClearTextIv.setVisibility(View.GONE);
                    }
                } else {
                    mClearTextIv.setVisibility(View.GONE);
                }
            }
        });

        // 为编辑框添加文本改变监听
        mFilterEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing or clearing toggles the clear icon on text length alone, without checking
                // focus.
                if (s.length() > 0) {
                    mClearTextIv.setVisibility(View.VISIBLE);
                } else {
                    mClearTextIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        mClearTextIv.setOnClickListener(this);
        mSearchIv.setOnClickListener(this);
        mXListView.setAdapter(mAdapter);
        mXListView.setXListViewListener(this);
        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(true);

        // The first load asks for page 1 with an empty name filter.
        getAddMedicalTeamList(1, "");
    }

    @Override
    public void onClickEvent(View v) {
        clickedWhich(v.getId());
    }

    private void clickedWhich(int id) {
        switch (id) {
            case R.id.iv_search:
                // Search stores the trimmed text, so later refreshes and load-more pages keep the
                // same filter, and restarts at page 1.
                mSearchContent = mFilterEt.getText().toString().trim();
                mPage = 1;
                getAddMedicalTeamList(mPage, mSearchContent);
                break;
            case R.id.iv_id_cleartext:
                // Clearing only empties the field; the list and mSearchContent keep the last
                // search until the search icon is tapped again.
                mFilterEt.setText("");
                break;
            case R.id.tv_count:
                addMedicalTeamMembers(tv_count);
                break;
            default:
                break;
        }
    }

    /**
     * 获取可添加的团队成员列表
     */
    private void getAddMedicalTeamList(final int page, String name) {
        if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {// 没有网络
            showToast(R.string.network_is_not_available);
            stopOnloadMoreOrOnRefresh();
            // Offline load-more rolls mPage back so the next load-more asks for the same page,
            // e.g. a failed page 3 leaves mPage at 2 and the retry requests 3 again.
            if (page > 1) {
                mPage = page - 1;
            }
        } else {
            String staffid = null;
            // For stafftype "1005" the login screen opens and this one finishes without sending
            // the request below.
            if (SoftApplication.softApplication.getAccountInfo().stafftype.equals("1005")) {
                // 此用户是医生
                Intent LoginActivityIntent = new Intent(this, LoginActivity.class);
                startActivity(LoginActivityIntent);
                showToast("您的身份是医生，请您登陆医生端，谢谢！");
                this.finish();
                return;
            } else if (SoftApplication.softApplication.getAccountInfo().stafftype.equals("1006")) {
                // Stafftype "1006" also returns here, so the request below is sent only for other
                // stafftypes.
                String nurseid = SoftApplication.softApplication.getUserInfo().nurseid;
                return;
            }
            // staffid is still null at this point; the page size "20" matches the full-page test
            // in onComplete.
            Request request = RequestMaker.getInstance().getAddMedicalTeamListRequest(SoftApplication.softApplication.getUserInfo().accountid, staffid, name, page + "", "20");
            showProgressDialog();
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MedicalTeamMemberResponse>() {
                @Override
                public void onComplete(MedicalTeamMemberResponse result, String resultString) {
                    dismissProgressDialog();
                    stopOnloadMoreOrOnRefresh();
                    if (result != null) {
                        if (result.code == 0) {
                            // A page of 20 or more rows means more may follow, so load-more stays
                            // on; a shorter or missing page turns it off.
                            if (result.mMedicalTeamMembers != null && result.mMedicalTeamMembers.size() >= 20) {
                                mXListView.setPullLoadEnable(true);
                            } else {
                                mXListView.setPullLoadEnable(false);
                            }
                            // Page 1 replaces the list, using an empty list when the server sends
                            // none. Later pages append, and a null later page leaves the rows
                            // unchanged.
                            if (page == 1) {
                                mMedicalTeamMembers = result.mMedicalTeamMembers != null ? result.mMedicalTeamMembers : new ArrayList<MedicalTeamMember>();
                            } else if (result.mMedicalTeamMembers != null) {
                                mMedicalTeamMembers.addAll(result.mMedicalTeamMembers);
                            }
                            mAdapter.setData(mMedicalTeamMembers);
                        } else {
                            showToast(result.msg);
                        }
                    } else {
                        showToast(R.string.server_error);
                    }
                }
            });
        }
    }

    /**
     * Ends both pull indicators whatever the outcome and stamps the refresh time with the current
     * time.
     */
    private void stopOnloadMoreOrOnRefresh() {
        mXListView.stopLoadMore();
        mXListView.stopRefresh();
        mXListView.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getAddMedicalTeamList(mPage, mSearchContent);
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getAddMedicalTeamList(mPage, mSearchContent);
    }

    public void addMedicalTeamMembers(View v) {
        // The adapter's list is used only to check that rows exist and to supply a fallback name;
        // the member actually sent comes from the maps filled by onChekListener.
        mAddmedicalTeamMembers = mAdapter.getMedicalTeamMembers();
        for (MedicalTeamMember m : mAddmedicalTeamMembers) {
            if (m.isSelected) {
            }
        }
        if (mAddmedicalTeamMembers != null && mAddmedicalTeamMembers.size() > 0) {
            // The first row's name is only a default; addMedicalTeam replaces it with the picked
            // name when one id map is empty.
            addMedicalTeam(mAddmedicalTeamMembers.get(0).name);
        } else {
            showToast("没有可以添加的成员");
        }
    }


    /**
     * 提交添加的团队成员
     */
    private void addMedicalTeam(String name) {
        LogUtil.log(addNameMap.toString());
        // Nothing is sent until a check has put a doctor or nurse id into a map.
        if (addDoctoridMap.size() == 0 && addNurseidMap.size() == 0) {
            showToast("请选择添加的成员!");
        } else if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {// 没有网络
            showToast(R.string.network_is_not_available);
        } else {
            String doctorid = null;
            String nurseid = null;
            // A nurse pick leaves the doctor map empty and a doctor pick leaves the nurse map
            // empty, so one of these branches runs and the other id stays null. If both maps hold
            // an entry, neither branch runs: both ids stay null and the default name is kept.
            if (addDoctoridMap.size() == 0) {
                nurseid = addNurseidMap.get("0");
                name = addNameMap.get("0");
            }
            if (addNurseidMap.size() == 0) {
                doctorid = addDoctoridMap.get("0");
                name = addNameMap.get("0");
            }
            String staffid = Utils.getStaffid();
            Request requwest = RequestMaker.getInstance().getAddMedicalRequest(vclinicid, staffid, name, doctorid, nurseid);
            showProgressDialog();
            getNetWorkDate(requwest, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

                @Override
                public void onComplete(SubBaseResponse result, String resultString) {
                    if (result != null) {
                        if (result.code == 0) {
                            dismissProgressDialog();
                            showToast("添加成功");
                            // RESULT_OK tells the caller that a member was added before this
                            // screen closes.
                            AddMedicalTeamActivity.this.setResult(RESULT_OK);
                            AddMedicalTeamActivity.this.finish();
                        } else {
                            dismissProgressDialog();
                            showToast(result.msg);
                        }
                    } else {
                        dismissProgressDialog();
                        showToast("添加失败");
                    }
                }
            });
        }
    }

    /**
     * All three maps use the single key "0", so each check overwrites the previous pick and only
     * one member is ever kept. Unchecking a row clears every map only when its name matches the
     * current pick.
     */
    @Override
    public void onChekListener(int position, boolean isChecked) {
        if (isChecked) {
            // Both id maps are cleared first so a new pick never keeps the id of the previous one;
            // the name entry is simply overwritten by put.
            addDoctoridMap.clear();
            addNurseidMap.clear();
            addNameMap.put(String.valueOf(0), mMedicalTeamMembers.get(position).name);
            // A row whose doctorid StringUtil.isNull reports is recorded as a nurse, and one whose
            // nurseid it reports is recorded as a doctor. A row with both ids set fills neither
            // map, so submitting it shows the prompt to choose a member.
            if (StringUtil.isNull(mMedicalTeamMembers.get(position).doctorid)) {
                addNurseidMap.put(String.valueOf(0), mMedicalTeamMembers.get(position).nurseid);
            }
            if (StringUtil.isNull(mMedicalTeamMembers.get(position).nurseid)) {
                addDoctoridMap.put(String.valueOf(0), mMedicalTeamMembers.get(position).doctorid);
            }
        } else if (TextUtils.equals(mMedicalTeamMembers.get(position).name, addNameMap.get(String.valueOf(0)))) {
            addNameMap.remove(String.valueOf(0));
            addDoctoridMap.remove(String.valueOf(0));
            addNurseidMap.remove(String.valueOf(0));
        }
    }


}
