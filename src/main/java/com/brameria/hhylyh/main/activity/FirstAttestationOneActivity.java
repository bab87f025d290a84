/*
 * Collects the first step of a staff registration form, checks it and passes it on as JSON to
 * AttestationTwoActivity. On start it loads the staff types and office list from the server. A
 * type picker then changes which rows show, which agreement text appears and which option lists
 * are fetched. Fields are filled in several ways: pickers and bottom dialogs, child activities
 * returning through onActivityResult, an EventBus address event, and a saved disease list reloaded
 * in onResume. register() walks the visible fields in a fixed order and stops at the first missing
 * one with a toast. Otherwise it starts the next step with the type code and the payload text.
 */
package com.brameria.hhylyh.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.google.common.base.Joiner;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.HospitalGroupsActivity;
import com.brameria.hhylyh.login.activity.LoginMilldeListActivity;
import com.brameria.hhylyh.login.bean.HospitalGroupChildBean;
import com.brameria.hhylyh.login.bean.LoginMilldeListBean;
import com.brameria.hhylyh.login.response.PersonInfoResponse;
import com.brameria.hhylyh.main.adapter.GoodAdapter;
import com.brameria.hhylyh.main.adapter.GoodServiceAdapter;
import com.brameria.hhylyh.main.adapter.OfficesAdapter;
import com.brameria.hhylyh.main.adapter.SpacesItemDecoration;
import com.brameria.hhylyh.main.bean.AddressBean;
import com.brameria.hhylyh.main.bean.AllOfficesBean;
import com.brameria.hhylyh.main.bean.AllOfficesChild;
import com.brameria.hhylyh.main.bean.ProfessorBean;
import com.brameria.hhylyh.main.bean.RegisterTypeBean;
import com.brameria.hhylyh.maina_clinic.activity.MyCommonLocationActivity;
import com.brameria.hhylyh.maina_clinic.activity.SetCommonLocationActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.MyLengthFilter;
import com.brameria.hhylyh.util.StringUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FirstAttestationOneActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.rl_register_type)
    public RelativeLayout rl_register_type;
    @BindView(R.id.rl_hospital)
    public RelativeLayout rl_hospital;
    @BindView(R.id.rl_sex)
    public RelativeLayout rl_sex;
    @BindView(R.id.rl_school)
    public RelativeLayout rl_school;
    @BindView(R.id.rl_work_time)
    public RelativeLayout rl_work_time;
    @BindView(R.id.rl_address)
    public RelativeLayout rl_address;
    @BindView(R.id.rl_phone)
    public RelativeLayout rl_phone;
    @BindView(R.id.rl_zhicheng)
    public RelativeLayout rl_zhicheng;
    @BindView(R.id.rl_add_offices)
    public RelativeLayout rl_add_offices;
    /**
     * Display names for the staff type picker, filled in the same order as dataList so that a
     * picker index picks both the name and its code.
     */
    private List<String> mOptionsItems = new ArrayList<>();
    /**
     * Staff types from the server; the entry at the chosen picker index supplies type_code.
     */
    private List<RegisterTypeBean.DataBean> dataList;
    @BindView(R.id.rl_service_address)
    public RelativeLayout rl_service_address;
    @BindView(R.id.rl_service_type)
    public RelativeLayout rl_service_type;
    @BindView(R.id.rl_sanchang)
    public RelativeLayout rl_sanchang;
    @BindView(R.id.shanchang_disease_rl)
    public RelativeLayout shanchang_disease_rl;
    /**
     * Office list from the server with the fixed office code filtered out; the office adapter is
     * built on it when the dialog first opens.
     */
    private List<AllOfficesBean.DataBean> mOfficesList;
    /**
     * Deep-copied office rows used to reset the office dialog when it is reopened; each successful
     * office submit replaces them with the adapter's current rows.
     */
    private List<AllOfficesBean.DataBean> mOfficesListSource = new ArrayList<>();
    private OfficesAdapter officesAdapter;
    /**
     * Toggle text inside the office dialog; it is null until setOffices has inflated the dialog.
     */
    private TextView tv_all_offices;
    /**
     * Bottom dialogs built lazily on first use and reused on later opens.
     */
    private Dialog mOfficesDialog, mServiceDialog, mGooodDialog;
    @BindView(R.id.bt_commit)
    public Button bt_commit;
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.ll_first_heart_root)
    public LinearLayout ll_first_heart_root;
    @BindView(R.id.et_detail)
    public EditText et_detail;
    @BindView(R.id.cb_check_box)
    public CheckBox cb_check_box;
    @BindView(R.id.tv_offices)
    public TextView tv_offices;
    @BindView(R.id.tv_worktime)
    public TextView tv_worktime;
    @BindView(R.id.tv_school)
    public TextView tv_school;
    @BindView(R.id.tv_sex)
    public TextView tv_sex;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_hospital)
    public TextView tv_hospital;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_zhicheng)
    public TextView tv_zhicheng;
    @BindView(R.id.tv_type_name)
    public TextView tv_type_name;
    @BindView(R.id.tv_sc10)
    public TextView tv_sc10;
    @BindView(R.id.disease_select_tv)
    public TextView disease_select_tv;
    @BindView(R.id.tv_good_content)
    public TextView tv_good_content;
    @BindView(R.id.tv_service_content)
    public TextView tv_service_content;
    @BindView(R.id.et_user_name)
    public EditText et_user_name;
    @BindView(R.id.tv_service_address)
    public TextView tv_service_address;
    @BindView(R.id.service_address_tv)
    public TextView service_address_tv;
    /**
     * Option rows for the service type and expertise dialogs. The fetch methods fill them, and
     * they are handed to the adapters when the dialogs are first built.
     */
    private ArrayList<AllOfficesBean.DataBean> checkBoxserver_list = new ArrayList<>();
    private ArrayList<AllOfficesBean.DataBean> checkBoxgood_list = new ArrayList<>();
    /**
     * Deep copies that reset the service and expertise dialogs on reopen; each submit in those
     * dialogs refreshes them with the adapter's current rows.
     */
    private ArrayList<AllOfficesBean.DataBean> server_cpoy_list = new ArrayList<>();
    private ArrayList<AllOfficesBean.DataBean> good_copy_list = new ArrayList<>();
    private GoodAdapter serviceTypeAdapter, goodTypeAdapter;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.et_offices_phone)
    public EditText et_offices_phone;
    @BindView(R.id.rl_name)
    public RelativeLayout rl_name;
    /**
     * Form state gathered from pickers and child activities. type_value starts at "1"; codeID is
     * the chosen title id; belongHos and clinicid come from the hospital screen; provinceCode and
     * provincebymap come from the region screen.
     */
    private String mobile, professor_name, workdate, school, sexcode, type_value = "1", citybymap, districtbymap, provincebymap, provinceCode, cityCode, districtCode, codeID, belongHos, clinicid;
    /**
     * clinicidList is only built in register() when clinicid is set, and it is sent as a
     * one-element list.
     */
    private ArrayList<String> clinicidList, mlist_offices_name = new ArrayList<>();
    /**
     * Codes for the chosen offices, in step with mlist_offices_name; register() sends this list as
     * deptid.
     */
    private ArrayList<String> mlist_offices_code = new ArrayList<>();
    private int type_code = 1005; // 注册人员类型 默认1005
    /**
     * Titles cached for the current type_code; an empty list makes setProfessor fetch them first.
     */
    private List<ProfessorBean.DataBean> professorList = new ArrayList<>();
    private PersonInfoResponse res;
    private List<String> mOptionsItems_professor = new ArrayList<>();
    @BindView(R.id.ll_heart_root)
    public LinearLayout ll_heart_root;
    @BindView(R.id.et_matter)
    public EditText et_matter;
    @BindView(R.id.et_style)
    public EditText et_style;
    @BindView(R.id.et_introduce)
    public EditText et_introduce;
    @BindView(R.id.vw_line_z)
    public View vw_line_z;
    @BindView(R.id.vw_line_y)
    public View vw_line_y;
    @BindView(R.id.vw_line_a)
    public View vw_line_a;
    @BindView(R.id.vw_line_c)
    public View vw_line_c;
    @BindView(R.id.vw_line_xl)
    public View vw_line_xl;
    @BindView(R.id.vw_line_ks)
    public View vw_line_ks;
    @BindView(R.id.vw_line_d)
    public View vw_line_d;
    @BindView(R.id.rl_shanchang)
    public RelativeLayout rl_shanchang;
    @BindView(R.id.ll_service_goode_root)
    public LinearLayout ll_service_goode_root;
    private String mOfficesId;
    private ArrayList<String> mOfficesIdList;
    /**
     * Codes picked in the service type and expertise dialogs; register() checks and sends them for
     * some staff types.
     */
    private ArrayList<String> mServiceList = new ArrayList<>();
    private ArrayList<String> mGoodList = new ArrayList<>();
    private GoodServiceAdapter mServiceAdapter, goodServiceAdapter;
    private GridLayoutManager layoutManager_good;
    private GridLayoutManager layoutManager_service;
    private List<String> goodlist;
    private List<String> mlist_check;
    /**
     * Service address delivered by the "address" EventBus event; null until an event arrives with
     * a province.
     */
    private AddressBean addreddBean;
    /**
     * Whether the fixed office is toggled on in the office dialog; shared by the dialog's click
     * listener, the reopen logic and the submit handler.
     */
    final boolean[] isCheck = {false};

    @Override
    public void setContentLayout() {
        // Registration with EventBus happens here, and onDestroy undoes it, so the "one" and
        // "address" subscribers receive events only while the activity exists.
        setContentView(R.layout.activity_doctor_register);
        // Pan mode keeps the focused EditText visible above the keyboard by moving the window
        // rather than resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        EventBus.getDefault().register(this);
    }

    @Override
    public void dealLogicBeforeInitView() {

        // Every row below is registered with this activity as its click listener; onClickEvent
        // switches on these same view ids.
        ll_left.setOnClickListener(this);
        rl_register_type.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rl_school.setOnClickListener(this);
        rl_work_time.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
        rl_zhicheng.setOnClickListener(this);
        rl_add_offices.setOnClickListener(this);
        rl_hospital.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_service_address.setOnClickListener(this);
        ll_service_goode_root.setOnClickListener(this);
        rl_service_type.setOnClickListener(this);
        rl_sanchang.setOnClickListener(this);
        // The three multi-line fields also get touch handling, so that dragging inside them
        // scrolls their text and not the enclosing page.
        et_introduce.setOnTouchListener(this);
        et_matter.setOnTouchListener(this);
        et_style.setOnTouchListener(this);

        shanchang_disease_rl.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The phone number is read here but register() reads it again from SharedPrefHelper when
        // building the payload.
        mobile = SharedPrefHelper.getInstance().getPhoneNumber();
        // Installs MyLengthFilter on the expertise text field with a limit argument of 200.
        et_detail.setFilters(new InputFilter[]{new MyLengthFilter(200, this)});
    }

    @Override
    public void dealLogicAfterInitView() {
        // The doctor agreement text is shown first because type_code starts at 1005; the type
        // picker swaps it later. Both fetches are asynchronous, so the pickers that use their
        // results stay empty until the responses arrive.
        setTextView();
        getNetRegisterType();
        getAllOffices();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // selectList is rebuilt from scratch on each resume, so it always matches whatever JSON
        // array is saved under selectContent, including after returning from the disease screens
        // started with request code 9.
        selectList.clear();
        String selectContent = SharedPrefHelper.getInstance().getSharedPreString("selectContent", "");
        if (!selectContent.isEmpty()) {
            try {
                // Each array element is turned back into an AllOfficesChild through Gson. A parse
                // error is swallowed, which leaves only the elements read before the failure.
                org.json.JSONArray jsonObject = new org.json.JSONArray(selectContent);
                for (int i = 0; i < jsonObject.length(); i++) {
                    selectList.add(GsonUtil.getGsonInfo().fromJson(jsonObject.get(i).toString(), AllOfficesChild.class));
                }
            } catch (Exception e) {
            }
        }
        // The disease row label tells the user whether any disease is currently stored.
        if (selectList.size() > 0) {
            disease_select_tv.setText("已选择疾病");
        } else {
            disease_select_tv.setText("请选择擅长疾病");
        }
    }

    @Override
    public void onClickEvent(View view) {
        // Each case handles one form row. Request code 101 is shared by the hospital and work-year
        // screens; onActivityResult tells them apart by their result codes.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_register_type: // 注册人员类型
                hideKeyboard();
                setRrgisterType();
                break;
            case R.id.rl_hospital:
                startActivityForResult(new Intent(FirstAttestationOneActivity.this, HospitalGroupsActivity.class), 101); //所属医院
                break;
            case R.id.rl_sex: // 性别
                hideKeyboard();
                setSex();
                break;
            case R.id.rl_add_offices: // 执业科室
                hideKeyboard();
                // The first open builds the dialog over mOfficesList. Later opens reload a deep
                // copy of mOfficesListSource, so changes made in an earlier open that was closed
                // without submit are dropped.
                if (mOfficesDialog == null) {
                    setOffices();
                } else {
                    try {
                        List<AllOfficesBean.DataBean> good_list1 = CommonUtil.deepCopy(mOfficesListSource);
                        officesAdapter.setNewData(good_list1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Each pass overwrites isCheck[0], so the result follows the last code in the
                    // list. tv_submit appends the fixed code last, so the toggle comes back on
                    // only when it was on at the last submit. With an empty list the loop does not
                    // run and the toggle keeps its current state.
                    for (int i = 0; i < mlist_offices_code.size(); i++) {
                        if (mlist_offices_code.get(i).equals("1217002662453616641")) {
                            isCheck[0] = true;
                        } else {
                            isCheck[0] = false;
                        }
                    }
                    // The toggle's look must be repainted here because the dialog view is reused
                    // and may still show the state from an unsubmitted open.
                    if (isCheck[0]) {
                        tv_all_offices.setBackgroundResource(R.drawable.office_text_check_true_bg);
                        tv_all_offices.setTextColor(Color.parseColor("#2295FF"));
                    } else {
                        tv_all_offices.setBackgroundResource(R.drawable.office_text_check_false_bg);
                        tv_all_offices.setTextColor(Color.parseColor("#666666"));
                    }
                }
                // Reached on both paths, because setOffices assigns mOfficesDialog before
                // returning.
                mOfficesDialog.show();
                break;
            case R.id.rl_zhicheng: // 职称
                hideKeyboard();
                setProfessor();
                break;
            case R.id.rl_work_time: // 从业年限
                // The list screen gets flag 2 and a title; its pick comes back with result code
                // 1013 and sets workdate.
                Intent intent = new Intent(this, LoginMilldeListActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("title", "从业年限");
                startActivityForResult(intent, 101);
                break;
            case R.id.rl_school: // 学历
                hideKeyboard();
                setSchool();
                break;
            case R.id.bt_commit: // 提交
                register();
                break;
            case R.id.rl_address: // 执业地区
                // The current province is passed along so the region screen can start from it.
                // Result code 1001 brings back provinceCode and provincebymap.
                Intent intentMap = new Intent(this, SetCommonLocationActivity.class);
                intentMap.putExtra("type", "1");
                intentMap.putExtra("provinceCode", provinceCode);
                intentMap.putExtra("provincebymap", provincebymap);
                startActivityForResult(intentMap, 1001);
                break;
            case R.id.rl_service_address:
                // This screen is not started for a result; its address reaches this activity
                // through the "address" EventBus subscriber.
                startActivity(new Intent(this, MyCommonLocationActivity.class));
                break;
            case R.id.shanchang_disease_rl:
                // With diseases already stored the list screen opens, otherwise the picker screen.
                // Both use request code 9, which onActivityResult does not handle; onResume
                // reloads selectList instead.
                if (selectList.size() > 0) {
                    startActivityForResult(new Intent(FirstAttestationOneActivity.this, AttestationDiseaseSelectListActivity.class), 9);
                } else {
                    startActivityForResult(new Intent(FirstAttestationOneActivity.this, AttestationDiseaseSelectActivity.class), 9);
                }
                break;
            case R.id.rl_service_type:  // 服务类型
                // The service dialog needs checkBoxserver_list, which getServiceType fills only
                // after type 1008 is chosen. On reopen the checked list is cleared and a fresh
                // copy of the last submitted rows is loaded.
                if (mServiceDialog == null) {
                    setServiceType();
                } else {
                    try {
                        // Deep copying keeps the rows in server_cpoy_list untouched while the user
                        // edits the dialog.
                        List<AllOfficesBean.DataBean> server_list2 = CommonUtil.deepCopy(server_cpoy_list);
                        goodServiceAdapter.mlist_check.clear();
                        goodServiceAdapter.setNewData(server_list2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mServiceDialog.show();
                break;
            case R.id.rl_sanchang:  // 擅长领域
                // Same pattern as the service dialog, using the expertise rows from getGoode and
                // good_copy_list as the reset source.
                if (mGooodDialog == null) {
                    setGoodType();
                } else {
                    try {
                        List<AllOfficesBean.DataBean> servergoodlist = CommonUtil.deepCopy(good_copy_list);
                        mServiceAdapter.mlist_check.clear();
                        mServiceAdapter.setNewData(servergoodlist);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mGooodDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 注册人员类型弹窗
     */
    private void setRrgisterType() {
        // 选项选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(FirstAttestationOneActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The guard covers a tap before getNetRegisterType has returned, when the picker
                // list is still empty.
                if (mOptionsItems != null && !mOptionsItems.isEmpty()) {
                    // The same index is used for both parallel lists. For example, picking the
                    // third entry (options1 = 2) takes mOptionsItems.get(2) as the label and
                    // dataList.get(2).code as type_code.
                    String tx = mOptionsItems.get(options1);
                    type_code = dataList.get(options1).code;
                    Log.i("zhuds", "======选择类型code====="+type_code);
                    tv_type_name.setTextColor(Color.parseColor("#ff333333"));
                    // The expertise label and mGoodList are reset on every type change, so codes
                    // picked for an earlier type are never sent under a new one.
                    tv_sc10.setText("咨询人群");
                    tv_good_content.setText("请选择咨询人群");
                    mGoodList.clear();
                    // Titles depend on staffType, so the cached list and the chosen title are
                    // dropped. The next open of the title picker fetches again with the new type_code.
                    professorList.clear();
                    codeID = null;
                    tv_zhicheng.setText("");
                    // The branches are keyed on the type code. 1005 restores the doctor rows and
                    // the doctor agreement. 1008, 1009 and 1010 load their own option lists. Any
                    // other code falls back to the common non-doctor layout.
                    if (type_code == 1005) {
                        tv_type_name.setText(tx);
                        tv_title.setText("安禾认证");
                        // 展示医生的输入内容项
                        rl_hospital.setVisibility(View.VISIBLE);
                        rl_add_offices.setVisibility(View.VISIBLE);
                        rl_work_time.setVisibility(View.VISIBLE);
                        rl_zhicheng.setVisibility(View.VISIBLE);
                        rl_phone.setVisibility(View.VISIBLE);
                        rl_address.setVisibility(View.VISIBLE);
                        ll_heart_root.setVisibility(View.GONE);
                        vw_line_y.setVisibility(View.VISIBLE);
                        vw_line_a.setVisibility(View.VISIBLE);
                        vw_line_c.setVisibility(View.GONE);
                        vw_line_z.setVisibility(View.VISIBLE);
                        ll_service_goode_root.setVisibility(View.GONE);
                        rl_shanchang.setVisibility(View.VISIBLE);
                        rl_service_type.setVisibility(View.GONE);
                        rl_sanchang.setVisibility(View.GONE);
                        ll_first_heart_root.setVisibility(View.GONE);
                        vw_line_ks.setVisibility(View.VISIBLE);
                        vw_line_d.setVisibility(View.VISIBLE);
                        service_address_tv.setText("常用服务地址");
                        tv_service_address.setText("设置您的服务常用地址");
                        // Rebuilds the agreement text with the doctor protocol link, undoing the
                        // swap that setTextViewOther makes for other types.
                        setTextView();
                    } else if (type_code == 1008) {
                        ll_service_goode_root.setVisibility(View.VISIBLE);
                        rl_address.setVisibility(View.GONE);
                        rl_shanchang.setVisibility(View.GONE);
                        rl_service_type.setVisibility(View.VISIBLE);
                        rl_sanchang.setVisibility(View.VISIBLE);
                        ll_first_heart_root.setVisibility(View.VISIBLE);
                        vw_line_xl.setVisibility(View.VISIBLE);
                        vw_line_ks.setVisibility(View.GONE);
                        vw_line_d.setVisibility(View.GONE);
                        // Both fetches run at once; each response dismisses the progress dialog,
                        // so it closes when the first one returns.
                        getServiceType("psychic_service_type");
                        getGoode("psychic_expert");
                        service_address_tv.setText("执业地区");
                        tv_service_address.setText("设置您的执业地区");
                        tv_sc10.setText("擅长领域");
                        tv_good_content.setText("请选择擅长领域");
                        setTextViewOther();
                        setTitleName(tx);
                    } else if (type_code == 1009) {
                        ll_service_goode_root.setVisibility(View.VISIBLE);
                        rl_address.setVisibility(View.GONE);
                        rl_shanchang.setVisibility(View.GONE);
                        rl_service_type.setVisibility(View.GONE);
                        rl_sanchang.setVisibility(View.VISIBLE);
                        ll_first_heart_root.setVisibility(View.GONE);
                        vw_line_xl.setVisibility(View.VISIBLE);
                        vw_line_ks.setVisibility(View.GONE);
                        vw_line_d.setVisibility(View.GONE);
                        service_address_tv.setText("执业地区");
                        tv_service_address.setText("设置您的执业地区");
                        tv_sc10.setText("擅长领域");
                        tv_good_content.setText("请选择擅长领域");
                        // The expertise row stays hidden for this type, but mGoodList is still
                        // checked in register() for 1009.
                        getGoode("dietitian_expert");
                        setTextViewOther();
                        setTitleName(tx);
                    } else if (type_code == 1010) {
                        ll_service_goode_root.setVisibility(View.VISIBLE);
                        rl_address.setVisibility(View.GONE);
                        rl_shanchang.setVisibility(View.GONE);
                        rl_service_type.setVisibility(View.GONE);
                        rl_sanchang.setVisibility(View.GONE);
                        ll_first_heart_root.setVisibility(View.GONE);
                        vw_line_ks.setVisibility(View.VISIBLE);
                        vw_line_d.setVisibility(View.GONE);
                        service_address_tv.setText("执业地区");
                        tv_service_address.setText("设置您的执业地区");
                        getGoode("parenting_expert");
                        setTextViewOther();
                        setTitleName(tx);

                        rl_hospital.setVisibility(View.VISIBLE);
                        rl_zhicheng.setVisibility(View.VISIBLE);
                        rl_phone.setVisibility(View.VISIBLE);
                        vw_line_y.setVisibility(View.VISIBLE);
                        vw_line_z.setVisibility(View.VISIBLE);
                        vw_line_xl.setVisibility(View.VISIBLE);
                    } else {
                        ll_service_goode_root.setVisibility(View.GONE);
                        rl_address.setVisibility(View.GONE);
                        rl_shanchang.setVisibility(View.GONE);
                        rl_service_type.setVisibility(View.GONE);
                        rl_sanchang.setVisibility(View.GONE);
                        ll_first_heart_root.setVisibility(View.GONE);
                        vw_line_xl.setVisibility(View.VISIBLE);
                        vw_line_ks.setVisibility(View.GONE);
                        vw_line_d.setVisibility(View.GONE);
                        service_address_tv.setText("执业地区");
                        tv_service_address.setText("设置您的执业地区");
                        setTextViewOther();
                        setTitleName(tx);
                    }
                }
            }

        }).build();
        pvOptions.setPicker(mOptionsItems);
        pvOptions.show();
    }

    // 其他一级注册选择后得操作内容
    private void setTitleName(String tx) {
        // Shared by the non-doctor types: it sets the header and type label and hides the
        // doctor-only rows. Callers that need some of those rows show them again afterwards.
        tv_title.setText("安禾认证");
        tv_type_name.setText(tx);

        // 默认隐藏
        rl_hospital.setVisibility(View.GONE);
        // The doctor rows are hidden while the extra profile container is shown; type 1008 also
        // shows ll_first_heart_root inside its own branch.
        rl_add_offices.setVisibility(View.GONE);
        rl_work_time.setVisibility(View.GONE);
        rl_zhicheng.setVisibility(View.GONE);
        rl_phone.setVisibility(View.GONE);
        ll_heart_root.setVisibility(View.VISIBLE);
        vw_line_y.setVisibility(View.GONE);
        vw_line_a.setVisibility(View.GONE);
        vw_line_c.setVisibility(View.GONE);
        vw_line_z.setVisibility(View.GONE);
    }

    /**
     * 性别选择弹窗
     */
    private void setSex() {
        // A local list shadows the field of the same name, so this picker never touches the staff
        // type options.
        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("男");
        mOptionsItems.add("女");

        // 选项选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(FirstAttestationOneActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_sex.setTextColor(Color.parseColor("#ff333333"));
                String tx = mOptionsItems.get(options1);
                // Index 0 maps to sex code "1" and index 1 to "0"; register() requires one of them
                // before sending.
                if (options1 == 0) {
                    sexcode = "1";
                } else {
                    sexcode = "0";
                }
                tv_sex.setText(tx);
                Toast.makeText(FirstAttestationOneActivity.this, tx, Toast.LENGTH_SHORT).show();
            }

        }).build();
        // A new picker is built on every tap, so no earlier selection carries over.
        pvOptions.setPicker(mOptionsItems);
        pvOptions.show();
    }

    /**
     * 学历选择弹窗
     */
    private void setSchool() {
        // The picker label itself is stored as the education value, not an index or code.
        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("博士");
        mOptionsItems.add("硕士");
        mOptionsItems.add("本科");
        mOptionsItems.add("大专");
        mOptionsItems.add("中专及以下");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(FirstAttestationOneActivity.this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The chosen text becomes school, which register() sends as education for
                        // every staff type.
                        school = mOptionsItems.get(options1);
                        tv_school.setText(school);
                        tv_school.setTextColor(Color.parseColor("#ff333333"));
                        Toast.makeText(FirstAttestationOneActivity.this, school, Toast.LENGTH_SHORT).show();
                    }
                }).build();
        pvOptions.setPicker(mOptionsItems);
        pvOptions.show();
    }

    /**
     * 全部科室弹窗
     */
    private void setOffices() {
        // The dialog and its adapter are built once and reused by later opens. The window sits at
        // the bottom, full width, with height fitted to its content.
        mOfficesDialog = new Dialog(this, R.style.dialog_bottom_full);
        mOfficesDialog.setCanceledOnTouchOutside(true);
        mOfficesDialog.setCancelable(true);
        Window window = mOfficesDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        View view = View.inflate(FirstAttestationOneActivity.this, R.layout.activity_all_offices_dialog, null);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_all_offices = (TextView) view.findViewById(R.id.tv_all_offices);
        final RecyclerView recyclerView_offices = (RecyclerView) view.findViewById(R.id.recycyle_offices);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Offices are laid out three per row with 20 as the item spacing argument.
        GridLayoutManager layoutManager_offices = new GridLayoutManager(FirstAttestationOneActivity.this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView_offices.addItemDecoration(new SpacesItemDecoration(20));
        recyclerView_offices.setLayoutManager(layoutManager_offices);
        // The adapter starts on mOfficesList, which is still null if getAllOffices has not
        // returned yet.
        officesAdapter = new OfficesAdapter(R.layout.offices_item, mOfficesList);
        recyclerView_offices.setAdapter(officesAdapter);
        // The toggle's starting look follows isCheck, which may already be set from an earlier
        // session of this activity's dialog.
        if (isCheck[0]) {
            tv_all_offices.setBackgroundResource(R.drawable.office_text_check_true_bg);
            tv_all_offices.setTextColor(Color.parseColor("#2295FF"));
        } else {
            tv_all_offices.setBackgroundResource(R.drawable.office_text_check_false_bg);
            tv_all_offices.setTextColor(Color.parseColor("#666666"));
        }
        // Tapping the toggle only flips isCheck and its look; the office code lists change only on
        // submit.
        tv_all_offices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck[0] == false) {
                    tv_all_offices.setBackgroundResource(R.drawable.office_text_check_true_bg);
                    tv_all_offices.setTextColor(Color.parseColor("#2295FF"));
                    isCheck[0] = true;
                } else {
                    tv_all_offices.setBackgroundResource(R.drawable.office_text_check_false_bg);
                    tv_all_offices.setTextColor(Color.parseColor("#666666"));
                    isCheck[0] = false;
                }
            }
        });

        // Submit rebuilds both office lists from scratch. At most one adapter-checked office is
        // taken, the first in mlist_offices_check, and the fixed code is added after it when the
        // toggle is on.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mlist_offices_name.clear();
                mlist_offices_code.clear();

                // Example: offices A and B checked with the toggle on gives codes [A.code, fixed
                // code] and names "A.val,<fixed name>". With nothing checked and the toggle off,
                // both lists stay empty and the dialog stays open.
                List<AllOfficesBean.DataBean> mlist_offices_check = officesAdapter.mlist_offices_check;
                if (mlist_offices_check.size() > 0) {
                    mlist_offices_name.add(mlist_offices_check.get(0).val);
                    mlist_offices_code.add(mlist_offices_check.get(0).code);
                }
                if (isCheck[0]) {
                    mlist_offices_code.add("1217002662453616641");
                    mlist_offices_name.add("全科");
                }
                if (mlist_offices_name.size() > 0) {
                    String str = Joiner.on(",").join(mlist_offices_name);
                    tv_offices.setText(str);
                    tv_offices.setTextColor(Color.parseColor("#ff333333"));
                    // The adapter's current rows are stored as the source for the next reopen, so
                    // a submitted selection can be shown again.
                    mOfficesListSource.clear();
                    List<AllOfficesBean.DataBean> data = officesAdapter.getData();
                    mOfficesListSource.addAll(data);
                    mOfficesDialog.dismiss();
                } else {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择科室");
                }
            }
        });
    }

    /**
     * 服务类型弹窗
     */
    private void setServiceType() {
        // Same bottom dialog setup as the office dialog, but over the service type rows and
        // accepting any number of checked items.
        mServiceDialog = new Dialog(this, R.style.dialog_bottom_full);
        mServiceDialog.setCanceledOnTouchOutside(true);
        mServiceDialog.setCancelable(true);
        Window window = mServiceDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        View view = View.inflate(FirstAttestationOneActivity.this, R.layout.activity_service_good_dialog, null);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        final RecyclerView recyclerView_server = (RecyclerView) view.findViewById(R.id.recycyle_service_good);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        layoutManager_service = new GridLayoutManager(FirstAttestationOneActivity.this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView_server.addItemDecoration(new SpacesItemDecoration(20));
        recyclerView_server.setLayoutManager(layoutManager_service);
        // The adapter receives checkBoxserver_list, filled by getServiceType when type 1008 was
        // picked.
        goodServiceAdapter = new GoodServiceAdapter(R.layout.offices_item, checkBoxserver_list);
        recyclerView_server.setAdapter(goodServiceAdapter);
        // Each checked row adds its val to the label text and its code to mServiceList, in the
        // adapter's check order. With no rows checked, mServiceList stays cleared and a toast asks
        // for a choice.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceList.clear();
                List<String> servicelist = new ArrayList<>();
                List<AllOfficesBean.DataBean> mlist_check = goodServiceAdapter.mlist_check;
                if (mlist_check != null && mlist_check.size() > 0) {
                    for (int i = 0; i < mlist_check.size(); i++) {
                        servicelist.add(mlist_check.get(i).val);
                        mServiceList.add(mlist_check.get(i).code);
                    }
                    String str = Joiner.on(",").join(servicelist);
                    tv_service_content.setText(str);
                    tv_service_content.setTextColor(Color.parseColor("#ff333333"));
                    // The adapter rows become the new reset copy for the next open of this dialog.
                    List<AllOfficesBean.DataBean> data = goodServiceAdapter.getData();
                    server_cpoy_list.clear();
                    server_cpoy_list.addAll(data);
                    mServiceDialog.dismiss();
                } else {
                    com.brameria.hhylyh.util.ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择服务类型");
                }
            }
        });
    }

    /**
     * 擅长领域弹窗
     */
    private void setGoodType() {
        // Builds the expertise dialog once; it is reused afterwards.
        mGooodDialog = new Dialog(this, R.style.dialog_bottom_full);
        mGooodDialog.setCanceledOnTouchOutside(true);
        mGooodDialog.setCancelable(true);
        Window window = mGooodDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        View view = View.inflate(FirstAttestationOneActivity.this, R.layout.activity_service_good_dialog, null);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        final RecyclerView recyclerView_good = (RecyclerView) view.findViewById(R.id.recycyle_service_good);
        // The heading is fixed when the dialog is first built. It follows the type_code of that
        // moment and is not updated if the type changes later.
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        if (type_code == 1008 || type_code == 1009)
            tv_title.setText("请选择擅长领域(可多选)");
        else
            tv_title.setText("请选择咨询人群(可多选)");
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        layoutManager_good = new GridLayoutManager(FirstAttestationOneActivity.this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView_good.addItemDecoration(new SpacesItemDecoration(20));
        recyclerView_good.setLayoutManager(layoutManager_good);
        // The adapter receives checkBoxgood_list, which getGoode refills for the chosen staff
        // type.
        mServiceAdapter = new GoodServiceAdapter(R.layout.offices_item, checkBoxgood_list);
        recyclerView_good.setAdapter(mServiceAdapter);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodList.clear();
                List<String> goodlist = new ArrayList<>();
                // Checked rows give label text and codes for mGoodList in the same order; an empty
                // selection keeps the dialog open and shows a toast worded for the current type.
                List<AllOfficesBean.DataBean> mlist_check = mServiceAdapter.mlist_check;
                if (mlist_check != null && mlist_check.size() > 0) {
                    for (int i = 0; i < mlist_check.size(); i++) {
                        goodlist.add(mlist_check.get(i).val);
                        mGoodList.add(mlist_check.get(i).code);
                    }
                    String str = Joiner.on(",").join(goodlist);
                    tv_good_content.setText(str);
                    tv_good_content.setTextColor(Color.parseColor("#ff333333"));
                    // Stores the adapter rows as the reset source for the next open.
                    List<AllOfficesBean.DataBean> data = mServiceAdapter.getData();
                    good_copy_list.clear();
                    good_copy_list.addAll(data);
                    mGooodDialog.dismiss();
                } else {
                    if (type_code == 1008 || type_code == 1009) {
                        com.brameria.hhylyh.util.ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择擅长领域");
                    } else
                        com.brameria.hhylyh.util.ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择咨询人群");
                }
            }
        });
    }

    /**
     * 职称参数弹窗
     */
    private void setProfessor() {
        // Titles are loaded lazily. With an empty cache, getAllProfessor fetches them and calls
        // this method again on success, which then shows the picker. An empty server reply shows
        // nothing and makes no further call.
        if (professorList.size() == 0) {
            getAllProfessor();
        } else if (professorList.size() > 0) {
            mOptionsItems_professor.clear();
            for (int i = 0; i < professorList.size(); i++) {
                // Picker labels come from codeValue in the same order as professorList, so the
                // picked index selects the matching codeID.
                mOptionsItems_professor.add(professorList.get(i).codeValue);
            }
            OptionsPickerView pvOptions = new OptionsPickerBuilder(FirstAttestationOneActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tv_zhicheng.setTextColor(Color.parseColor("#ff333333"));
                    professor_name = mOptionsItems_professor.get(options1);
                    // codeID is kept as text because register() checks it with StringUtil.isEmpty;
                    // the type picker resets it to null.
                    codeID = String.valueOf(professorList.get(options1).codeID);
                    tv_zhicheng.setText(professor_name);
                }

            }).build();
            pvOptions.setPicker(mOptionsItems_professor);
            pvOptions.show();
        }
    }

    // 获取注册人员类型
    private void getNetRegisterType() {
        // The base address comes from the app info; source "1" is sent as a form parameter.
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/getStaffTypeBySource";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("source", "1");
            NetExecutor.getInstance().formRequest(0, url, null, params, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    if (response != null) {
                        if (response.getExtra() != null) {
                            // The response body arrives as a String in getExtra and is parsed with
                            // Gson; code 0 means success, and any other code shows the server
                            // message.
                            String result = (String) response.getExtra();// 得到返回结果
                            RegisterTypeBean bean = GsonUtil.getGsonInfo().fromJson(result, RegisterTypeBean.class);
                            if (bean.code == 0) {
                                if (bean.data != null) {
                                    dataList = bean.data;
                                    if (dataList != null && dataList.size() > 0) {
                                        // Names are appended without clearing mOptionsItems first;
                                        // this method is only called once, from
                                        // dealLogicAfterInitView.
                                        for (int i = 0; i < dataList.size(); i++) {
                                            String value = dataList.get(i).name;
                                            mOptionsItems.add(value);
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.showToast(FirstAttestationOneActivity.this, bean.message);
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    Toast.makeText(FirstAttestationOneActivity.this, "服务器异常",
                            Toast.LENGTH_SHORT).show();

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取全部科室
    private void getAllOffices() {
        // Loads the office dictionary (type dic_dept) for the office dialog.
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/getDeptOrExpertiseOrServeType";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", "dic_dept");
            NetExecutor.getInstance().formRequest(0, url, null, params, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    if (response != null) {
                        if (response.getExtra() != null) {
                            String result = (String) response.getExtra();// 得到返回结果
                            AllOfficesBean bean = GsonUtil.getGsonInfo().fromJson(result, AllOfficesBean.class);
                            if (bean.code == 0) {
                                if (bean.data != null) {
                                    mOfficesList = bean.data;
                                    // Entries carrying the fixed office code are taken out of the
                                    // list, leaving the fixed office to the dialog's separate
                                    // toggle.
                                    for (int i = 0; i < mOfficesList.size(); i++) {
                                        if (mOfficesList.get(i).code.equals("1217002662453616641")) {
                                            mOfficesList.remove(i);
                                        }
                                    }
                                    try {
                                        // A deep copy goes into mOfficesListSource, so the reset
                                        // source does not share row objects with the list the
                                        // adapter is first built on.
                                        List<AllOfficesBean.DataBean> good_list = CommonUtil.deepCopy(mOfficesList);
                                        mOfficesListSource.addAll(good_list);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(FirstAttestationOneActivity.this, bean.message);
                            }

                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    Toast.makeText(FirstAttestationOneActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据医生注册类型一期获取职称
     */
    private void getAllProfessor() {
        // Titles depend on the staff type, so the current type_code is sent as staffType.
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/getAllProfByStaffType";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("staffType", "" + type_code);
            NetExecutor.getInstance().formRequest(0, url, null, params, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    if (response != null) {
                        if (response.getExtra() != null) {
                            String result = (String) response.getExtra();// 得到返回结果
                            ProfessorBean bean = GsonUtil.getGsonInfo().fromJson(result, ProfessorBean.class);
                            if (bean.code == 0) {
                                // Only a non-empty reply replaces the cache and reopens the picker
                                // through setProfessor.
                                if (bean.data != null && bean.data.size() > 0) {
                                    professorList.clear();
                                    professorList.addAll(bean.data);
                                    // The cache is no longer empty at this point, so setProfessor
                                    // shows the picker instead of fetching again.
                                    setProfessor();
                                }
                            } else {
                                ToastUtil.showToast(FirstAttestationOneActivity.this, bean.message);
                            }
                        }
                    }

                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    Toast.makeText(FirstAttestationOneActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络服务类型
     */
    private void getServiceType(final String type) {
        // Shows a progress dialog that the response or error callback dismisses.
        ProgressUtil.showProgressDialog(this);
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/getDeptOrExpertiseOrServeType";
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The type string picks which dictionary the shared endpoint returns; only
            // "psychic_service_type" is passed from this activity.
            params.put("type", type);
            NetExecutor.getInstance().formRequest(0, url, null, params, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    if (response != null) {
                        if (response.getExtra() != null) {
                            String result = (String) response.getExtra();// 得到返回结果
                            AllOfficesBean bean = GsonUtil.getGsonInfo().fromJson(result, AllOfficesBean.class);
                            if (bean.code == 0) {
                                if (bean.data != null) {
                                    // Replaces the contents of the list the service adapter is
                                    // built on, then stores a deep copy as the dialog's reset
                                    // source.
                                    checkBoxserver_list.clear();
                                    List<AllOfficesBean.DataBean> server_list = bean.data;
                                    for (int i = 0; i < server_list.size(); i++) {
                                        AllOfficesBean.DataBean dataBean = server_list.get(i);
                                        checkBoxserver_list.add(dataBean);
                                    }
                                    try {
                                        List<AllOfficesBean.DataBean> server_list1 = CommonUtil.deepCopy(checkBoxserver_list);
                                        server_cpoy_list.clear();
                                        server_cpoy_list.addAll(server_list1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                ToastUtil.showToast(FirstAttestationOneActivity.this, bean.message);
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    Toast.makeText(FirstAttestationOneActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取擅长领域
    private void getGoode(String psychic_expert) {
        // Loads the expertise or audience options for the type given: psychic_expert,
        // dietitian_expert or parenting_expert.
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/getDeptOrExpertiseOrServeType";
        ProgressUtil.showProgressDialog(this);
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", psychic_expert);
            NetExecutor.getInstance().formRequest(0, url, null, params, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    if (response != null) {
                        if (response.getExtra() != null) {
                            String result = (String) response.getExtra();// 得到返回结果
                            AllOfficesBean bean = GsonUtil.getGsonInfo().fromJson(result, AllOfficesBean.class);
                            if (bean.code == 0) {
                                if (bean.data != null) {
                                    // Refills checkBoxgood_list and its deep copy good_copy_list,
                                    // so the next open of the expertise dialog shows the options
                                    // for the newly chosen type.
                                    checkBoxgood_list.clear();
                                    List<AllOfficesBean.DataBean> server_list = bean.data;
                                    for (int i = 0; i < server_list.size(); i++) {
                                        AllOfficesBean.DataBean dataBean = server_list.get(i);
                                        checkBoxgood_list.add(dataBean);
                                    }
                                    try {
                                        List<AllOfficesBean.DataBean> server_list1 = CommonUtil.deepCopy(checkBoxgood_list);
                                        good_copy_list.clear();
                                        good_copy_list.addAll(server_list1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(FirstAttestationOneActivity.this, bean.message);
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    Toast.makeText(FirstAttestationOneActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Diseases loaded in onResume; register() requires at least one for type 1005 and sends their
     * ids as illnessIds.
     */
    private List<AllOfficesChild> selectList = new ArrayList<>();

    // 注册上传
    private void register() {
        // Checks fields in a fixed order and returns at the first missing one with a toast, so
        // only the first problem is reported. Any exception while building the payload is printed
        // and the step is not started.
        try {
            // Trimmed text from the expertise field; only type 1005 requires and sends it.
            String goodAt = et_detail.getText().toString().trim();
            // The payload is a fastjson JSONObject; Java lists put into it serialize as JSON
            // arrays in the final text.
            JSONObject jsonObject = new JSONObject();
            String info;
            // Type 1005 takes the full doctor set: name, sex, hospital, offices, region, service
            // address, title, expertise and education. The clinic id and office phone are
            // optional.
            if (type_code == 1005) {
                // clinicidList is rebuilt only when a clinic id came back from the hospital
                // screen; otherwise it is not added to the payload.
                if (!StringUtil.isEmpty(clinicid)) {
                    clinicidList = new ArrayList<String>();
                    clinicidList.add(clinicid);
                }
                jsonObject.put("mobile", SharedPrefHelper.getInstance().getPhoneNumber()); // 手机号
                if (StringUtil.isEmpty("" + type_code)) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择入驻类型");
                    return;
                }
                jsonObject.put("stafftype", "" + type_code); // 获取注册人员类型code
                String name = et_user_name.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请输入姓名");
                    return;
                }
                jsonObject.put("name", name);

                if (StringUtil.isEmpty(sexcode)) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择性别");
                    return;
                }
                jsonObject.put("sexCode", sexcode);
                if (StringUtil.isEmpty(belongHos)) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择当前执业机构");
                    return;
                }
                jsonObject.put("hospital", belongHos);
                // At least one office code is needed; the office dialog's submit is the only place
                // these codes are added.
                if (mlist_offices_code.size() <= 0) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择执业科室");
                    return;
                }
                // deptid holds the first checked office and, when toggled, the fixed office code
                // after it.
                jsonObject.put("deptid", mlist_offices_code);
                // provinceCode is set only by the region screen (request 1001), so this check
                // fails until it has returned a result.
                if (StringUtil.isEmpty(provinceCode)) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择执业地区");
                    return;
                }
                jsonObject.put("practiceAddress", provinceCode);
                // The service address comes only from the "address" EventBus event; province, city
                // and district codes are read from it.
                if (addreddBean == null) {
                    if (type_code == 1005) {
                        ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择常用服务地址");
                    } else {
                        ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择执业地区");
                    }
                    return;
                }
                jsonObject.put("province", addreddBean.provinceCode);
                jsonObject.put("city", addreddBean.cityCode);
                jsonObject.put("district", addreddBean.districtCode);
                // clinicid is tested again so the list is put only when it was built above.
                if (!StringUtil.isEmpty(clinicid)) {
                    jsonObject.put("clinicid", clinicidList);
                }

                if (StringUtil.isEmpty(codeID)) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择职称");
                    return;
                }
                jsonObject.put("prof", codeID);

                if (StringUtil.isEmpty(goodAt)) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请填写擅长领域");
                    return;
                }
                jsonObject.put("expertise", goodAt);
                // The office phone is optional and is sent only when not blank after trimming.
                String deptmobile = et_offices_phone.getText().toString().trim();
                if (!StringUtil.isEmpty(deptmobile)) {
                    jsonObject.put("deptmobile", deptmobile);
                }
                if (StringUtil.isEmpty(school)) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择学历");
                    return;
                }
                jsonObject.put("education", school);
            } else {
                // Every other type shares name, sex, service region and education, and then adds
                // the fields of its own type below.
                jsonObject.put("mobile", SharedPrefHelper.getInstance().getPhoneNumber()); // 手机号
                if (StringUtil.isEmpty("" + type_code)) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择入驻类型");
                    return;
                }
                jsonObject.put("stafftype", "" + type_code); // 获取注册人员类型code
                String name = et_user_name.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请输入姓名");
                    return;
                }
                jsonObject.put("name", name);

                if (StringUtil.isEmpty(sexcode)) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择性别");
                    return;
                }
                jsonObject.put("sexCode", sexcode);

                // For non-doctor types the EventBus address stands for the practice region, so its
                // absence is reported as a missing region.
                if (addreddBean == null) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择执业地区");
                    return;
                }
                jsonObject.put("province", addreddBean.provinceCode);
                jsonObject.put("city", addreddBean.cityCode);
                jsonObject.put("district", addreddBean.districtCode);

                if (StringUtil.isEmpty(school)) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择学历");
                    return;
                }
                jsonObject.put("education", school);

                // Type 1008 needs at least one service type code and one expertise code. Its three
                // free-text fields are optional and are sent only when StringUtil.isNotNull
                // accepts them.
                if (type_code == 1008) {
                    if (mServiceList.size() < 1) {
                        com.brameria.hhylyh.util.ToastUtil.showToast(FirstAttestationOneActivity.this, "服务类型不能为空");
                        return;
                    }
                    jsonObject.put("serverTypeIds", mServiceList);
                    if (mGoodList.size() < 1) {
                        com.brameria.hhylyh.util.ToastUtil.showToast(FirstAttestationOneActivity.this, "擅长领域不能为空");
                        return;
                    }
                    jsonObject.put("expertiseIds", mGoodList);
                    info = et_introduce.getText().toString();
                    String better = et_matter.getText().toString();
                    String style = et_style.getText().toString();
                    // info briefly holds the introduction text here; it is overwritten with the
                    // whole payload text further down.
                    if (StringUtil.isNotNull(info))
                        jsonObject.put("selfIntroduction", info);
                    if (StringUtil.isNotNull(better))
                        jsonObject.put("goodAtTherapy", better);
                    if (StringUtil.isNotNull(style))
                        jsonObject.put("consultingStyle", style);
                }

                // Type 1009 needs only the expertise codes beyond the common fields.
                if (type_code == 1009) {
                    if (mGoodList.size() < 1) {
                        com.brameria.hhylyh.util.ToastUtil.showToast(FirstAttestationOneActivity.this, "擅长领域不能为空");
                        return;
                    }
                    jsonObject.put("expertiseIds", mGoodList);
                }

                // Type 1010 adds hospital and title like the doctor path, and the optional office
                // phone, but no offices or expertise text.
                if (type_code == 1010) {
                    if (StringUtil.isEmpty(belongHos)) {
                        ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择当前执业机构");
                        return;
                    }
                    jsonObject.put("hospital", belongHos);
                    if (StringUtil.isEmpty(codeID)) {
                        ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择职称");
                        return;
                    }
                    jsonObject.put("prof", codeID);
                    String deptmobile = et_offices_phone.getText().toString().trim();
                    if (!StringUtil.isEmpty(deptmobile)) {
                        jsonObject.put("deptmobile", deptmobile);
                    }
                }
            }
            // The agreement check comes after all field checks. If it is unchecked, a dialog
            // offers to tick it and register() returns; the user must tap submit again.
            if (!cb_check_box.isChecked()) {
                showBackDialog("我已阅读知情通知书", "取消", "接受");
                return;
            }
            // The disease requirement applies only to type 1005; other types send whatever
            // selectList holds, possibly an empty list.
            if (type_code == 1005) {
                if (selectList.size() <= 0) {
                    ToastUtil.showToast(FirstAttestationOneActivity.this, "请选择擅长疾病");
                    return;
                }
            }
            // illList collects the disease ids in selectList order and is what the payload
            // carries; the org.json array os is only written to the log.
            List<String> illList = new ArrayList<>();
            JSONArray os = new JSONArray();
            Log.i("zhuds", "=========二次认证医生==========selectList:" + selectList.size());
            Log.i("zhuds", "=========二次认证医生==========selectList:" + selectList.toString());
            for (AllOfficesChild allOfficesChild : selectList) {
                Log.i("zhuds", "=========二次认证医生==========allOfficesChild.id:" + allOfficesChild.id);
                os.put(allOfficesChild.id);
                illList.add(allOfficesChild.id);
            }
            Log.i("zhuds", "=========二次认证医生==========jsonArray:" + os.toString());
            jsonObject.put("illnessIds", illList);
            // info now holds the full payload text that the next step receives.
            info = jsonObject.toString();
            Log.i("zhuds", "=========首次认证==========" + info);
            // Every branch starts AttestationTwoActivity with the same three extras: the type
            // code, isFirst set to true, and the payload text under "json".
            if (type_code == 1005) {
                Intent intent = new Intent(this, AttestationTwoActivity.class);
                intent.putExtra("type", type_code);
                intent.putExtra("isFirst", true);
                intent.putExtra("json", info);
                startActivity(intent);
            } else if (type_code == 1008) {
                Intent intent = new Intent(this, AttestationTwoActivity.class);
                intent.putExtra("type", type_code);
                intent.putExtra("isFirst", true);
                intent.putExtra("json", info);
                startActivity(intent);
            } else if (type_code == 1009) {
                Intent intent = new Intent(this, AttestationTwoActivity.class);
                intent.putExtra("type", type_code);
                intent.putExtra("isFirst", true);
                intent.putExtra("json", info);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, AttestationTwoActivity.class);
                intent.putExtra("type", type_code);
                intent.putExtra("isFirst", true);
                intent.putExtra("json", info);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is shared. Result 1013 carries a work-year bean, 1018 carries a hospital
        // name and clinic id as plain extras, and 1017 carries a hospital bean holding both.
        if (requestCode == 101) {
            if (resultCode == 1013) {
                LoginMilldeListBean childBean = (LoginMilldeListBean) data.getSerializableExtra("loginMilldeListBean"); // 获取序列化对象
                if (childBean != null) {
                    tv_worktime.setText(childBean.name);
                    workdate = childBean.id;
                    tv_worktime.setTextColor(Color.parseColor("#ff333333"));
                }
            } else if (resultCode == 1018) {
                // Either hospital result sets belongHos, which register() sends as hospital, and
                // clinicid, which becomes clinicidList for type 1005.
                belongHos = data.getStringExtra("hospitalName"); //执业
                clinicid = data.getStringExtra("clinicid"); //执业
                tv_hospital.setText(belongHos);
                tv_hospital.setTextColor(Color.parseColor("#ff333333"));
            } else if (resultCode == 1017) {
                // The bean is read without a null check, unlike the work-year bean in the 1013
                // branch.
                HospitalGroupChildBean hospitalChildBean = (HospitalGroupChildBean) data.getSerializableExtra("hospitalBean"); //执业
                clinicid = hospitalChildBean.clinicid;
                belongHos = hospitalChildBean.name;
                tv_hospital.setText(hospitalChildBean.name);
                tv_hospital.setTextColor(Color.parseColor("#ff333333"));
            }
        }else if (requestCode == 1001 && resultCode == 1001) {
            // The region screen's result supplies the code sent as practiceAddress and the name
            // shown on the row.
            provinceCode = data.getStringExtra("provinceCode");
            provincebymap = data.getStringExtra("provincebymap");
            tv_address.setText(provincebymap);
            tv_address.setTextColor(Color.parseColor("#ff333333"));
        }
    }

    /**
     * Builds the doctor agreement line; one clickable, colored span covers both bracketed titles
     * and opens the doctor protocol page in WebActivityForHome.
     */
    private void setTextView() {
        // In this text the first bracket sits at index 13 and the second title's closing bracket
        // at index 39, so the end-exclusive span 13 to 40 covers both titles and stops before the
        // following comma.
        SpannableStringBuilder builder = new SpannableStringBuilder("本人已经谨慎阅读、充分理解《安禾医生工作室合作协议》及《安禾医生工作室管理制度》，同意并遵守相关条款。");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(FirstAttestationOneActivity.this, WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/protocol/doctor");
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        // The same range gets the click span and the color span, so the linked text is exactly the
        // colored text.
        builder.setSpan(clickableSpan
                , 13, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#52A2ED"));
        builder.setSpan(colorSpan, 13, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(builder);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Same as setTextView but with the shorter titles and the protocol page for non-doctor types.
     */
    private void setTextViewOther() {
        // Here the first bracket is at index 13 and the last closing bracket at index 31, so the
        // end-exclusive range 13 to 32 covers both titles.
        SpannableStringBuilder builder = new SpannableStringBuilder("本人已经谨慎阅读、充分理解《工作室合作协议》及《工作室管理制度》，同意并遵守相关条款。");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(FirstAttestationOneActivity.this, WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/protocol/except_doctor");
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        builder.setSpan(clickableSpan
                , 13, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#52A2ED"));
        builder.setSpan(colorSpan, 13, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(builder);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows a centered confirm dialog sized from density-independent units, 320 by 160, converted
     * to pixels by DisplayUtil.
     */
    private void showBackDialog(String cancle_content, String quxiao, String ok) {
        final Dialog dlg1 = new Dialog(this, R.style.dialog_cancle_order);
        View view = View.inflate(this, R.layout.activity_dialog_common, null);
        dlg1.setContentView(view);
        // Outside taps do not close the dialog; only its two buttons do.
        dlg1.setCanceledOnTouchOutside(false);
        Window window = dlg1.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.dip2px(this, 320);
        lp.height = DisplayUtil.dip2px(this, 160);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cotent = (TextView) view.findViewById(R.id.tv_cotent);
        tv_quxiao.setText(quxiao);
        tv_ok.setText(ok);
        tv_cotent.setText(cancle_content);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dlg1.dismiss();

            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Accepting only ticks the agreement box; the user must tap submit again to run
                // register().
                cb_check_box.setChecked(true);
                dlg1.dismiss();
            }
        });
        dlg1.show();
    }

    /**
     * An event with tag "one" closes this screen; the boolean payload is ignored.
     */
    @Subscriber(tag = "one")
    public void isFinish(boolean b) {
        finish();
        Log.i("zhuds", "=====首次认证页面销毁=======");
    }

    /**
     * Keeps the delivered address for register(). A bean with a null province resets the row to an
     * unselected label and clears addreddBean, so register() treats the address as missing.
     */
    @Subscriber(tag = "address")
    public void address(AddressBean bean) {
        if (bean != null) {
            addreddBean = bean;
            if(bean.province!=null) {
                tv_service_address.setText(bean.province + "," + bean.city + "," + bean.district);
                tv_service_address.setTextColor(Color.parseColor("#ff333333"));
            }else {
                tv_service_address.setText("未选择");
                addreddBean=null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setContentLayout, so no events are delivered to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(FirstAttestationOneActivity.this);
    }

    /**
     * For the three long text fields, while their text can scroll the parent is asked not to
     * intercept the gesture, and that request is lifted on ACTION_UP. Returning false lets the
     * EditText handle the event itself.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.et_introduce && canVerticalScroll(et_introduce)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        if (view.getId() == R.id.et_matter && canVerticalScroll(et_matter)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        if (view.getId() == R.id.et_style && canVerticalScroll(et_style)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // With no difference between content height and visible height there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: content height 600 and view height 300 with 20 padding above and below give a
        // visible height of 260 and a difference of 340. scrollY 0 then returns true because 0 <
        // 339. Content shorter than the view gives a negative difference, and scrollY 0 returns
        // false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
