/*
 * Collects the details for a staff verification request, pre-fills them from the server, lets the
 * user edit them and passes them to the next step as one JSON string. After the view is set up,
 * the account snapshot request fills the form and then starts the department-list request, while
 * the title list loads in parallel. Pickers, a bottom department dialog, result-returning
 * activities and EventBus messages each write into shared fields: the selected codes, the address
 * bean and the disease list, which is also mirrored in shared preferences under "selectContent".
 * register then validates those fields in a fixed order and starts AttestationTwoActivity with the
 * payload.
 */
package com.brameria.hhylyh.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.google.common.base.Joiner;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.HospitalGroupsActivity;
import com.brameria.hhylyh.login.bean.HospitalGroupChildBean;
import com.brameria.hhylyh.main.adapter.OfficesAdapter;
import com.brameria.hhylyh.main.adapter.SpacesItemDecoration;
import com.brameria.hhylyh.main.bean.AccountAllInfo;
import com.brameria.hhylyh.main.bean.AddressBean;
import com.brameria.hhylyh.main.bean.AllOfficesBean;
import com.brameria.hhylyh.main.bean.AllOfficesChild;
import com.brameria.hhylyh.main.bean.ProfessorBean;
import com.brameria.hhylyh.maina_clinic.activity.MyCommonLocationActivity;
import com.brameria.hhylyh.maina_clinic.activity.SetCommonLocationActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.MyLengthFilter;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 认证资料填写页面
 */
public class AttestationOneActivity extends BaseActivity {

    /**
     * Title code picked in setProfessor, copied from the matching professorList entry and sent as
     * "prof".
     */
    private String codeID;
    private String user_name;  //用户名字
    private String belongHos;
    private String offices_phone;
    private String professor_name;
    private String expertise;  //擅长

    /**
     * Read from the intent extra "type" (0 if absent). It is sent as staffType when loading titles
     * and as "stafftype" in the payload, forwarded to the next activity, and used for the disease
     * check when the account bean is missing.
     */
    private int type_code;  //类型，医生，理疗师营养师心理咨询师

    /**
     * Raw department list from getAllOffices; its entries are also appended to
     * mOptionsItems_offices.
     */
    private List<AllOfficesBean.DataBean> mOfficesList;
    /**
     * Holds entries in the same order as mOptionsItems_professor, so a picker index selects the
     * matching code here.
     */
    private List<ProfessorBean.DataBean> professorList;

    /**
     * Built on the first tap of the department row by setOffices and reused after that, so later
     * taps only refresh its contents.
     */
    private Dialog mOfficesDialog;  //科室选择框

    /**
     * Lives inside the department dialog's layout, so it stays null until setOffices has run.
     */
    private TextView tv_all_offices;  //全科
    private OfficesAdapter officesAdapter;

    private ArrayList<String> mOfficesIdList;  //科室CODE
    /**
     * Wraps the single selected clinic id, because the payload sends "clinicid" as a list.
     */
    private ArrayList<String> clinicidList;   //医院CODE
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;

    @BindView(R.id.rl_sex)
    public RelativeLayout rl_sex;   //选择性别
    @BindView(R.id.tv_sex)
    public TextView tv_sex;

    @BindView(R.id.rl_hospital)
    public RelativeLayout rl_hospital; //点击选择医院所属

    @BindView(R.id.tv_hospital)
    public TextView tv_hospital;

    @BindView(R.id.rl_add_offices)
    public RelativeLayout rl_add_offices;  //点击添加科室

    @BindView(R.id.tv_offices)
    public TextView tv_offices;

    @BindView(R.id.rl_address)
    public RelativeLayout rl_address;   //选择常用地址

    @BindView(R.id.tv_address)
    public TextView tv_address;

    @BindView(R.id.rl_zhicheng)
    public RelativeLayout rl_zhicheng; //选择职称

    @BindView(R.id.tv_zhicheng)
    public TextView tv_zhicheng;

    @BindView(R.id.rl_school)
    public RelativeLayout rl_school; //选择学历
    @BindView(R.id.tv_school)
    public TextView tv_school;

    @BindView(R.id.et_user_name)
    public EditText et_user_name;  //输入名字

    @BindView(R.id.et_offices_phone)
    public TextView et_offices_phone;  //科室电话

    @BindView(R.id.et_detail)
    public EditText et_detail;  //报名审核特长

    @BindView(R.id.bt_commit)
    public Button bt_commit;

    @BindView(R.id.rl_zy_address)
    RelativeLayout rl_zy_address;

    @BindView(R.id.tv_zy_address)
    public TextView tv_zy_address;

    @BindView(R.id.cb_check_box)
    public CheckBox cb_check_box;
    @BindView(R.id.tv_content)
    public TextView tv_content;

    @BindView(R.id.shanchang_disease_rl)
    public RelativeLayout shanchang_disease_rl;
    @BindView(R.id.disease_select_tv)
    public TextView disease_select_tv;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.tv_name)
    public TextView tv_name;

    /**
     * Backing list passed to OfficesAdapter when the dialog is built; getAllOffices fills it and
     * marks entries as checked.
     */
    private List<AllOfficesBean.DataBean> mOptionsItems_offices = new ArrayList<>();  //所有科室的选择
    /**
     * Title display names shown by the title picker, in the same order as professorList.
     */
    private List<String> mOptionsItems_professor = new ArrayList<>();



    /**
     * Names shown in tv_offices after a submit, joined with commas.
     */
    private ArrayList<String> mlist_offices_name = new ArrayList<>(); //科室名称
    /**
     * Department codes sent as "deptid"; seeded from the account's deptid and deptid2, then
     * replaced on each dialog submit.
     */
    private ArrayList<String> mlist_offices_code = new ArrayList<>(); //科室code
    /**
     * General-department toggle shared by the toggle listener, the submit listener and the refresh
     * on reopen.
     */
    final boolean[] isCheck = {false};//是否全选全科
    /**
     * Only provinceCode is sent (as "practiceAddress"); the city and district codes are stored
     * from the area result but not put in the payload.
     */
    private String provinceCode, cityCode, districtCode;//执业地区code
    private String sexcode;
    /**
     * clinicid and provincebymap are filled from activity results; provincebymap is also passed
     * back into the area screen when it is reopened.
     */
    private String provincebymap, citybymap, districtbymap, clinicid;
    /**
     * Snapshot of the department grid as of the last submit; reopening the dialog resets the
     * adapter from it, so unsubmitted ticks are dropped.
     */
    private List<AllOfficesBean.DataBean> mOfficesListSource = new ArrayList<>();  //科室列表
    /**
     * Usual service address; register refuses to proceed while this is null.
     */
    private AddressBean addreddBean;
    /**
     * Account snapshot from the server; also decides which staff type the disease check uses.
     */
    private AccountAllInfo.DataBean mAccountBean;
    private String mOfficesId;
    /**
     * Selected diseases whose ids are sent as "illnessIds"; rebuilt from the "selectContent"
     * preference on every resume.
     */
    private List<AllOfficesChild> selectList = new ArrayList<>();

    /**
     * The EventBus registration here is paired with the unregister in onDestroy; the subscribers
     * for the "one" and "address" tags depend on it.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_attestation_one);

        EventBus.getDefault().register(this);
    }

    /**
     * Each view registered here has a matching case in onClickEvent.
     */
    @Override
    public void dealLogicBeforeInitView() {
        ll_left.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rl_hospital.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_add_offices.setOnClickListener(this);
        rl_zhicheng.setOnClickListener(this);
        rl_zy_address.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
        rl_school.setOnClickListener(this);
        shanchang_disease_rl.setOnClickListener(this);
    }

    /**
     * type_code must be read here, before dealLogicAfterInitView, because getAllProfessor puts it
     * in its request.
     */
    @Override
    public void initView() {
        Intent mIntent = getIntent();
        type_code = mIntent.getIntExtra("type", 0); //获取类型码

        tv_title.setText("康桥认证");

        setTextView();//设置不同的颜色TextView

        //设置EditText输入的字数
        et_detail.setFilters(new InputFilter[]{new MyLengthFilter(200, this)});

        Log.i("zhuds", "======康桥认证====type===" + type_code);
    }

    /**
     * Starts the two network loads; the department list is requested only after the account
     * snapshot succeeds, so it can pre-check the account's departments.
     */
    @Override
    public void dealLogicAfterInitView() {
        getAccountInfo();
        getAllProfessor();

        // Clears any stored disease selection from an earlier session, so the list starts empty
        // until the account callback writes the server's list.
        SharedPrefHelper.getInstance().putSharedPreString("selectContent", "");
    }

    /**
     * Runs on every return to this screen, so a selection saved under "selectContent" by the
     * disease screens shows up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        selectList.clear();
        String json = SharedPrefHelper.getInstance().getSharedPreString("selectContent", "");
        // An empty string means nothing is stored; parse errors are swallowed and leave selectList
        // empty or partly filled.
        if (!json.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    selectList.add(GsonUtil.getGsonInfo().fromJson(jsonArray.get(i).toString(), AllOfficesChild.class));
                }
            } catch (Exception e) {
            }
        }
        // The label only shows whether any disease is chosen, not which or how many.
        if (selectList.size() > 0) {
            disease_select_tv.setText("已选择疾病");
        } else {
            disease_select_tv.setText("请选择擅长疾病");
        }
    }

    /**
     * Single click dispatcher for every row and button registered in dealLogicBeforeInitView.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:      //返回上一层
                finish();
                break;
            case R.id.rl_sex:      //选择性别
                hideKeyboard();
                setSex();
                break;
            case R.id.rl_hospital:  //选择医院所属

                // Request code 101 is matched in onActivityResult, which accepts result codes 1017
                // and 1018.
                startActivityForResult(new Intent(this, HospitalGroupsActivity.class), 101);
                break;
            case R.id.rl_add_offices: //点击添加科室
                hideKeyboard();
                // The first tap builds the dialog. Later taps reset the grid to the last submitted
                // snapshot and recompute the general toggle from the current codes.
                if (mOfficesDialog == null) {
                    setOffices();
                } else {
                    // The adapter receives what CommonUtil.deepCopy returns for the snapshot. If
                    // that throws, the adapter keeps its current data.
                    List List2 = new ArrayList<>();
                    try {
                        List2 = CommonUtil.deepCopy(mOfficesListSource);
                        officesAdapter.setNewData(List2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Sets the toggle true if any stored code equals the general code. If the list
                    // is empty, the loop never runs and the toggle keeps its last value.
                    for (int i = 0; i < mlist_offices_code.size(); i++) {
                        //code为1217002662453616641 是系统给出的全科的code，这里要这样判断
                        if (mlist_offices_code.get(i).equals("1217002662453616641")) {
                            isCheck[0] = true;
                            break;
                        } else {
                            isCheck[0] = false;
                        }
                    }
                    // Repaints the toggle so its look matches isCheck[0] on reopen.
                    if (isCheck[0]) {
                        tv_all_offices.setBackgroundResource(R.drawable.office_text_check_true_bg);
                        tv_all_offices.setTextColor(Color.parseColor("#2295FF"));
                    } else {
                        tv_all_offices.setBackgroundResource(R.drawable.office_text_check_false_bg);
                        tv_all_offices.setTextColor(Color.parseColor("#666666"));
                    }
                }
                // Runs on both branches, so the dialog must already exist at this point;
                // setOffices assigns it on the first tap.
                mOfficesDialog.show(); //弹出科室选择的dialog
                break;
            case R.id.rl_address:
                // The chosen address comes back through the EventBus "address" subscriber, not
                // through onActivityResult.
                startActivity(new Intent(this, MyCommonLocationActivity.class));//选择常用地址
                break;
            case R.id.rl_zhicheng: //点击选择职称
                hideKeyboard();
                setProfessor();
                break;
            // Passes the current province code and name so the area screen can show them. A result
            // code of 1001 is read back under request 1001.
            case R.id.rl_zy_address:
                Intent mIntent = new Intent(this, SetCommonLocationActivity.class);
                mIntent.putExtra("type", "1");
                mIntent.putExtra("provinceCode", provinceCode);
                mIntent.putExtra("provincebymap", provincebymap);
                startActivityForResult(mIntent, 1001);
                break;
            case R.id.rl_school: //学历
                hideKeyboard();
                setSchool();
                break;
            case R.id.shanchang_disease_rl:
                // With diseases already chosen, the list screen opens; otherwise the selection
                // screen opens. Both use request code 9, which onActivityResult does not handle,
                // because the choice returns through the preference read in onResume.
                if (selectList.size() > 0) {
                    startActivityForResult(new Intent(this, AttestationDiseaseSelectListActivity.class), 9);
                } else {
                    startActivityForResult(new Intent(this, AttestationDiseaseSelectActivity.class), 9);
                }
                break;
            case R.id.bt_commit:
                // Validation and navigation both happen inside register; nothing is sent to the
                // server from this screen.
                register();//下一步
                break;
            default:
                break;
        }
    }

    /**
     * 得到账号相关信息
     */
    private void getAccountInfo() {
        // Shows a progress dialog that the success paths close here or in getAllOffices, and that
        // onNetError closes here.
        showProgressDialog();
        String serviceName = "/doctors/snapshot/staffInfo";
        // Each endpoint URL is the app's new_service base plus a fixed path.
        String url = SoftApplication.softApplication.getAppInfo().new_service + serviceName;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            params.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            // Form request with accountId and staffType from the logged-in user; the listener runs
            // the form fill and then chains getAllOffices.
            NetExecutor.getInstance().formRequest(0, url, null, params,
                    0, "", null, new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse baseNetResponse) {
                            // A null response or null extra skips all handling, including closing
                            // the progress dialog.
                            if ((baseNetResponse != null) && (baseNetResponse.getExtra() != null)) {
                                dismissProgressDialog();
                                String json = (String) baseNetResponse.getExtra();
                                AccountAllInfo mAccountAllInfo = GsonUtil.getGsonInfo().fromJson(json, AccountAllInfo.class);

                                // A code of 0 means success; any other code closes the progress
                                // dialog and shows the server's message.
                                if (mAccountAllInfo.code == 0) {
                                    mAccountBean = mAccountAllInfo.data;
                                    // Maps the account's staff type to a label: 1005 shows 医生,
                                    // 1008 心理咨询师, 1009 营养师, 1011 理疗师 and 1010 药剂师. Any other value
                                    // leaves tv_type unchanged.
                                    if (mAccountBean.staffType == 1005) {
                                        tv_type.setText("医生");
                                    } else if (mAccountBean.staffType == 1008) {
                                        tv_type.setText("心理咨询师");
                                    } else if (mAccountBean.staffType == 1009) {
                                        tv_type.setText("营养师");
                                    } else if (mAccountBean.staffType == 1011) {
                                        tv_type.setText("理疗师");
                                    } else if (mAccountBean.staffType == 1010) {
                                        tv_type.setText("药剂师");
                                    }
                                    et_user_name.setText(mAccountBean.name);
                                    // Sex code "0" becomes 女 and any other non-empty code becomes
                                    // 男 with code "1", the same codes setSex uses. A missing code
                                    // leaves sexcode null, so register stops at the sex check.
                                    if (StringUtil.isNotNull(mAccountBean.sexcode)) {
                                        if (mAccountBean.sexcode.equals("0")) {
                                            tv_sex.setText("女");
                                            sexcode = "0";
                                        } else {
                                            tv_sex.setText("男");
                                            sexcode = "1";
                                        }
                                    }
                                    tv_hospital.setText(mAccountBean.hospital);
                                    tv_offices.setText(mAccountBean.deptName);

                                    // Up to two department codes are seeded; they count as a
                                    // selection in register even if the dialog is never opened.
                                    if (StringUtil.isNotNull(mAccountBean.deptid)) {
                                        mlist_offices_code.add(mAccountBean.deptid);
                                    }
                                    if (StringUtil.isNotNull(mAccountBean.deptid2)) {
                                        mlist_offices_code.add(mAccountBean.deptid2);
                                    }
                                    et_detail.setText(mAccountBean.expertise);
                                    // The saved practice area fills provinceCode, which satisfies
                                    // the area check in register without opening the area screen.
                                    if (StringUtil.isNotNull(mAccountBean.practiceAddressStr)) {
                                        tv_zy_address.setText(mAccountBean.practiceAddressStr);
                                        provinceCode = mAccountBean.practiceAddress;
                                    }
                                    // An address bean is built only when all three names are
                                    // present. Only the codes are copied, which is all register
                                    // reads.
                                    if (StringUtil.isNotNull(mAccountBean.provinceStr) && StringUtil.isNotNull(mAccountBean.cityStr) && StringUtil.isNotNull(mAccountBean.districtStr)) {
                                        AddressBean addressBean = new AddressBean();
                                        addressBean.provinceCode = mAccountBean.province;
                                        addressBean.cityCode = mAccountBean.city;
                                        addressBean.districtCode = mAccountBean.district;
                                        addreddBean = addressBean;
                                        tv_address.setText(mAccountBean.provinceStr + "," + mAccountBean.cityStr + "," + mAccountBean.districtStr);
                                        tv_address.setTextColor(Color.parseColor("#ff333333"));
                                    }
                                    tv_zhicheng.setText(mAccountBean.profName);

                                    if (StringUtil.isNotNull(mAccountBean.deptmobile)) {
                                        et_offices_phone.setText(mAccountBean.deptmobile);
                                    }
                                    if (StringUtil.isNotNull(mAccountBean.education)) {
                                        tv_school.setText(mAccountBean.education);
                                    }

                                    // Copies the server's diseases into selectList and writes them
                                    // to "selectContent" as JSON, so the next onResume reads back
                                    // the same list.
                                    if (mAccountBean.illnessModelList != null && mAccountBean.illnessModelList.size() > 0) {
                                        selectList.clear();
                                        selectList.addAll(mAccountBean.illnessModelList);
                                        SharedPrefHelper.getInstance().putSharedPreString("selectContent", JSON.toJSON(selectList).toString());
                                        if (selectList.size() > 0) {
                                            disease_select_tv.setText("已选择疾病");
                                        } else {
                                            disease_select_tv.setText("请选择擅长疾病");
                                        }
                                    } else {
                                        disease_select_tv.setText("请选择擅长疾病");
                                    }

                                    // Called only on success, after mAccountBean is set, so
                                    // getAllOffices can pre-check the account's departments.
                                    getAllOffices();

                                } else {
                                    dismissProgressDialog();
                                    ToastUtil.showToast(AttestationOneActivity.this, mAccountAllInfo.message);
                                }
                            }
                        }

                        // On a network error, only the progress dialog is closed; the form stays
                        // empty.
                        @Override
                        public void onNetError(BaseNetResponse baseNetResponse) {
                            dismissProgressDialog();
                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理选择医院和执业地区的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 101 is the hospital picker. Result 1017 returns a serialized hospital bean, and
        // 1018 returns the name and clinic id as separate string extras.
        if (requestCode == 101) { //医院
            switch (resultCode) {

                // The hospital id goes into the payload only as a one-element list, and the name
                // goes in as "hospital".
                case 1017:
                    HospitalGroupChildBean hgBean = (HospitalGroupChildBean) data.getSerializableExtra("hospitalBean");
                    //医院的Id
                    clinicid = hgBean.clinicid;
                    //医院的name
                    belongHos = hgBean.name;
                    //设置到首页
                    tv_hospital.setText(hgBean.name);

                    tv_hospital.setTextColor(Color.parseColor("#ff333333"));

                    break;
                // Gives the same result as 1017, but reads the two separate string extras.
                case 1018:
                    belongHos = data.getStringExtra("hospitalName");
                    clinicid = data.getStringExtra("clinicid");
                    tv_hospital.setText(belongHos);
                    tv_hospital.setTextColor(Color.parseColor("#ff333333"));
                    break;
            }
        } else if (requestCode == 1001) {  //执业地区
            // Request 1001 is the practice area screen, which answers with result code 1001 when
            // an area was chosen; other result codes change nothing.
            if (resultCode == 1001) {

                provinceCode = data.getStringExtra("provinceCode");
                provincebymap = data.getStringExtra("provincebymap");
                tv_zy_address.setText(provincebymap);
                tv_zy_address.setTextColor(Color.parseColor("#ff333333"));
                // Exceptions while reading the city and district extras are swallowed, leaving the
                // province fields already set.
                try {
                    cityCode = data.getStringExtra("cityCode");
                    districtCode = data.getStringExtra("districtCode");
                    citybymap = data.getStringExtra("citybymap");
                    districtbymap = data.getStringExtra("districtbymap");
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in setContentLayout.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any boolean posted with the tag "one" closes this screen; the value is ignored.
     */
    @Subscriber(tag = "one")
    public void isFinish(boolean isFinish) {
        finish();
    }

    /**
     * 选择性别
     */

    private void setSex() {
        // The index of the chosen row sets the code: index 0 (男) gives "1" and index 1 (女) gives
        // "0", matching how getAccountInfo reads sexcode.
        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("男");
        mOptionsItems.add("女");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //options1就是代表了你选择的哪个
                tv_sex.setTextColor(Color.parseColor("#ff333333"));
                String type = mOptionsItems.get(options1);  //根据选择的位置取出对应的性别
                if (options1 == 0) {
                    sexcode = "1";
                } else {
                    sexcode = "0";
                }
                tv_sex.setText(type);  // 赋值
                Toast.makeText(AttestationOneActivity.this, type, Toast.LENGTH_SHORT).show();   // toast
            }
        }).build();
        pvOptions.setPicker(mOptionsItems); //一级选择器
        pvOptions.show(); //显示
    }

    /**
     * 选择科室
     */

    private void setOffices() {
        // Builds the bottom department dialog once. It wires a three-column grid backed by
        // mOptionsItems_offices, a general toggle and a submit button that writes the selection
        // back to the form.
        mOfficesDialog = new Dialog(this, R.style.dialog_bottom_full);//参数为上下文，对话框所用的样式

        mOfficesDialog.setCanceledOnTouchOutside(true);
        mOfficesDialog.setCancelable(true);

        Window mWindow = mOfficesDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);//设置对话框出现位置
        mWindow.setWindowAnimations(R.style.bottomdialogstyle);//设置动画进入方式
        mWindow.getAttributes();
        TextView tv_submit;

        View view = View.inflate(this, R.layout.activity_all_offices_dialog, null);
        tv_submit = view.findViewById(R.id.tv_submit);
        tv_all_offices = view.findViewById(R.id.tv_all_offices);

        RecyclerView recycyle_offices = view.findViewById(R.id.recycyle_offices);
        mWindow.setContentView(view);
        mWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        /* 单一数据布局管理器 */
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AttestationOneActivity.this, 3, RecyclerView.VERTICAL, false);
        // Adds 20 as the item spacing through SpacesItemDecoration.
        recycyle_offices.addItemDecoration(new SpacesItemDecoration(20));
        recycyle_offices.setLayoutManager(gridLayoutManager);
        // The adapter wraps mOptionsItems_offices, so entries marked checked in getAllOffices show
        // as checked the first time the dialog opens.
        officesAdapter = new OfficesAdapter(R.layout.offices_item, mOptionsItems_offices);
        recycyle_offices.setAdapter(officesAdapter);

        // The toggle is set to true if any stored code is the general code; this loop only ever
        // sets it, never clears it.
        for (int i = 0; i < mlist_offices_code.size(); i++) {
            //code为1217002662453616641 是系统给出的全科的code，这里要这样判断
            if (mlist_offices_code.get(i).equals("1217002662453616641")) {
                isCheck[0] = true;
            }
        }
        if (isCheck[0]) {
            tv_all_offices.setBackgroundResource(R.drawable.office_text_check_true_bg);
            tv_all_offices.setTextColor(Color.parseColor("#2295FF"));
        } else {
            tv_all_offices.setBackgroundResource(R.drawable.office_text_check_false_bg);
            tv_all_offices.setTextColor(Color.parseColor("#666666"));
        }
        /*
         * 选择全科
         */
        tv_all_offices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips the shared toggle and its look; nothing is committed until submit.
                if (!isCheck[0]) {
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
        /*
         * 提交所选择的科室
         */
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both name and code lists are rebuilt from scratch on submit, so the previous
                // selection is replaced, not merged.
                mlist_offices_name.clear();
                mlist_offices_code.clear();
                // The checked list is kept by OfficesAdapter.
                List<AllOfficesBean.DataBean> mlist_offices_check = officesAdapter.mlist_offices_check;

                // Only the first checked entry is added, and the general code, if toggled, follows
                // it. For example, one ticked department plus the toggle gives two codes and a
                // summary like "<name>,全科".
                if (mlist_offices_check.size() > 0) {
                    mlist_offices_name.add(mlist_offices_check.get(0).val);
                    mlist_offices_code.add(mlist_offices_check.get(0).code);
                }

                // The general code is added by hand because getAllOffices removes it from the
                // grid; the toggle stands in for it.
                if (isCheck[0]) {
                    mlist_offices_code.add("1217002662453616641");
                    /*
                     * 显示全科
                     */
                    mlist_offices_name.add("全科");
                }
                // With nothing chosen, the dialog stays open and a toast asks for a department.
                // Otherwise the grid state is saved as the snapshot used when the dialog reopens.
                if (mlist_offices_name.size() > 0) {
                    String name_list_office = Joiner.on(",").join(mlist_offices_name);
                    tv_offices.setText(name_list_office);
                    mOfficesListSource.clear();
                    List mlist = officesAdapter.getData();
                    mOfficesListSource.addAll(mlist);
                    mOfficesDialog.dismiss();
                } else {
                    ToastUtil.showToast(AttestationOneActivity.this, "请选择执业科室");
                }
            }
        });
    }

    /**
     * 选择职称
     */
    private void setProfessor() {
        // The picker uses mOptionsItems_professor as loaded so far; if getAllProfessor has not
        // answered yet, it has no rows.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            //选中一个条目后回调，这里只填充了一级列表，所以只用到 options1
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //options1就是代表了你选择的哪个
                tv_zhicheng.setTextColor(Color.parseColor("#ff333333"));
                professor_name = mOptionsItems_professor.get(options1);  //根据选择的位置取出对应的职称
                // Reads professorList at the same index as the picker row, so it relies on both
                // lists having been filled together in getAllProfessor.
                codeID = professorList.get(options1).codeID + "";
                tv_zhicheng.setText(professor_name);  // 赋值
            }
        }).build();
        pvOptions.setPicker(mOptionsItems_professor); //一级选择器
        pvOptions.show(); //显示
    }

    /**
     * 得到所有科室
     */
    private void getAllOffices() {
        // "dic_dept" selects the department dictionary from this shared lookup endpoint.
        String serviceName = "/doctors/snapshot/getDeptOrExpertiseOrServeType";
        String url = SoftApplication.softApplication.getAppInfo().new_service + serviceName;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", "dic_dept");

            NetExecutor.getInstance().formRequest(0, url, null, params,
                    0, "", null, new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse baseNetResponse) {
                            // Closes the progress dialog through ProgressUtil on both success and
                            // error.
                            ProgressUtil.dismissProgressDialog();
                            if ((baseNetResponse != null) && (baseNetResponse.getExtra() != null)) {
                                String json = (String) baseNetResponse.getExtra();
                                AllOfficesBean mAllOfficesBean = GsonUtil.getGsonInfo().fromJson(json, AllOfficesBean.class);

                                if (mAllOfficesBean.code == 0) {
                                    if (mAllOfficesBean.data != null) {
                                        mOfficesList = mAllOfficesBean.data;
                                        // Appends to the adapter's list, so the grid is filled in
                                        // place whether or not the dialog has been built yet.
                                        mOptionsItems_offices.addAll(mOfficesList);
                                        if (mAccountBean != null) {
                                            // The account's department names are split on commas
                                            // and used to mark matching grid entries as checked;
                                            // an empty name gives no pre-checks.
                                            List<String> list = StringUtil.isNotNull(mAccountBean.deptName) ? Arrays.asList(mAccountBean.deptName.split(",")) : null;
                                            // Removes entries with the general code from the grid,
                                            // since the dialog shows that choice as the separate
                                            // toggle.
                                            for (int i = 0; i < mOptionsItems_offices.size(); i++) {
                                                if (mOptionsItems_offices.get(i).code.equals("1217002662453616641")) {
                                                    mOptionsItems_offices.remove(i);
                                                }
                                            }
                                            // Marks an entry as checked when its display value
                                            // equals one of the account's department names
                                            // exactly.
                                            for (int i = 0; i < mOptionsItems_offices.size(); i++) {
                                                if (list != null && list.size() > 0) {
                                                    for (int j = 0; j < list.size(); j++) {
                                                        if (mOptionsItems_offices.get(i).val.equals(list.get(j))) {
                                                            mOptionsItems_offices.get(i).check = true;
                                                        }
                                                    }
                                                }
                                            }
                                            // Stores the first snapshot, so a reopen before any
                                            // submit resets to the server's pre-checked state.
                                            // This runs only when mAccountBean is set.
                                            try {
                                                List officesCopy = CommonUtil.deepCopy(mOptionsItems_offices);
                                                mOfficesListSource.addAll(officesCopy);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            } catch (ClassNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(AttestationOneActivity.this, mAllOfficesBean.message);
                                }
                            }

                        }

                        @Override
                        public void onNetError(BaseNetResponse baseNetResponse) {
                            ProgressUtil.dismissProgressDialog();
                            Toast.makeText(AttestationOneActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the title options for the current staff type; it runs at the same time as
     * getAccountInfo.
     */
    private void getAllProfessor() {
        String serviceName = "/doctors/snapshot/getAllProfByStaffType";
        String url = SoftApplication.softApplication.getAppInfo().new_service + serviceName;
        try {
            Map<String, String> params = new HashMap<String, String>();
            // type_code is an int, so it is sent as its decimal string; 0 when the intent carried
            // no type.
            params.put("staffType", type_code + "");

            NetExecutor.getInstance().formRequest(0, url, null, params,
                    0, "", null, new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse baseNetResponse) {
                            // This also calls ProgressUtil.dismissProgressDialog, so whichever
                            // parallel request answers first closes the dialog.
                            ProgressUtil.dismissProgressDialog();
                            if ((baseNetResponse != null) && (baseNetResponse.getExtra() != null)) {
                                String json = (String) baseNetResponse.getExtra();
                                ProfessorBean mProfessorBean = GsonUtil.getGsonInfo().fromJson(json, ProfessorBean.class);

                                if (mProfessorBean.code == 0) {
                                    if (mProfessorBean.data != null) {
                                        // The list is kept, and its display values are appended in
                                        // order, so the picker row i and professorList i stay
                                        // paired.
                                        professorList = mProfessorBean.data;
                                        if (professorList.size() > 0) {
                                            for (int i = 0; i < professorList.size(); i++) {
                                                mOptionsItems_professor.add(professorList.get(i).codeValue);
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(AttestationOneActivity.this, mProfessorBean.message);
                                }
                            }

                        }

                        @Override
                        public void onNetError(BaseNetResponse baseNetResponse) {
                            ProgressUtil.dismissProgressDialog();
                            Toast.makeText(AttestationOneActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     */
    private void register() {
        // Reads the inputs, then checks the fields in a fixed order. The first missing one shows a
        // toast and returns, so later fields are not checked.
        try {
            user_name = et_user_name.getText().toString();
            expertise = et_detail.getText().toString().trim();
            offices_phone = et_offices_phone.getText().toString();
            // Uses the fastjson JSONObject, so list values such as deptid and clinicid are
            // serialized as JSON arrays when toString is called.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", SharedPrefHelper.getInstance().getPhoneNumber());
            jsonObject.put("stafftype", type_code); //员工类型
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid); //员工id
            // The name is required; a blank entry stops the flow here, before sex is checked.
            if (com.brameria.hhylyh.util.StringUtil.isEmpty(user_name)) {
                ToastUtil.showToast(this, "请输入姓名");
                return;
            } else {
                jsonObject.put("name", user_name);
            }

            if (com.brameria.hhylyh.util.StringUtil.isEmpty(sexcode)) {
                ToastUtil.showToast(this, "请选择性别");
                return;
            } else {
                jsonObject.put("sexCode", sexcode);
            }
            // The hospital is optional; with no clinic id, neither the list nor "clinicid" is set.
            if (!com.brameria.hhylyh.util.StringUtil.isEmpty(clinicid)) {
                clinicidList = new ArrayList<>();
                clinicidList.add(clinicid);
            }
            if (!com.brameria.hhylyh.util.StringUtil.isEmpty(belongHos)) {
                jsonObject.put("hospital", belongHos);
            }

            if (!com.brameria.hhylyh.util.StringUtil.isEmpty(clinicid)) {
                jsonObject.put("clinicid", clinicidList); //医院id以列表形式上传
            }

            // At least one department code is required, either seeded from the account or chosen
            // in the dialog.
            if (mlist_offices_code.size() > 0) {
                jsonObject.put("deptid", mlist_offices_code);
            } else {
                ToastUtil.showToast(this, "请选择执业科室");
                return;
            }
            // The practice area is required; provinceCode comes from the account or from the area
            // screen.
            if (com.brameria.hhylyh.util.StringUtil.isEmpty(provinceCode)) {
                ToastUtil.showToast(this, "请选择执业地区");
                return;
            } else {
                jsonObject.put("practiceAddress", provinceCode);
            }
            // 获取学历情况
            String educaText = tv_school.getText().toString();
            Log.d("register", "====education:" + educaText);
            // The education check reads the label text, not a stored code, so text filled in from
            // the account also counts.
            if (com.brameria.hhylyh.util.StringUtil.isEmpty(educaText)) {
                ToastUtil.showToast(this, "请选择学历");
                return;
            } else {
                jsonObject.put("education", educaText);
            }


            // Clearing the address through the "address" subscriber sets this to null and blocks
            // submission here.
            if (addreddBean == null) {
                ToastUtil.showToast(this, "请选择常用服务地址");
                return;
            } else {
                jsonObject.put("province", addreddBean.provinceCode);
                jsonObject.put("city", addreddBean.cityCode);
                jsonObject.put("district", addreddBean.districtCode);
            }

            if (!com.brameria.hhylyh.util.StringUtil.isEmpty(codeID + "")) {
                jsonObject.put("prof", codeID);
            }
            // The expertise is trimmed before this check, so whitespace alone counts as empty.
            if (com.brameria.hhylyh.util.StringUtil.isEmpty(expertise + "")) {
                ToastUtil.showToast(this, "擅长领域不能为空");
                return;
            } else {
                jsonObject.put("expertise", expertise);
            }

            // The department phone is sent as typed and may be empty.
            jsonObject.put("deptmobile", offices_phone);

            // If the agreement box is unticked, only the consent dialog appears; its accept button
            // ticks the box, and the user must tap the button again to go on.
            if (!cb_check_box.isChecked()) {
                showBackDialog("我已阅读知情通知书", "取消", "接受");
            } else {
                // Diseases are required only when the staff type is 1005, taken from the account
                // if loaded and from type_code otherwise.
                if ((mAccountBean != null ? mAccountBean.staffType : type_code) == 1005 && selectList.size() <= 0) {
                    ToastUtil.showToast(this, "请选择擅长疾病");
                    return;
                } else {
                    // The disease ids are collected in selectList order and sent as "illnessIds".
                    List illnessIds = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray();
                    Log.i("zhuds", "=========二次认证医生==========selectList:" + selectList.size());   //选择的疾病数量
                    Log.i("zhuds", "=========二次认证医生==========selectList:" + selectList.toString());
                    for (AllOfficesChild allOfficesChild : selectList) {
                        Log.i("zhuds", "=========二次认证医生==========allOfficesChild.id:" + allOfficesChild.id);
                        jsonArray.put(allOfficesChild.id);
                        illnessIds.add(allOfficesChild.id);
                    }
                    Log.i("zhuds", "=========二次认证医生==========jsonArray:" + jsonArray.toString());
                    jsonObject.put("illnessIds", illnessIds);
                    String json = jsonObject.toString();

                    Log.i("zhuds", "=========二次认证医生==========" + json.toString());

                    // The payload leaves this screen only as a string extra; the next activity
                    // also gets the staff type.
                    Intent mIntent = new Intent(AttestationOneActivity.this, AttestationTwoActivity.class);
                    mIntent.putExtra("type", type_code);
                    mIntent.putExtra("json", json);
                    startActivity(mIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 选择学历
     */
    private String school = "";

    /**
     * Offers five fixed education levels; the chosen text is stored in school and shown in
     * tv_school, which register reads.
     */
    private void setSchool() {
        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("博士");
        mOptionsItems.add("硕士");
        mOptionsItems.add("本科");
        mOptionsItems.add("大专");
        mOptionsItems.add("中专及以下");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the local list, so the label shown is exactly the one register
                // will send as "education".
                school = mOptionsItems.get(options1);  //根据选择的位置取出对应的学历
                tv_school.setText(school);
                tv_school.setTextColor(Color.parseColor("#ff333333"));
                Toast.makeText(AttestationOneActivity.this, school, Toast.LENGTH_SHORT).show();   // toast
            }
        }).build();  //建立

        pvOptions.setPicker(mOptionsItems); //一级选择器
        pvOptions.show(); //显示
    }

    /**
     * 设置不同颜色的textview
     */
    private void setTextView() {

        // Both spans cover characters 13 to 40, exclusive: from the first 《 at index 13 to the ，
        // at index 40. That range covers both quoted titles and the 及 between them, in one color
        // and one clickable region.
        SpannableStringBuilder spanString = new SpannableStringBuilder("本人已经谨慎阅读、充分理解《康桥医生工作室合作协议》及《康桥医生工作室管理制度》，同意并遵守相关条款。");
        /**
         * 协议点击
         */
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(AttestationOneActivity.this, WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/protocol/doctor");
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }

        };

        //设置局部TextView的点击事件
        spanString.setSpan(span, 13, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //颜色
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(Color.parseColor("#52A2ED"));
        //存储颜色起始位置
        spanString.setSpan(textColorSpan, 13, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans apply to this single TextView; the clickable one opens the protocol page
        // under the app's dn_video base with navigation turned off.
        tv_content.setText(spanString);
        //添加这行，点击事件才有效果
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 弹出dialog
     *
     * @param cotent 提示内容
     * @param cancle 取消
     * @param ok     确定
     */
    private void showBackDialog(String cotent, String cancle, String ok) {
        // Modal confirm dialog, fixed at 320 by 160 dp after DisplayUtil.dip2px conversion and
        // centered; tapping outside does not close it.
        final Dialog dlg = new Dialog(AttestationOneActivity.this, R.style.dialog_cancle_order);
        View mView = View.inflate(AttestationOneActivity.this, R.layout.activity_dialog_common, null);
        dlg.setContentView(mView);
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.dip2px(AttestationOneActivity.this, 320);
        lp.height = DisplayUtil.dip2px(AttestationOneActivity.this, 160);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        TextView tv_quxiao = mView.findViewById(R.id.tv_quxiao);
        TextView tv_ok = mView.findViewById(R.id.tv_ok);
        TextView tv_cotent = mView.findViewById(R.id.tv_cotent);
        tv_quxiao.setText(cancle);
        tv_ok.setText(ok);
        tv_cotent.setText(cotent);

        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Accepting only ticks the agreement box; it does not call register.
                cb_check_box.setChecked(true);
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * 接收常用地址的选择结果
     *
     * @param addressBean
     */
    @Subscriber(tag = "address")
    public void address(AddressBean addressBean) {
        // A null bean is ignored. A bean with a null province clears the stored address and shows
        // 未选择, which makes register stop at the address check.
        if (addressBean != null) {
            this.addreddBean = addressBean;
            if (addressBean.province != null) {

                tv_address.setText(addressBean.province + "," + addressBean.city + "," + addressBean.district);
            } else {
                tv_address.setText("未选择");
                addreddBean = null;
            }

        }
    }
}
