/*
 * Runs the first page of staff attestation: it shows the profile form, pre-fills it from the
 * server and hands the validated fields to AttestationTwoActivity. The staff type from the "type"
 * intent extra decides which rows are visible and which fields are required. The account request
 * fills the views and the selected-code lists, and for some types it starts the option-list
 * requests that tick the saved choices. Pickers, the two multi-select dialogs, activity results
 * and EventBus events all write to the same fields, and register() reads them back into a JSON
 * object. EventBus registration in setContentLayout is paired with unregistration in onDestroy.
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
import com.brameria.hhylyh.login.bean.HospitalGroupChildBean;
import com.brameria.hhylyh.main.adapter.GoodAdapter;
import com.brameria.hhylyh.main.adapter.GoodServiceAdapter;
import com.brameria.hhylyh.main.adapter.SpacesItemDecoration;
import com.brameria.hhylyh.main.bean.AccountAllInfo;
import com.brameria.hhylyh.main.bean.AddressBean;
import com.brameria.hhylyh.main.bean.AllOfficesBean;
import com.brameria.hhylyh.main.bean.ProfessorBean;
import com.brameria.hhylyh.maina_clinic.activity.MyCommonLocationActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.MyLengthFilter;
import com.brameria.hhylyh.util.StringUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 认证第一页
 */
public class AttestationOtherOneActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    /**
     * Read-only label; getAccountInfo sets it from the staff type returned by the server.
     */
    @BindView(R.id.tv_type)//身份类型
    public TextView tv_type;
    @BindView(R.id.tv_content)//协议
    public TextView tv_content;
    /**
     * Agreement box; register() checks it last, after every other field has passed.
     */
    @BindView(R.id.cb_check_box)//勾选框
    public CheckBox cb_check_box;
    @BindView(R.id.et_user_name)//姓名
    public EditText et_user_name;
    @BindView(R.id.rl_sex)//性别
    public RelativeLayout rl_sex;
    @BindView(R.id.tv_sex)
    public TextView tv_sex;
    @BindView(R.id.rl_address)//从业地点
    public RelativeLayout rl_address;
    @BindView(R.id.tv_address)//从业地点
    public TextView tv_address;
    @BindView(R.id.rl_school)//学历
    public RelativeLayout rl_school;
    @BindView(R.id.tv_school)//学历
    public TextView tv_school;
    @BindView(R.id.rl_hospital)//所属医院
    public RelativeLayout rl_hospital;
    @BindView(R.id.tv_hospital)//所属医院
    public TextView tv_hospital;
    @BindView(R.id.rl_zhicheng)//职称
    public RelativeLayout rl_zhicheng;
    @BindView(R.id.tv_zhicheng)//职称
    public TextView tv_zhicheng;
    @BindView(R.id.rl_sanchang)//擅长领域
    public RelativeLayout rl_sanchang;
    @BindView(R.id.tv_good_content)//擅长领域
    public TextView tv_good_content;
    @BindView(R.id.rl_service_type)//服务类型
    public RelativeLayout rl_service_type;
    @BindView(R.id.tv_service_content)//服务类型
    public TextView tv_service_content;
    @BindView(R.id.service_gridView)//服务类型选择框
    public RecyclerView service_gridView;
    @BindView(R.id.good_gridView)//擅长领域选择框
    public RecyclerView good_gridView;
    @BindView(R.id.recycler_study)//毕业证
    public RecyclerView recycler_study;
    @BindView(R.id.recycler_id_card)//身份证
    public RecyclerView recycler_id_card;
    /**
     * Container for the three free-text fields; only type 1008 makes it visible.
     */
    @BindView(R.id.ll_first_heart_root)//个人简介 ，擅长疗法  问诊风格
    public LinearLayout ll_first_heart_root;
    @BindView(R.id.rl_phone)//联系电话
    public RelativeLayout rl_phone;
    //心理咨询填
    @BindView(R.id.et_introduce)
    public EditText et_introduce;
    @BindView(R.id.et_matter)
    public EditText et_matter;
    @BindView(R.id.et_style)
    public EditText et_style;
    @BindView(R.id.et_offices_phone)
    public EditText et_offices_phone;
    @BindView(R.id.bt_commit)//完成
    public Button bt_commit;
    /**
     * Read from the name input each time register() runs; it is never pre-filled from this field.
     */
    private String user_name;
    /**
     * Holds "1" for 男 or "0" for 女. Both setSex and the account pre-fill write it, and register()
     * needs it to be non-empty.
     */
    private String sexcode;
    /**
     * Written by setSchool, but register() reads the education text from tv_school, so a
     * pre-filled education also passes.
     */
    private String school;
    /**
     * Hospital name from the hospital picker result; it is sent as "hospital" only for type 1010.
     */
    private String belongHos;
    /**
     * Both dialogs are built lazily on the first tap and reused afterwards, so their adapters
     * exist only after that first tap.
     */
    private Dialog mServiceDialog;
    private Dialog mGooodDialog;
    /**
     * Adapter of the service-type dialog, bound directly to checkBoxserver_list.
     */
    private GoodServiceAdapter goodServiceAdapter;
    /**
     * Adapter of the expertise dialog, bound directly to checkBoxgood_list, even though its name
     * mentions service.
     */
    private GoodServiceAdapter mServiceAdapter;
    /**
     * Service-type options as returned by the server. Items whose code matches a saved id get
     * check = true before the dialog is built, so they show as selected.
     */
    private ArrayList<AllOfficesBean.DataBean> checkBoxserver_list = new ArrayList<>();
    private ArrayList<AllOfficesBean.DataBean> checkBoxgood_list = new ArrayList<>();
    /**
     * Deep-copied snapshot of the last confirmed service-type state. Reopening the dialog loads a
     * fresh copy of it, so toggles left without pressing submit are discarded.
     */
    private ArrayList<AllOfficesBean.DataBean> server_cpoy_list = new ArrayList<>();
    private ArrayList<AllOfficesBean.DataBean> good_copy_list = new ArrayList<>();
    /**
     * Names of the pre-filled service types, in option order; they are joined with commas for
     * display.
     */
    private ArrayList<String> mServiceList = new ArrayList<>();
    private ArrayList<String> mGoodList = new ArrayList<>();
    /**
     * Service-type codes sent as "serverTypeIds". The pre-fill fills it, and each confirmed submit
     * replaces its contents.
     */
    private ArrayList<String> mServiceCodeList = new ArrayList<>();
    /**
     * Expertise codes sent as "expertiseIds"; they are filled and replaced the same way as the
     * service-type codes.
     */
    private ArrayList<String> mGoodCodeList = new ArrayList<>();
    /**
     * Staff type from the intent, defaulting to 0 when the extra is missing. The comparisons with
     * 1008, 1009 and 1010 below choose the layout and the validation rules.
     */
    private int type_code;//身份的类型
    private GoodAdapter goodTypeAdapter;
    private GoodAdapter serviceTypeAdapter;
    /**
     * Picker labels built from professorList in the same order, so one picker index addresses both
     * lists.
     */
    private List<String> mOptionsItems_professor = new ArrayList<>();
    private List<ProfessorBean.DataBean> professorList = new ArrayList<>();
    private String clinicid;
    /**
     * Practice location sent as province, city and district codes. The account pre-fill or the
     * "address" event sets it; a null value blocks register().
     */
    private AddressBean addreddBean;
    /**
     * Code of the chosen title, kept as a string by concatenating the bean's codeID with "".
     */
    private String codeID;
    private String professor_name;
    /**
     * Wraps the single chosen clinic id in a list, because register() sends "clinicid" as a list.
     */
    private ArrayList<String> clinicidList;
    private List<String> goodlist;
    /**
     * Ids saved on the server, stored before the option lists are requested so that the option
     * callbacks can tick them.
     */
    private List<String> mlist_check;
    private List<String> serverTypeList;
    private List<String> expertiseList;
    private int authStatus;
    /**
     * These six fields are filled only by a result with request and result code 1001.
     */
    private String provinceCode;//所选省code
    private String cityCode;//所选城市code
    private String districtCode;//所选的区code
    private String provincebymap;
    private String citybymap;
    private String districtbymap;


    /**
     * Registers for EventBus here, once per activity instance; onDestroy unregisters it.
     */
    @Override
    public void setContentLayout() {//注册eventbus
        setContentView(R.layout.activity_attestation_other);
        EventBus.getDefault().register(this);

    }

    @Override
    public void dealLogicBeforeInitView() {
        // A missing extra leaves 0, which falls into the final else branch of
        // dealLogicAfterInitView and hides both multi-select rows.
        type_code = getIntent().getIntExtra("type", 0);
        ll_left.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rl_school.setOnClickListener(this);
        rl_service_type.setOnClickListener(this);
        rl_sanchang.setOnClickListener(this);

        bt_commit.setOnClickListener(this);
        rl_hospital.setOnClickListener(this);
        rl_zhicheng.setOnClickListener(this);
        // Starts the pre-fill request. Its callback writes into the bound views and the selection
        // lists, so the click wiring above is already in place when the data arrives.
        getAccountInfo();


    }

    @Override
    public void initView() {
        // Read into a field; no other method of this class reads it again.
        authStatus = sharedp.getAuthStatus();
        tv_title.setText("示例认证");
        setTextView();
        Log.i("devuser", "======示例认证====type===" + type_code);

    }


    /**
     * Adjusts the rows for the staff type: 1008 keeps both multi-selects and adds the free-text
     * fields, 1009 keeps expertise only, 1010 adds hospital, title and phone, and any other value
     * hides both multi-selects.
     */
    @Override
    public void dealLogicAfterInitView() {
        if (type_code == 1008) {//心理咨询
            ll_first_heart_root.setVisibility(View.VISIBLE);
            // The touch listener lets the long inputs scroll inside a scrolling page; see onTouch.
            et_introduce.setOnTouchListener(this);
            et_matter.setOnTouchListener(this);
            et_style.setOnTouchListener(this);
            //限定长度
            et_introduce.setFilters(new InputFilter[]{new MyLengthFilter(500, this)});
            et_matter.setFilters(new InputFilter[]{new MyLengthFilter(100, this)});
            et_style.setFilters(new InputFilter[]{new MyLengthFilter(100, this)});
        } else if (type_code == 1009) {//营养咨询
            rl_service_type.setVisibility(View.GONE);
        } else if (type_code == 1010) {//药剂师
            rl_hospital.setVisibility(View.VISIBLE);
            rl_zhicheng.setVisibility(View.VISIBLE);
            rl_phone.setVisibility(View.VISIBLE);
            rl_service_type.setVisibility(View.GONE);
        } else {
            rl_service_type.setVisibility(View.GONE);
            rl_sanchang.setVisibility(View.GONE);
        }
    }

    /**
     * Single click dispatcher for every row registered in dealLogicBeforeInitView; ids that are
     * not listed fall through and do nothing.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.bt_commit://完成
                register();
                break;
            case R.id.ll_left://返回
                finish();
                break;
            case R.id.rl_address://从业地点
                // Started without a result request; the chosen location arrives through the
                // "address" subscriber.
                startActivity(new Intent(this, MyCommonLocationActivity.class));//地图定位
                break;
            case R.id.rl_hospital://所属医院
                hideKeyboard();
                // Request code 101 is matched in onActivityResult, which accepts result codes 1017
                // and 1018.
                startActivityForResult(new Intent(this, HospitalGroupsActivity.class), 101);
                break;
            // The first tap builds the expertise dialog over checkBoxgood_list. Later taps clear
            // the adapter's checked list and load a deep copy of good_copy_list, so the dialog
            // shows the last submitted state rather than unconfirmed toggles.
            case R.id.rl_sanchang://擅长领域
                if (mGooodDialog == null) {
                    setGoodType();
                } else {
                    //多选
                    try {
                        // A deep copy is used so that toggling items in the dialog cannot change
                        // the saved snapshot before submit. If copying throws, the adapter keeps
                        // its current data.
                        List<AllOfficesBean.DataBean> copyList = CommonUtil.deepCopy(good_copy_list);
                        mServiceAdapter.mlist_check.clear();
                        mServiceAdapter.setNewData(copyList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mGooodDialog.show();
                break;
            case R.id.rl_school://学历
                hideKeyboard();
                setSchool();
                break;
            case R.id.rl_service_type://服务类型
                // Same lazy-build-then-restore pattern as the expertise row, using
                // server_cpoy_list and goodServiceAdapter.
                if (mServiceDialog == null) {
                    setServiceType();
                } else {
                    //多选
                    try {
                        List<AllOfficesBean.DataBean> copyList = CommonUtil.deepCopy(server_cpoy_list);
                        goodServiceAdapter.mlist_check.clear();
                        goodServiceAdapter.setNewData(copyList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mServiceDialog.show();
                break;
            case R.id.rl_sex://性别
                hideKeyboard();
                setSex();
                break;
            case R.id.rl_zhicheng://职称
                hideKeyboard();
                setProfessor();
                break;
        }
    }

    /**
     * 性别
     */
    private void setSex() {
        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("男");
        mOptionsItems.add("女");

        // A new picker is built on every tap, so each one starts from the default selection.
        OptionsPickerView sexOptionPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                //返回的分别是三个级别的选中位置
                tv_sex.setTextColor(Color.parseColor("#ff333333"));
                final String str = mOptionsItems.get(options1);
                if (options1 == 0) {
                    sexcode = "1";
                } else {
                    sexcode = "0";
                }
                tv_sex.setText(str);
                Toast.makeText(AttestationOtherOneActivity.this, str, Toast.LENGTH_SHORT).show();
            }
        }).build();
        sexOptionPicker.setPicker(mOptionsItems);
        sexOptionPicker.show();
    }

    /**
     * 学历
     */
    private void setSchool() {
        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("博士");
        mOptionsItems.add("硕士");
        mOptionsItems.add("本科");
        mOptionsItems.add("大专");
        mOptionsItems.add("中专及以下");
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                school = mOptionsItems.get(options1);
                tv_school.setText(school);
            }
        }).build();

        pvOptions.setPicker(mOptionsItems);
        pvOptions.show();
    }

    /**
     * On the first tap the title list is empty, so this returns after starting getAllProfessor.
     * That request calls this method again once it has data, so the picker opens without a second
     * tap. When the server sends an empty list, nothing opens.
     */
    private void setProfessor() {
        if (professorList.size() == 0) {//如果为空就请求网络
            getAllProfessor();
            return;
        }
        if (professorList.size() > 0) {
            // Labels are rebuilt from the beans on every call so that they stay index-aligned with
            // professorList.
            mOptionsItems_professor.clear();
            for (int i = 0; i < professorList.size(); i++) {
                ProfessorBean.DataBean bean = professorList.get(i);
                mOptionsItems_professor.add(bean.codeValue);
            }
        }

        // Picking index 2, for example, stores professorList.get(2).codeValue as the shown name
        // and that bean's codeID, as a string, in codeID.
        OptionsPickerView sexOptionPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                //返回的分别是三个级别的选中位置
                tv_zhicheng.setTextColor(Color.parseColor("#ff333333"));
                professor_name = mOptionsItems_professor.get(options1);
                codeID = professorList.get(options1).codeID + "";
                tv_zhicheng.setText(professor_name);
            }
        }).build();
        sexOptionPicker.setPicker(mOptionsItems_professor);
        sexOptionPicker.show();
    }

    /**
     * 获取所有的职称
     */
    private void getAllProfessor() {

        // Titles are requested per staff type, so the picker lists only the titles that belong to
        // the current type.
        String verifyUrl = SoftApplication.softApplication.getAppInfo().new_service
                + "/doctors/snapshot/getAllProfByStaffType";
        try {
            // The progress dialog is dismissed in both network callbacks, including an empty
            // response.
            showProgressDialog();
            Map<String, String> params = new HashMap<String, String>();
            params.put("staffType", type_code + "");
            NetExecutor.getInstance().formRequest(0, verifyUrl, null, params, 0, "", null,
                    new NetResponseListener() {
                        @Override
                        public void onNetError(BaseNetResponse response) {
                            dismissProgressDialog();
                            Toast.makeText(AttestationOtherOneActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            dismissProgressDialog();
                            if (response == null || response.getExtra() == null) {
                                return;
                            }
                            String result = (String) response.getExtra();
                            ProfessorBean bean = GsonUtil.getGsonInfo().fromJson(result, ProfessorBean.class);
                            // Code 0 means success. Only a non-empty list replaces professorList
                            // and reopens the picker; any other code shows the server message.
                            if (bean.code == 0) {//查询成功
                                if (bean.data != null && bean.data.size() > 0) {
                                    professorList.clear();
                                    professorList.addAll(bean.data);
                                    //设置职称
                                    setProfessor();
                                }

                            } else {
                                ToastUtil.showToast(AttestationOtherOneActivity.this, bean.message);
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取信息 默认回填
     */
    private void getAccountInfo() {
        showProgressDialog();
        String verifyUrl = SoftApplication.softApplication.getAppInfo().new_service
                + "/doctors/snapshot/staffInfo";
        try {
            Map<String, String> params = new HashMap<String, String>();
            // Account id and staff type come from the stored user info, so a logged-in user is
            // required before this screen runs.
            params.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            params.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            NetExecutor.getInstance().formRequest(0, verifyUrl, null, params, 0, "", null,
                    new NetResponseListener() {
                        @Override
                        public void onNetError(BaseNetResponse response) {
                            dismissProgressDialog();
                            Toast.makeText(AttestationOtherOneActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            dismissProgressDialog();
                            if (response == null || response.getExtra() == null) {
                                return;
                            }
                            String result = (String) response.getExtra();
                            AccountAllInfo allInfo = GsonUtil.getGsonInfo().fromJson(result, AccountAllInfo.class);
                            if (allInfo.code == 0) {//查询成功
                                AccountAllInfo.DataBean data = allInfo.data;
                                // Each branch sets the type label. Only 1008, 1009 and 1013
                                // request option lists, under the keys psychic_service_type,
                                // psychic_expert, dietitian_expert and parenting_expert.
                                if (data.staffType == 1005) {
                                    tv_type.setText("医生");
                                } else if (data.staffType == 1008) {
                                    tv_type.setText("心理咨询师");
                                    if (StringUtil.isNotNull(data.selfIntroduction)) {//个人简介
                                        et_introduce.setText(data.selfIntroduction);
                                    }

                                    if (StringUtil.isNotNull(data.goodAtTherapy)) {//擅长疗法
                                        et_matter.setText(data.goodAtTherapy);
                                    }

                                    if (StringUtil.isNotNull(data.consultingStyle)) {//问诊方式
                                        et_style.setText(data.consultingStyle);
                                    }

                                    // Saved ids are stored before getAllOffices and getGoode are
                                    // called, so their callbacks can match against them; a null
                                    // list leaves the previous value.
                                    if (data.serverTypeIds != null) {//服务类型
                                        serverTypeList = data.serverTypeIds;
                                    }
                                    if (data.expertiseIds != null) {//擅长领域
                                        expertiseList = data.expertiseIds;
                                    }
                                    //服务类型
                                    getAllOffices("psychic_service_type");

                                    //擅长领域
                                    getGoode("psychic_expert");

                                } else if (data.staffType == 1009) {//营养师
                                    if (data.expertiseIds != null) {
                                        expertiseList = data.expertiseIds;
                                    }
                                    tv_type.setText("营养师");
                                    //擅长领域
                                    getGoode("dietitian_expert");

                                } else if (data.staffType == 1011) {//理疗师

                                    tv_type.setText("理疗师");
                                } else if (data.staffType == 1010) {//药剂师
                                    tv_type.setText("药剂师");
                                    // These checks use the negated isNotNull.
                                    if (!StringUtil.isNotNull(data.hospital)) {
                                        tv_hospital.setText(data.hospital);
                                    }
                                    if (!StringUtil.isNotNull(data.profName)) {
                                        tv_zhicheng.setText(data.profName);
                                    }
                                    if (com.brameria.hhylyh.util.StringUtil.isNotNull(data.deptmobile)) {
                                        et_offices_phone.setText(data.deptmobile);
                                    }

                                } else if (data.staffType == 1013) {//育儿嫂
                                    tv_type.setText("育儿嫂");
                                    //擅长领域
                                    getGoode("parenting_expert");
                                }

                                // Fields shared by every staff type are filled after the type
                                // branch, for types that have no branch too.
                                et_user_name.setText(data.name);//姓名
                                // Any non-empty sexcode other than "0" is shown as 男 and
                                // normalised to "1".
                                if (!StringUtil.isEmpty(data.sexcode)) {
                                    if (data.sexcode.equals("0")) {
                                        tv_sex.setText("女");
                                        sexcode = "0";
                                    } else {
                                        tv_sex.setText("男");
                                        sexcode = "1";
                                    }
                                }
                                // The address is restored only when all three names are present.
                                // The bean is built from the codes, which register() sends.
                                if (StringUtil.isNotNull(data.provinceStr) && StringUtil.isNotNull(data.cityStr) && StringUtil.isNotNull(data.districtStr)) {
                                    AddressBean bean = new AddressBean();
                                    bean.provinceCode = data.province;
                                    bean.cityCode = data.city;
                                    bean.districtCode = data.district;
                                    addreddBean = bean;
                                    tv_address.setText(data.provinceStr + "," + data.cityStr + "," + data.districtStr);
                                    tv_address.setTextColor(Color.parseColor("#ff333333"));
                                }
                                // These three calls set the text unconditionally and replace any
                                // value the 1010 branch set above.
                                tv_zhicheng.setText(data.profName);//职称
                                tv_hospital.setText(data.hospital);//所属医院
                                tv_school.setText(data.education);//学历

                            } else {
                                // Dismisses again on a failure code, although the same dialog was
                                // already dismissed at the start of the callback.
                                dismissProgressDialog();
                                com.brameria.hhylyh.util.ToastUtil.showToast(AttestationOtherOneActivity.this, allInfo.message);
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param type 获取所有的科室or擅长领域
     */
    private void getAllOffices(String type) {
        String verifyUrl = SoftApplication.softApplication.getAppInfo().new_service
                + "/doctors/snapshot/getDeptOrExpertiseOrServeType";
        try {

            Map<String, String> params = new HashMap<String, String>();
            params.put("type", type);

            NetExecutor.getInstance().formRequest(0, verifyUrl, null, params, 0, "", null,
                    new NetResponseListener() {
                        @Override
                        public void onNetError(BaseNetResponse response) {
                            // Uses ProgressUtil here, unlike the other requests, which dismiss
                            // through the activity's own dismissProgressDialog.
                            ProgressUtil.dismissProgressDialog();
                            Toast.makeText(AttestationOtherOneActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            ProgressUtil.dismissProgressDialog();
                            if (response == null || response.getExtra() == null) {
                                return;
                            }
                            String result = (String) response.getExtra();
                            AllOfficesBean allOfficesBean = GsonUtil.getGsonInfo().fromJson(result, AllOfficesBean.class);
                            if (allOfficesBean.code == 0) {
                                if (allOfficesBean.data != null) {
                                    List<AllOfficesBean.DataBean> allData = allOfficesBean.data;
                                    // Options are appended, not replaced, so the list holds
                                    // whatever this request has added so far.
                                    for (int i = 0; i < allData.size(); i++) {
                                        checkBoxserver_list.add(allData.get(i));
                                    }
                                    for (int i = 0; i < checkBoxserver_list.size(); i++) {
                                        if (serverTypeList != null && serverTypeList.size() > 0) {
                                            for (int j = 0; j < serverTypeList.size(); j++) {
                                                if (checkBoxserver_list.get(i).code.equals(serverTypeList.get(j))) {
                                                    Log.i("devuser", "=======服务领域=====状态=======" + checkBoxserver_list.get(i).val);
                                                    checkBoxserver_list.get(i).check = true;
                                                    mServiceList.add(checkBoxserver_list.get(i).val);
                                                    mServiceCodeList.add(checkBoxserver_list.get(i).code);
                                                }
                                            }
                                        }

                                    }

                                    //复制
                                    try {
                                        // Snapshots the state right after pre-fill, so the first
                                        // reopen after a submit-less close restores the saved
                                        // selection.
                                        List<AllOfficesBean.DataBean> copyList = CommonUtil.deepCopy(checkBoxserver_list);
                                        server_cpoy_list.addAll(copyList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //多选
                                    String content = Joiner.on(",").join(mServiceList);
                                    tv_service_content.setText(content);

                                }

                            } else {
                                ToastUtil.showToast(AttestationOtherOneActivity.this, allOfficesBean.message);
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param type 擅长领域
     */
    private void getGoode(String type) {
        String verifyUrl = SoftApplication.softApplication.getAppInfo().new_service
                + "/doctors/snapshot/getDeptOrExpertiseOrServeType";
        try {

            Map<String, String> params = new HashMap<String, String>();
            params.put("type", type);

            NetExecutor.getInstance().formRequest(0, verifyUrl, null, params, 0, "", null,
                    new NetResponseListener() {
                        @Override
                        public void onNetError(BaseNetResponse response) {
                            ProgressUtil.dismissProgressDialog();
                            Toast.makeText(AttestationOtherOneActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            ProgressUtil.dismissProgressDialog();
                            if (response == null || response.getExtra() == null) {
                                return;
                            }
                            String result = (String) response.getExtra();
                            AllOfficesBean allOfficesBean = GsonUtil.getGsonInfo().fromJson(result, AllOfficesBean.class);
                            if (allOfficesBean.code == 0) {
                                if (allOfficesBean.data != null) {
                                    List<AllOfficesBean.DataBean> allData = allOfficesBean.data;
                                    for (int i = 0; i < allData.size(); i++) {
                                        checkBoxgood_list.add(allData.get(i));
                                    }
                                    for (int i = 0; i < checkBoxgood_list.size(); i++) {
                                        if (expertiseList != null && expertiseList.size() > 0) {
                                            for (int j = 0; j < expertiseList.size(); j++) {
                                                if (checkBoxgood_list.get(i).code.equals(expertiseList.get(j))) {
                                                    Log.i("devuser", "=======擅长领域=====状态=======" + checkBoxgood_list.get(i).val);
                                                    checkBoxgood_list.get(i).check = true;
                                                    mGoodList.add(checkBoxgood_list.get(i).val);
                                                    mGoodCodeList.add(checkBoxgood_list.get(i).code);
                                                }
                                            }
                                        }

                                    }

                                    //复制
                                    try {
                                        List<AllOfficesBean.DataBean> copyList = CommonUtil.deepCopy(checkBoxgood_list);
                                        good_copy_list.addAll(copyList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    //多选
                                    String content = Joiner.on(",").join(mGoodList);
                                    tv_good_content.setText(content);

                                }

                            } else {
                                ToastUtil.showToast(AttestationOtherOneActivity.this, allOfficesBean.message);
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验并组装认证信息，进入下一步
     */
    private void register() {
        String verifyUrl = SoftApplication.softApplication.getAppInfo().new_service;
        try {
            user_name = et_user_name.getText().toString();
            JSONObject jsonobj = new JSONObject();
            // The phone number and staff id are put before any validation, so every successful
            // submit carries them.
            jsonobj.put("mobile", SharedPrefHelper.getInstance().getPhoneNumber());
            jsonobj.put("stafftype", type_code);//员工分类
            jsonobj.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);//员工ID
            if (StringUtil.isEmpty(user_name)) {
                com.brameria.hhylyh.util.ToastUtil.showToast(AttestationOtherOneActivity.this, "请输入姓名");
                return;
            }
            jsonobj.put("name", user_name);//姓名
            if (StringUtil.isEmpty(sexcode)) {
                com.brameria.hhylyh.util.ToastUtil.showToast(AttestationOtherOneActivity.this, "请选择性别");
                return;
            }
            jsonobj.put("sexCode", sexcode);//性别
            if (addreddBean == null) {
                com.brameria.hhylyh.util.ToastUtil.showToast(AttestationOtherOneActivity.this, "请选择执业地区");
                return;
            }
            jsonobj.put("province", addreddBean.provinceCode);
            jsonobj.put("city", addreddBean.cityCode);
            jsonobj.put("district", addreddBean.districtCode);
            // Education is read from the view text, so a pre-filled value passes without reopening
            // the picker.
            String schoolStr = tv_school.getText().toString();//学历
            if (StringUtil.isEmpty(schoolStr)) {
                com.brameria.hhylyh.util.ToastUtil.showToast(AttestationOtherOneActivity.this, "请选择学历");
                return;
            }
            jsonobj.put("education", schoolStr);

            //心理咨询师
            if (type_code == 1008) {
                String str1 = et_introduce.getText().toString();
                String str2 = et_matter.getText().toString();
                String str3 = et_style.getText().toString();
                //个人简介
                if (StringUtil.isNotNull(str1)) {
                    jsonobj.put("selfIntroduction", str1);
                }
                //擅长疗法
                if (StringUtil.isNotNull(str2)) {
                    jsonobj.put("goodAtTherapy", str2);
                }
                //问诊方式
                if (StringUtil.isNotNull(str3)) {
                    jsonobj.put("consultingStyle", str3);
                }

            }
            // Type 1008 needs at least one service type and at least one expertise. Either list
            // can be satisfied by the pre-fill alone, without opening the dialogs.
            if (type_code == 1008) {//心理咨询师
                if (mServiceCodeList.size() < 1) {
                    com.brameria.hhylyh.util.ToastUtil.showToast(AttestationOtherOneActivity.this, "服务类型不能为空");
                    return;
                }
                jsonobj.put("serverTypeIds", mServiceCodeList);//服务类型

                if (mGoodCodeList.size() < 1) {
                    com.brameria.hhylyh.util.ToastUtil.showToast(AttestationOtherOneActivity.this, "擅长领域不能为空");
                    return;
                }
                jsonobj.put("expertiseIds", mGoodCodeList);//擅长领域ID

            } else if (type_code == 1009) {//营养师
                if (mGoodCodeList != null) {
                    if (mGoodCodeList.size() < 1) {
                        com.brameria.hhylyh.util.ToastUtil.showToast(AttestationOtherOneActivity.this, "擅长领域不能为空");
                        return;
                    }
                    jsonobj.put("expertiseIds", mGoodCodeList);//营养领域

                }
            } else if (type_code == 1010) {//药剂师
                if (!StringUtil.isEmpty(clinicid)) {
                    clinicidList = new ArrayList<>();
                    clinicidList.add(clinicid);
                }
                if (!StringUtil.isEmpty(belongHos)) {
                    jsonobj.put("hospital", belongHos);//所属医院
                }
                if (!StringUtil.isEmpty(clinicid)) {
                    jsonobj.put("clinicid", clinicidList);
                }
                if (!StringUtil.isEmpty(codeID + "")) {
                    jsonobj.put("prof", codeID);//职称
                }
                jsonobj.put("deptmobile", et_offices_phone.getText().toString());//所属科室电话


            }

            // When unchecked, a confirmation dialog is shown and submission stops. Accepting in it
            // only ticks the box, so the user must press submit again.
            if (!cb_check_box.isChecked()) {
                showBackDialog("我已阅读知情通知书", "取消", "接受");
                return;
            }
            String contentJson = jsonobj.toString();
            Log.i("devuser", "=========二次修改==========" + contentJson);
            // The three branches start the same activity with the same extras.
            if (type_code == 1008) {
                Intent intent = new Intent(this, AttestationTwoActivity.class);
                intent.putExtra("type", type_code);
                intent.putExtra("json", contentJson);
                startActivity(intent);
            } else if (type_code == 1009) {
                Intent intent = new Intent(this, AttestationTwoActivity.class);
                intent.putExtra("type", type_code);
                intent.putExtra("json", contentJson);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, AttestationTwoActivity.class);
                intent.putExtra("type", type_code);
                intent.putExtra("json", contentJson);
                startActivity(intent);
            }


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 carries the codes and names; the names are shown joined by commas, the same
        // format as the pre-fill.
        if (requestCode == 1001) {//选择执业地点
            if (resultCode == 1001) {
                provinceCode = data.getStringExtra("provinceCode");//code
                cityCode = data.getStringExtra("cityCode");
                districtCode = data.getStringExtra("districtCode");

                provincebymap = data.getStringExtra("provincebymap");//地址
                citybymap = data.getStringExtra("citybymap");
                districtbymap = data.getStringExtra("districtbymap");
                tv_address.setText(provincebymap + "," + citybymap + "," + districtbymap);
                tv_address.setTextColor(Color.parseColor("#ff333333"));

            }

        } else if (requestCode == 101) {
            if (resultCode == 1017) {
                HospitalGroupChildBean data1 = (HospitalGroupChildBean) data.getSerializableExtra("hospitalBean");
                clinicid = data1.clinicid;
                belongHos = data1.name;
                tv_hospital.setText(data1.name);
                tv_hospital.setTextColor(Color.parseColor("#ff333333"));
            } else if (resultCode == 1018) {
                belongHos = data.getStringExtra("hospitalName");
                clinicid = data.getStringExtra("clinicid");
                tv_hospital.setText(belongHos);
                tv_hospital.setTextColor(Color.parseColor("#ff333333"));
            }
        }


    }

    /**
     * Unregisters from EventBus to pair with the registration in setContentLayout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到结束事件时关闭页面
     *
     * @param isFinish
     */
    @Subscriber(tag = "one")
    public void isFinish(boolean isFinish) {
        finish();
    }


    /**
     * 设置协议
     */
    private void setTextView() {
        SpannableStringBuilder spanAndImg = new SpannableStringBuilder();
        spanAndImg.append("本人已经谨慎阅读、充分理解《工作室合作协议》及《工作室管理制度》，同意并遵守相关条款。");
        spanAndImg.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent1 = new Intent(AttestationOtherOneActivity.this, WebActivityForHome.class);
                // The protocol page is built from the app's dn_video base URL and passed to
                // WebActivityForHome with the navigation flag "0".
                intent1.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/protocol/except_doctor");
                intent1.putExtra("ifNavigation", "0");
                startActivity(intent1);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 13, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanAndImg.setSpan(new ForegroundColorSpan(Color.parseColor("#52A2ED")), 13, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spanAndImg);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance()); // 开始响应点击事件

    }

    /**
     * Centered 320×160 dp confirmation dialog that does not close on an outside tap. Cancel only
     * closes it; accept ticks the agreement box and closes it.
     */
    private void showBackDialog(String cotent, String canle, String ok) {
        final Dialog dlg1 = new Dialog(this, R.style.dialog_cancle_order);
        View view = View.inflate(this, R.layout.activity_dialog_common, null);
        dlg1.setContentView(view);
        dlg1.setCanceledOnTouchOutside(false);
        Window window = dlg1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.dip2px(this, 320);
        lp.height = DisplayUtil.dip2px(this, 160);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        TextView tv_no_save = (TextView) view.findViewById(R.id.tv_quxiao);
        TextView tv_ture_save = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_consult = (TextView) view.findViewById(R.id.tv_cotent);
        tv_no_save.setText(canle);
        tv_ture_save.setText(ok);
        tv_consult.setText(cotent);
        tv_no_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg1.dismiss();
            }
        });
        tv_ture_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_check_box.setChecked(true);
                dlg1.dismiss();
            }
        });
        dlg1.show();
    }

    /**
     * 服务类型:多选
     */
    private void setServiceType() {
        mServiceDialog = new Dialog(this, R.style.dialog_bottom_full);
        mServiceDialog.setCanceledOnTouchOutside(true);
        mServiceDialog.setCancelable(true);
        Window window = mServiceDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        View view = View.inflate(this, R.layout.activity_service_good_dialog, null);
        TextView submit = view.findViewById(R.id.tv_submit);
        RecyclerView recyclerView = view.findViewById(R.id.recycyle_service_good);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        recyclerView.setLayoutManager(manager);
        goodServiceAdapter = new GoodServiceAdapter(R.layout.offices_item, checkBoxserver_list);
        recyclerView.setAdapter(goodServiceAdapter);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> mlist = new ArrayList<>();
                List<AllOfficesBean.DataBean> mlist_check = goodServiceAdapter.mlist_check;
                if (mlist_check != null && mlist_check.size() > 0) {
                    mServiceCodeList.clear();
                    for (int i = 0; i < mlist_check.size(); i++) {

                        mlist.add(mlist_check.get(i).val);
                        mServiceCodeList.add(mlist_check.get(i).code);
                    }
                    String content = Joiner.on(",").join(mlist);
                    tv_service_content.setText(content);
                    //咱们的adapter数据有更新
                    List<AllOfficesBean.DataBean> data = goodServiceAdapter.getData();
                    server_cpoy_list.clear();
                    server_cpoy_list.addAll(data);
                    mServiceDialog.dismiss();
                } else {
                    com.brameria.hhylyh.util.ToastUtil.showToast(AttestationOtherOneActivity.this, "请选择服务类型");
                }
                Log.i("devuser", "=======mlist_offices_check====" + mlist_check.size());

            }
        });

    }

    /**
     * 擅长领域:多选
     */
    private void setGoodType() {
        mGooodDialog = new Dialog(this, R.style.dialog_bottom_full);
        mGooodDialog.setCanceledOnTouchOutside(true);
        mGooodDialog.setCancelable(true);
        Window window = mGooodDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        View view = View.inflate(this, R.layout.activity_service_good_dialog, null);
        TextView submit = view.findViewById(R.id.tv_submit);
        RecyclerView recyclerView = view.findViewById(R.id.recycyle_service_good);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("请选择擅长领域(可多选)");
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        recyclerView.setLayoutManager(manager);
        mServiceAdapter = new GoodServiceAdapter(R.layout.offices_item, checkBoxgood_list);
        recyclerView.setAdapter(mServiceAdapter);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> mlist = new ArrayList<>();
                List<AllOfficesBean.DataBean> mlist_check = mServiceAdapter.mlist_check;
                if (mlist_check != null && mlist_check.size() > 0) {
                    mGoodCodeList.clear();
                    for (int i = 0; i < mlist_check.size(); i++) {

                        mlist.add(mlist_check.get(i).val);
                        mGoodCodeList.add(mlist_check.get(i).code);
                    }
                    String content = Joiner.on(",").join(mlist);
                    tv_good_content.setText(content);
                    List<AllOfficesBean.DataBean> data = mServiceAdapter.getData();
                    good_copy_list.clear();
                    good_copy_list.addAll(data);
                    mGooodDialog.dismiss();
                } else {
                    com.brameria.hhylyh.util.ToastUtil.showToast(AttestationOtherOneActivity.this, "请选择擅长领域");
                }

            }
        });

    }


    /**
     * For the three long inputs: while the text can scroll, the parent is asked not to intercept
     * the gesture, so dragging scrolls the text instead of the page. The request is released on
     * ACTION_UP. Returning false lets the EditText still handle the touch for cursor and
     * scrolling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //手指离开屏幕
        if (v.getId() == R.id.et_introduce) {
            if (canVerticalScroll(et_introduce)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        if (v.getId() == R.id.et_matter) {
            if (canVerticalScroll(et_matter)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        if (v.getId() == R.id.et_style) {
            if (canVerticalScroll(et_style)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }


        return false;
    }

    /**
     * EditText竖直方向能否够滚动
     *
     * @param editText 须要推断的EditText
     * @return true：能够滚动   false：不能够滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());

        if (scrollRange == 0) return false;
        return scrollY > 0 || scrollY < scrollRange-1;
    }

    /**
     * Handles the "address" event. A null bean is ignored. A bean with a null province clears the
     * selection and shows 未选择, so register() asks for the area again. Otherwise the bean becomes
     * the location sent by register() and its three names are shown joined by commas.
     */
    @Subscriber(tag = "address")
    public void address(AddressBean bean) {
        if (bean != null) {
            addreddBean = bean;
            if (bean.province != null) {
                tv_address.setText(bean.province + "," + bean.city + "," + bean.district);
            } else {
                tv_address.setText("未选择");
                addreddBean = null;
            }
        }
    }

}
