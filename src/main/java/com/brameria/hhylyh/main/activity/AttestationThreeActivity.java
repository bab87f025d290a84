/*
 * Collects a doctor's certificate details for review: two certificate numbers limited to ASCII
 * letters and digits, two issue dates, a practice category and scope chosen from server lists, and
 * images in four grids. Each picked image is compressed with Luban and uploaded with OkHttp. Its
 * returned address is stored under the image shown in the grid, and the grid's address list is
 * rebuilt in grid order. Submitting posts the registration JSON from the Intent, then one
 * certificate request per file code. Only a successful 1152 request leads on to login or to
 * closing the screen.
 */
package com.brameria.hhylyh.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.util.DialogUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.model.FirstAttestationLoginControl;
import com.brameria.hhylyh.main.adapter.GridImageAdapter;
import com.brameria.hhylyh.main.bean.CertificateInfoBean;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.main.bean.MeansBean;
import com.brameria.hhylyh.main.bean.RegisterInfoBean;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AttestationThreeActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    public LinearLayout ll_left; //返回键
    @BindView(R.id.tv_title)
    public TextView tv_title;//标题

    /**
     * Qualification certificate number. It must be non-empty ASCII letters and digits, and
     * register passes it as the credentialid of the filecode 1143 request.
     */
    @BindView(R.id.book_input_1)
    public EditText book_input_1;
    /**
     * Practice certificate number. It is checked like book_input_1 and sent as the credentialid of
     * the filecode 1145 request.
     */
    @BindView(R.id.book_input_2)
    public EditText book_input_2;

    @BindView(R.id.book_lable_date1)
    public TextView book_lable_date1; //资格证书发证日期
    /**
     * Shows the practice certificate issue date held in begin_time, whether it was picked in
     * setBeginTime or filled in from saved data.
     */
    @BindView(R.id.tv_tv_worktime)
    public TextView tv_tv_worktime;

    @BindView(R.id.certificate_category)
    public TextView certificate_category;//执业类别
    @BindView(R.id.certificate_range)
    public TextView certificate_range;//执业范围

    @BindView(R.id.book_tip_1_arrow)
    public TextView book_tip_1_arrow;  //资格证示例
    @BindView(R.id.book_tip_2_arrow)
    public TextView book_tip_2_arrow;  //执业证示例
    @BindView(R.id.book_tip_3_arrow)
    public TextView book_tip_3_arrow;  //职称证示例
    @BindView(R.id.book_tip_4_arrow)
    public TextView book_tip_4_arrow;  //全科示例

    /**
     * The grid bound to recycler1 shows selectList_offices. Its uploads use code 2, fill
     * officesNew, and are submitted as filecode 1143.
     */
    @BindView(R.id.recycler1)
    public RecyclerView recycle_offices;
    /**
     * The grid bound to recycle2 shows selectList. Its uploads use code 1, fill selectListNew, and
     * are submitted as filecode 1145.
     */
    @BindView(R.id.recycle2)
    public RecyclerView mRecyclerView;
    /**
     * The grid bound to recycler3 shows selectList_bd. Its uploads use code 3, fill
     * selectList_bd_new, and are submitted as filecode 1146.
     */
    @BindView(R.id.recycler3)
    public RecyclerView recycler_bd;
    /**
     * The grid bound to recycler4 shows selectList_qk. Its uploads use code 4, fill
     * selectList_qk_new, and are submitted as filecode 9002.
     */
    @BindView(R.id.recycler4)
    public RecyclerView recycle_all_doctor;
    @BindView(R.id.bt_commit)
    public Button bt_commit;

    public SoftApplication softApplication;  // APP
    public SharedPrefHelper sharedp;//SharedPreferences帮助类

    /**
     * Caps both the gallery selection in addPic and each adapter's setSelectMax, so a grid holds
     * at most six images.
     */
    private static final int MAX_PHOTO = 6;//最大选择数量
    /**
     * Registration body taken from the Intent extra "json". register posts it unchanged.
     */
    private String json;//注册提交数据
    /**
     * Read from the Intent extra "type", defaulting to 0. submit sends it as stafftype and
     * getCertificate sends it as staffType.
     */
    private int type_code;//人员类型
    /**
     * Comes from the Intent when isFirst is true. register then overwrites it with its own
     * response before any submit call, so the ids and the login credentials come from that
     * response.
     */
    private RegisterInfoBean mRegisterInfoBean;//注册返回实体bean
    /**
     * Decides two things: where submit takes accountid and staffid from, and whether a successful
     * 1152 request logs in or posts events and finishes.
     */
    private boolean isFirst;//是否是第一次认证

    //上传图片
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Images shown in the recycle_offices grid. onActivityResult replaces this list with each new
     * gallery result, and getCertificate fills it from saved server paths.
     */
    private List<LocalMedia> selectList_offices = new ArrayList<>();
    private GridImageAdapter adapter, adapter_offices, adapter_bd, adapter_all_doctor;
    /**
     * Request codes that onActivityResult uses to match a gallery result to its grid. The
     * selectList grid uses the literal 188 instead of a constant.
     */
    public static final int CHOOSE_REQUEST_OFFICES = 189;//从相册选择的
    public static final int CHOOSE_REQUEST_ZIGE = 190;//从相册选择的
    public static final int CHOOSE_REQUEST_QK = 191;//从相册选择的


    private List<String> card_list = new ArrayList<>();  //执业证集合
    /**
     * Server addresses for the selectList grid, kept in grid order by rebuildUploaded. Submit
     * requires at least one, and register sends it as filecode 1143's sibling request 1145.
     */
    private List<String> selectListNew = new ArrayList<>();    //上传执业证之后返回的集合
    private List<String> selectListNet = new ArrayList<>();
    /**
     * Server addresses for the recycle_offices grid, kept in grid order by rebuildUploaded. Submit
     * requires at least one, and register sends it as filecode 1143.
     */
    private List<String> officesNew = new ArrayList<>();    //上传资格证之后返回的集合

    //执业类别与执业范围
    private List<CertificateInfoBean.DataBean> categoryList = new ArrayList<>();
    /**
     * Rebuilt from categoryList labels each time the picker opens, so index i in both lists names
     * the same entry.
     */
    private List<String> categoryStrList = new ArrayList<>();  //执业类别名称
    /**
     * Filled by getCertificateRange. While it is empty, opening the scope picker fetches the list
     * first.
     */
    private List<CertificateInfoBean.DataBean> scopeList = new ArrayList<>();
    private List<String> scopeStrList = new ArrayList<>();
    /**
     * Grid images and uploaded addresses for the 1146 grid (selectList_bd) and the 9002 grid
     * (selectList_qk). Neither address list is checked before register.
     */
    private List<LocalMedia> selectList_bd = new ArrayList<>();
    private List<String> selectList_bd_new = new ArrayList<>();
    private List<LocalMedia> selectList_qk = new ArrayList<>();
    private List<String> selectList_qk_new = new ArrayList<>();

    /**
     * Uploaded paths keyed by the shown image's path, and shown paths keyed by the file that is
     * uploaded, so the four uploaded lists follow the grids and not the order of the answers.
     */
    private Map<String, String> uploadedPaths = new HashMap<>();
    /**
     * Maps the file that was actually uploaded back to the grid path it came from. For example,
     * the grid shows /a.jpg and Luban writes /cache/b.jpg, so b maps to a. When the upload returns
     * X, uploadedPaths gets a mapped to X.
     */
    private Map<String, String> compressedSources = new HashMap<>();

    /**
     * Clears uploaded, then walks the grid in order and adds each address already known, skipping
     * images whose upload has not answered. For example, with grid [a, b, c] and addresses only
     * for a and c, the result is [Xa, Xc]; once b answers it becomes [Xa, Xb, Xc]. Addresses of
     * images removed from the grid stay in uploadedPaths but are never looked up.
     */
    private void rebuildUploaded(List<LocalMedia> shown, List<String> uploaded) {
        uploaded.clear();
        for (int i = 0; i < shown.size(); i++) {
            // The key is getPath. uploadHeader maps its picName, which is getPath, and
            // getCertificate sets the path to the server address, so both kinds of images match.
            String value = uploadedPaths.get(shown.get(i).getPath());
            if (value != null) {
                uploaded.add(value);
            }
        }
    }

    /**
     * Stays null until a date is picked or prefilled from filecode 1145 data. It is sent as
     * certificateTime in every submit request.
     */
    private String begin_time;//执业证发证日期
    /**
     * Starts as an empty string and is set by setQualificationCertificateTime or by filecode 1143
     * data. It is sent as qualificationTime in every submit request.
     */
    private String qualificationCertificateTime = "";//资格证书发证日期
    private String certificateEndTime;
    /**
     * Written by submit on each call, from mRegisterInfoBean when isFirst is true and otherwise
     * from the logged-in user.
     */
    private String accountid;//提交证书用的accountid
    private String staffid;//提交证书用的staffid
    private ArrayList<String> idCardListTrue, idCardListFalse;//true 对应的集合按 filecode=1144 提交, false 对应的集合按 filecode=1152 提交
    /**
     * Sent as the credentialid of both the 1144 and the 1152 requests.
     */
    private String idCard;//身份证号


    @Override
    public void setContentLayout() {
        // Inflates the form whose view ids the @BindView fields above refer to.
        setContentView(R.layout.activity_attestation_three);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // isFirst defaults to false and type_code to 0 when the extras are missing.
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        json = getIntent().getStringExtra("json");
        type_code = getIntent().getIntExtra("type", 0);

        // These lists are null when the extras are absent, and register checks for null before
        // using either one.
        idCardListTrue = getIntent().getStringArrayListExtra("idCardListTrue");
        idCardListFalse = getIntent().getStringArrayListExtra("idCardListFalse");
        idCard = getIntent().getStringExtra("idCard");
        Log.i("devlog", "=======idCardListTrue========" + idCardListTrue + "=========idCardListFalse==========" + idCardListFalse);


        // Every view below sends its clicks to this activity, and onClickEvent tells them apart by
        // view id.
        ll_left.setOnClickListener(this);  //左键点击事件
        book_lable_date1.setOnClickListener(this);//资格证书发证日期
        tv_tv_worktime.setOnClickListener(this);
        certificate_category.setOnClickListener(this);
        certificate_range.setOnClickListener(this);

        book_tip_1_arrow.setOnClickListener(this);  //示例图片点击查看
        book_tip_2_arrow.setOnClickListener(this);
        book_tip_3_arrow.setOnClickListener(this);
        book_tip_4_arrow.setOnClickListener(this);

        bt_commit.setOnClickListener(this);//提交

        // When isFirst is false, saved certificate data is fetched to prefill the form. When it is
        // true, the registration bean comes from the Intent instead.
        if (!isFirst) {
            getCertificate();
        } else {
            // getSerializableExtra gives null if the extra is missing. The cast needs the extra to
            // be a RegisterInfoBean.
            mRegisterInfoBean = (RegisterInfoBean) getIntent().getSerializableExtra("registerInfoBean");
        }
    }

    @Override
    public void initView() {
        // Keeps the shared preferences helper and the application instance. The network methods
        // reach the application through the static SoftApplication.softApplication.
        sharedp = SharedPrefHelper.getInstance();
        softApplication = SoftApplication.softApplication;
        tv_title.setText("青禾认证");

    }

    @Override
    public void dealLogicAfterInitView() {
        // Registers this activity with the org.simple EventBus; submit posts on the tags "one" and
        // "two".
        EventBus.getDefault().register(this);
        initWidget();

    }


    @Override
    public void onClickEvent(View v) {
        // Every picker and sample-image branch hides the keyboard first, so the picker or dialog
        // is not opened under an open keyboard.
        switch (v.getId()) {
            case R.id.ll_left: //返回
                finish();
                break;
            case R.id.book_lable_date1://资格证书发证日期
                hideKeyboard();
                setQualificationCertificateTime();
                break;

            case R.id.tv_tv_worktime://执业证发证日期
                hideKeyboard();
                setBeginTime();
                break;
            case R.id.certificate_category://执业类别
                hideKeyboard();
                showCertificateCategoryDialog();
                break;
            case R.id.certificate_range://执业范围
                hideKeyboard();
                showCertificateRangeDialog();
                break;
            case R.id.book_tip_1_arrow://资格证示例图片
                hideKeyboard();
                // Each sample button shows a dialog with a fixed drawable example of the matching
                // certificate.
                com.brameria.hhylyh.util.DialogUtil.showServiceDialog(this, R.drawable.ys_zg);
                break;
            case R.id.book_tip_2_arrow://执业证示例图片
                hideKeyboard();
                com.brameria.hhylyh.util.DialogUtil.showServiceDialog(this, R.drawable.ys_zyz);
                break;
            case R.id.book_tip_3_arrow://职称证示例图片
                hideKeyboard();
                com.brameria.hhylyh.util.DialogUtil.showServiceDialog(this, R.drawable.ys_zhicheng_z);
                break;
            case R.id.book_tip_4_arrow://全科示例图片
                hideKeyboard();
                com.brameria.hhylyh.util.DialogUtil.showServiceDialog(this, R.drawable.qk_ys);
                break;

            //提交认证审核信息
            case R.id.bt_commit:
                // Checks run in a fixed order, and the first failure shows a toast and returns.
                // The order is: qualification number, its date, its images, practice number
                // characters then emptiness, practice date, category, scope, and practice images.
                String code1 = book_input_1.getText().toString();//资格证书编号
                String code2 = book_input_2.getText().toString();//执业证书编号
                if (TextUtils.isEmpty(code1)) {
                    ToastUtil.showToast(this, "资格证书编号不能为空");
                    return;
                }
                // Allows only ASCII digits 0-9, lowercase a-z and uppercase A-Z. For example,
                // "A12b" passes, but "A-12" stops at '-'. Full-width digits and Chinese characters
                // fail as well, because their char values lie above 122.
                for (int i = 0; i < code1.length(); i++) {
                    char ch = code1.charAt(i);
                    if (!((ch >= 48 && ch <= 57)
                            || ch >= 97 && ch <= 122
                            || (ch >= 65 && ch <= 90))) {
                        ToastUtil.showToast(this, "请输入正确的资格证书编号");
                        return;
                    }
                }
                if (!StringUtil.isNotNull(qualificationCertificateTime)) {
                    ToastUtil.showToast(this, "请选择资格证书发证日期");
                    return;
                }

                // officesNew only holds addresses whose upload has answered, so images still
                // uploading do not count here.
                if (officesNew.size() < 1) {
                    ToastUtil.showToast(this, "请上传资格证书图片");
                    return;
                }
                // On an empty code2 this loop does not run, so the empty case is caught by the
                // isEmpty check after it.
                for (int i = 0; i < code2.length(); i++) {
                    char ch = code2.charAt(i);
                    if (!((ch >= 48 && ch <= 57)
                            || ch >= 97 && ch <= 122
                            || (ch >= 65 && ch <= 90))) {
                        ToastUtil.showToast(this, "请输入正确的执业证书编号");
                        return;
                    }
                }
                if (TextUtils.isEmpty(code2)) {
                    ToastUtil.showToast(this, "执业证书编号不能为空");
                    return;
                }

                if (!StringUtil.isNotNull(begin_time)) {
                    ToastUtil.showToast(this, "请选择执业证发证日期");
                    return;
                }

                // categoryName and rangeName start as empty strings. Only the pickers or prefilled
                // 1145 data set them.
                if (TextUtils.isEmpty(categoryName)) {
                    ToastUtil.showToast(this, "请上传执业类别");
                    return;
                }
                if (TextUtils.isEmpty(rangeName)) {
                    ToastUtil.showToast(this, "请上传执业范围");
                    return;
                }
                if (selectListNet.size() > 0) {
                    selectListNew.addAll(selectListNet);
                }

                // selectListNew needs at least one returned address for the practice certificate
                // grid.
                if (selectListNew.size() < 1) {
                    ToastUtil.showToast(this, "请上传执业证书图片");
                    return;
                }
                // register posts the registration first, and the certificate requests are sent
                // only from its success callback.
                register(code1, code2);
                break;
        }
    }


    //适配器初始化
    private void initWidget() {
        // Builds the four two-column grids in the same way: a layout manager, a GridImageAdapter
        // with its own add-picture listener and number, the grid's image list, and the MAX_PHOTO
        // cap.
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recycle_offices.setLayoutManager(manager2);
        adapter_offices = new GridImageAdapter(this, onAddPicClickListener_offices, 2);
        adapter_offices.setList(selectList_offices);
        adapter_offices.setSelectMax(MAX_PHOTO);
        recycle_offices.setAdapter(adapter_offices);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener, 1);
        adapter.setList(selectList);
        adapter.setSelectMax(MAX_PHOTO);
        mRecyclerView.setAdapter(adapter);

        FullyGridLayoutManager manager_bd = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recycler_bd.setLayoutManager(manager_bd);
        adapter_bd = new GridImageAdapter(this, onAddPicClickListener_bd, 3);
        adapter_bd.setList(selectList_bd);
        adapter_bd.setSelectMax(MAX_PHOTO);
        recycler_bd.setAdapter(adapter_bd);

        FullyGridLayoutManager manager_doctor = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recycle_all_doctor.setLayoutManager(manager_doctor);
        adapter_all_doctor = new GridImageAdapter(this, onAddPicClickListener_qk, 4);
        adapter_all_doctor.setList(selectList_qk);
        adapter_all_doctor.setSelectMax(MAX_PHOTO);
        recycle_all_doctor.setAdapter(adapter_all_doctor);

        //添加删除图片监听
        adapter.setDeletedeListenerr(new GridImageAdapter.DeletedeListener() {
            @Override
            public void delete(int position) {
                // The uploaded paths are rebuilt from the images left in the grid.
                rebuildUploaded(adapter.list, selectListNew);
            }
        });
        // The same rebuild for the recycle_offices grid and officesNew, logging how many images
        // are left.
        adapter_offices.setDeletedeListenerr(new GridImageAdapter.DeletedeListener() {
            @Override
            public void delete(int position) {
                Log.i("devlog", "=========删除照片成功==资格证职称页======" + adapter_offices.list.size());
                rebuildUploaded(adapter_offices.list, officesNew);
            }
        });

        // The same rebuild for the recycler_bd grid and selectList_bd_new.
        adapter_bd.setDeletedeListenerr(new GridImageAdapter.DeletedeListener() {
            @Override
            public void delete(int position) {
                Log.i("devlog", "=========删除照片成功==部队医生专享======" + adapter_bd.list.size());
                rebuildUploaded(adapter_bd.list, selectList_bd_new);
            }
        });

        // The same rebuild for the recycle_all_doctor grid and selectList_qk_new.
        adapter_all_doctor.setDeletedeListenerr(new GridImageAdapter.DeletedeListener() {
            @Override
            public void delete(int position) {
                rebuildUploaded(adapter_all_doctor.list, selectList_qk_new);
            }
        });


    }

    //添加点击监听
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter
            .onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Shows an explanation dialog, then asks for WRITE_EXTERNAL_STORAGE through
            // RxPermissions. requestEach emits one Permission for the single permission requested.
            // The dialog is dismissed on either outcome: a grant opens the gallery with request
            // code 188, and a refusal shows a toast.
            Dialog permissionDialog = DialogUtil.showPermissionDialog(AttestationThreeActivity.this, getString(R.string.permission_storage));
            RxPermissions rxPermission = new RxPermissions(AttestationThreeActivity.this);
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            permissionDialog.dismiss();
                            if (permission.granted) {
                                addPic(188, selectList);
                            } else {
                                Toast.makeText(AttestationThreeActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }
    };


    //添加点击监听
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener_bd = new GridImageAdapter
            .onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Same permission flow as above, but a grant opens the gallery for the selectList_bd
            // grid under CHOOSE_REQUEST_ZIGE.
            Dialog permissionDialog = DialogUtil.showPermissionDialog(AttestationThreeActivity.this, getString(R.string.permission_storage));
            RxPermissions rxPermission = new RxPermissions(AttestationThreeActivity.this);
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            permissionDialog.dismiss();
                            if (permission.granted) {
                                addPic(CHOOSE_REQUEST_ZIGE, selectList_bd);
                            } else {
                                Toast.makeText(AttestationThreeActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }
    };

    //添加点击监听
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener_offices = new GridImageAdapter
            .onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Same permission flow, but a grant opens the gallery for the recycle_offices grid
            // under CHOOSE_REQUEST_OFFICES.
            Dialog permissionDialog = DialogUtil.showPermissionDialog(AttestationThreeActivity.this, getString(R.string.permission_storage));
            RxPermissions rxPermission = new RxPermissions(AttestationThreeActivity.this);
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            permissionDialog.dismiss();
                            if (permission.granted) {
                                addPic(CHOOSE_REQUEST_OFFICES, selectList_offices);
                            } else {
                                Toast.makeText(AttestationThreeActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }
    };

    //添加点击监听
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener_qk = new GridImageAdapter
            .onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Same permission flow, but a grant opens the gallery for the selectList_qk grid under
            // CHOOSE_REQUEST_QK.
            Dialog permissionDialog = DialogUtil.showPermissionDialog(AttestationThreeActivity.this, getString(R.string.permission_storage));
            RxPermissions rxPermission = new RxPermissions(AttestationThreeActivity.this);
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            permissionDialog.dismiss();
                            if (permission.granted) {
                                addPic(CHOOSE_REQUEST_QK, selectList_qk);
                            } else {
                                Toast.makeText(AttestationThreeActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }
    };


    /**
     * Opens PictureSelector for images only, without the camera, in multiple mode with between 1
     * and MAX_PHOTO picks. selectionMedia passes the grid's current images so they open already
     * selected. The chosen list returns to onActivityResult under requestCode.
     */
    private void addPic(int requestCode, List<LocalMedia> list) {
        PictureSelector.create(AttestationThreeActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .maxSelectNum(MAX_PHOTO)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)//多选
                .selectionMedia(list)
                .compress(true)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls the superclass first so BaseActivity and any fragments still receive the result.
        super.onActivityResult(requestCode, resultCode, data);

        //选择完照片之后，得到结果集合，遍历添加到新的集合
        if (resultCode == RESULT_OK) {
            // Each branch follows the same steps. It takes the whole new selection as the grid
            // list, clears that grid's address list, refreshes the grid, and starts one
            // compress-and-upload per image. The address list then refills as responses arrive,
            // each time through rebuildUploaded.
            if (requestCode == 188) {
                // 图片选择结果回调，media.getPath() 为原图path
                selectList = PictureSelector.obtainMultipleResult(data);
                // Clearing drops addresses from the old selection right away. Images that kept
                // their path come back at the next rebuild, because their addresses are still in
                // uploadedPaths.
                selectListNew.clear();
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                for (int i = 0; i < selectList.size(); i++) {
                    String file = selectList.get(i).getPath();
                    // Code 1 tells upLoadPic to rebuild selectListNew from this grid.
                    uploadHeader(file, 1);
                }

            } else if (requestCode == CHOOSE_REQUEST_OFFICES) {
                // 图片选择结果回调，media.getPath() 为原图path
                selectList_offices = PictureSelector.obtainMultipleResult(data);
                officesNew.clear();
                adapter_offices.setList(selectList_offices);
                adapter_offices.notifyDataSetChanged();
                for (int i = 0; i < selectList_offices.size(); i++) {
                    String file = selectList_offices.get(i).getPath();
                    // Code 2 routes responses to officesNew.
                    uploadHeader(file, 2);
                }


            } else if (requestCode == CHOOSE_REQUEST_ZIGE) {
                // 图片选择结果回调，media.getPath() 为原图path
                selectList_bd = PictureSelector.obtainMultipleResult(data);
                selectList_bd_new.clear();
                adapter_bd.setList(selectList_bd);
                adapter_bd.notifyDataSetChanged();
                for (int i = 0; i < selectList_bd.size(); i++) {
                    String file = selectList_bd.get(i).getPath();
                    // Code 3 routes responses to selectList_bd_new.
                    uploadHeader(file, 3);
                }
            } else if (requestCode == CHOOSE_REQUEST_QK) {
                // 图片选择结果回调，media.getPath() 为原图path
                selectList_qk = PictureSelector.obtainMultipleResult(data);
                selectList_qk_new.clear();
                adapter_all_doctor.setList(selectList_qk);
                adapter_all_doctor.notifyDataSetChanged();
                for (int i = 0; i < selectList_qk.size(); i++) {
                    String file = selectList_qk.get(i).getPath();
                    // Code 4 routes responses to selectList_qk_new.
                    uploadHeader(file, 4);
                }
            }

        }
    }

    /**
     * 压缩图片后上传
     *
     * @param picName
     */
    public void uploadHeader(String picName, int code) {
        // Luban compresses picName and reports back in onSuccess with the compressed file, or in
        // onError. Both paths call upLoadPic with the same code, so every picked image gets one
        // upload attempt.
        Luban.with(this)
                .load(picName)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String picture = file.getAbsolutePath();
                        Log.i("devlog", "=======onSuccess======" + picture);
                        // Records which grid path the compressed file came from, because the
                        // upload response only knows the file it sent.
                        compressedSources.put(picture, picName);

                        upLoadPic(picture, code);

                    }

                    // A compression error falls back to uploading the original image, so an
                    // address is still recorded for it.
                    @Override
                    public void onError(Throwable e) {
                        // Mapping the original path to itself keeps the lookup in the response
                        // working when no compressed copy exists.
                        compressedSources.put(picName, picName);
                        upLoadPic(picName, code);
                    }
                }).launch();
    }


    /**
     * 方法：以 multipart 表单异步上传图片文件，成功后把返回地址按 code 加入对应集合
     */
    public void upLoadPic(String picName, int code) {
        // Every upload shows the progress dialog, and each failure or response dismisses it.
        showProgressDialog();
        //文件整体请求接口
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/uploadFile";
        //上传文件格式
        MediaType fileType = MediaType.parse("multipart/form-data");
        //构建请求体,上传一个文件
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(picName));
        MultipartBody body = new MultipartBody.Builder()
                .setType(fileType)
                .addFormDataPart("file", picName, requestBody)
                .build();
        //请求实体
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        // Uses the shared OkHttpClient from OKHelper. enqueue runs the call off the main thread,
        // and both callbacks arrive there too.
        Call call = OKHelper.getInstance().okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the dialog is closed and a message is shown; no address is added to any list.
                Log.i("devlog", "------上传图片接口失败-2-----===");
                // The toast and the dialog touch views, so they run on the UI thread.
                AttestationThreeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        ToastUtil.showToast(AttestationThreeActivity.this, "图片上传失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse on a background thread. The body is read here; the
                // address lists and the progress dialog are changed only on the UI thread.
                // An OkHttp response body can be read only once.
                String text = null;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String body = text;
                AttestationThreeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dismissProgressDialog();
                            String json = body;
                            // Parsing happens inside the try, so a malformed body or a null parse
                            // result shows the failure toast instead of crashing.
                            CommonBean phoneCodeBean = GsonUtil.getGsonInfo().fromJson(json, CommonBean.class);
                            Log.i("devlog", "------上传图片接口---成功----===" + json);
                            // code picks the list that receives the returned address: 1 is
                            // selectListNew, 2 is officesNew, 3 is selectList_bd_new, and 4 is
                            // selectList_qk_new. Each address is kept under its shown image, and the
                            // list is rebuilt in grid order, whatever order the responses arrive in.
                            if (phoneCodeBean.code != 0) {
                                ToastUtil.showToast(AttestationThreeActivity.this, phoneCodeBean.message);
                                return;
                            }
                            // The key is the grid path found through compressedSources. For
                            // example, uploading /cache/b.jpg that came from /a.jpg stores a
                            // mapped to the returned address.
                            uploadedPaths.put(compressedSources.get(picName), phoneCodeBean.data);
                            if (code == 1) {
                                rebuildUploaded(adapter.list, selectListNew);
                            } else if (code == 2) {
                                rebuildUploaded(adapter_offices.list, officesNew);
                            } else if (code == 3) {
                                rebuildUploaded(adapter_bd.list, selectList_bd_new);
                            } else if (code == 4) {
                                rebuildUploaded(adapter_all_doctor.list, selectList_qk_new);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(AttestationThreeActivity.this, "图片上传失败");
                        }
                    }
                });
            }
        });
    }


    /**
     * @param filecode ~ * 附件类型：
     *                 医师资格证书  1143
     *                 医师执业证书  1145
     *                 职称证书   1146
     *                 处方权证书   1152
     */
    private void submit(final String filecode, String endTag, final List<String> list, String credentialid) {
        // submit data to server
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/uploadCertificate";
        // Ids come from the registration response in first-time mode, and from the logged-in user
        // otherwise.
        try {
            if (isFirst) {
                accountid = mRegisterInfoBean.data.accountid;
                staffid = mRegisterInfoBean.data.staffid;
            } else {
                accountid = SoftApplication.softApplication.getUserInfo().accountid;
                staffid = SoftApplication.softApplication.getUserInfo().staffid;
            }

            // Every certificate request carries the same dates, category and scope fields,
            // whatever the filecode. list goes into "files" as a JSON array. credentialid is added
            // only when non-empty, so the 1146 and 9002 requests omit it.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);
            jsonObject.put("staffid", staffid);
            jsonObject.put("stafftype", type_code);
            if (!StringUtil.isEmpty(credentialid)) {
                jsonObject.put("credentialid", credentialid);
            }
            jsonObject.put("filecode", filecode);
            jsonObject.put("files", list);
            jsonObject.put("certificateTime", begin_time);
            jsonObject.put("qualificationTime", qualificationCertificateTime);
            jsonObject.put("practiceCategory", categoryId);
            jsonObject.put("practiceCategoryDesc", categoryName);
            jsonObject.put("practiceScope", rangeId);
            jsonObject.put("practiceScopeDesc", rangeName);
            jsonObject.put("endTag", endTag);


            // The request is posted as a JSON string body through the shared NetExecutor.
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse netResponse) {
                    // Each of the several submit responses dismisses the progress dialog,
                    // whichever one answers first.
                    dismissProgressDialog();
                    if (netResponse == null || netResponse.getExtra() == null) {
                        return;
                    }
                    String json = (String) netResponse.getExtra();
                    CommonBean phoneCodeBean = GsonUtil.getGsonInfo().fromJson(json, CommonBean.class);
                    if (phoneCodeBean.code == 0) {

                        // Only a successful 1152 request moves on. Other successful file codes do
                        // nothing more, and any failure shows the server message.
                        if (filecode.equals("1152")) {

                            // The follow-up runs 100 ms later. First-time users are logged in with
                            // the mobile and password from the registration response. Otherwise
                            // true is posted on the tags "one" and "two" and the screen closes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFirst) {
                                        //调用登录
                                        new FirstAttestationLoginControl().Newlogin(AttestationThreeActivity.this, mRegisterInfoBean.data.resultdata.mobile,
                                                mRegisterInfoBean.data.resultdata.password);
                                    } else {
                                        EventBus.getDefault().post(true, "one");
                                        EventBus.getDefault().post(true, "two");
                                        finish();
                                    }

                                }
                            }, 100);
                        }


                    } else {
                        dismissProgressDialog();
                        ToastUtil.showToast(AttestationThreeActivity.this, phoneCodeBean.message);
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseResponse) {
                    // A network error for any single certificate request only shows a toast, and
                    // the other requests carry on.
                    dismissProgressDialog();
                    Toast.makeText(AttestationThreeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注册
    private void register(final String code1, final String code2) {
        // submit data to server
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/register";
        try {
            showProgressDialog();
            // Posts the Intent's registration JSON string exactly as received.
            NetExecutor.getInstance().jsonRequestPost(url, null, json, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse netResponse) {
                    // An empty response closes the dialog and stops, and no certificate request is
                    // sent.
                    if (netResponse == null || netResponse.getExtra() == null) {
                        dismissProgressDialog();
                        return;
                    }
                    String json = (String) netResponse.getExtra();
                    // Replaces mRegisterInfoBean with this response. submit reads accountid and
                    // staffid from it, and the follow-up login reads mobile and password from it.
                    mRegisterInfoBean = GsonUtil.getGsonInfo().fromJson(json, RegisterInfoBean.class);
                    if (mRegisterInfoBean.code == 0) {
                        /**
                         * 注册成功,
                         * 第一页面
                         * 1143*/
                        //最后一个参数是证书编号
                        submit("1143", "0", officesNew, code1);
                        /*第三页面*/
                        submit("1145", "0", selectListNew, code2);
                        // The 1146 and 9002 requests pass an empty certificate number, which
                        // submit leaves out of the body. They are sent even when their address
                        // lists are empty.
                        submit("1146", "0", selectList_bd_new, "");
                        submit("9002", "0", selectList_qk_new, "");

                        // The 1144 request is sent only when the Intent supplied a non-empty true
                        // list.
                        if (idCardListTrue != null && idCardListTrue.size() > 0) {
                            submit("1144", "0", idCardListTrue, idCard);
                        }
                        if (idCardListFalse != null && idCardListFalse.size() > 0) {
                            // The 1152 request is posted 200 ms after the others, and only when
                            // the false list is non-empty. Since only its success leads to login
                            // or finish, with no such list the screen stays open after
                            // registration.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    submit("1152", "1", idCardListFalse, idCard);
                                }
                            }, 200);
                        }

                    } else {
                        // Registration failure shows the server message, and no certificate
                        // request is sent.
                        dismissProgressDialog();
                        ToastUtil.showToast(AttestationThreeActivity.this, mRegisterInfoBean.message);
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseResponse) {
                    dismissProgressDialog();
                    Toast.makeText(AttestationThreeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the saved certificates of the logged-in staff member and fills the form from each
     * entry by filecode. 1143 fills the qualification number, date and grid. 1145 fills the
     * practice date, number, category, scope and grid. 1146 and 9002 fill only their grids, and
     * other codes are ignored.
     */
    private void getCertificate() {
        showProgressDialog();
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/getCertificate";
        try {
            Map<String, String> params = new HashMap<>();
            // The staff id is read from the logged-in user, not from the registration bean.
            params.put("staffid", SoftApplication.softApplication.getUserInfo().staffid);
            params.put("staffType", type_code + "");
            NetExecutor.getInstance().formRequest(0, url, null, params, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse netResponse) {
                    // The dialog closes on every response, before the null and code checks.
                    dismissProgressDialog();
                    if (netResponse == null || netResponse.getExtra() == null) {
                        return;
                    }
                    String json = (String) netResponse.getExtra();
                    MeansBean meansBean = GsonUtil.getGsonInfo().fromJson(json, MeansBean.class);
                    if (meansBean.code == 0) {
                        if (meansBean.data != null) {
                            List<MeansBean.DataBean> meansBeanData = meansBean.data;
                            if (meansBeanData.size() > 0) {
                                for (int i = 0; i < meansBeanData.size(); i++) {

                                    // Entries are handled in the order the server sends them. A
                                    // later entry with the same filecode overwrites the fields set
                                    // by an earlier one.
                                    int filecode = meansBeanData.get(i).filecode;
                                    if (filecode == 1143) {//医师资格证书编号/发证日期
                                        if (StringUtil.isNotNull(meansBeanData.get(i).credentialid)) {
                                            book_input_1.setText(meansBeanData.get(i).credentialid);
                                        }
                                        // This local has the same name as the field, so the field
                                        // is written through AttestationThreeActivity.this.
                                        String qualificationCertificateTime = meansBeanData.get(i).qualificationCertificateTime;
                                        if (StringUtil.isNotNull(qualificationCertificateTime)) {
                                            AttestationThreeActivity.this.qualificationCertificateTime = qualificationCertificateTime;
                                            book_lable_date1.setText(qualificationCertificateTime);
                                            book_lable_date1.setTextColor(Color.parseColor("#ff333333"));
                                        }

                                        // Saved server addresses go into both the grid list and
                                        // the uploaded-address list at the same index. The grid
                                        // then shows them, they count as uploaded for the submit
                                        // checks, and each is kept under its own path for the
                                        // rebuild after a delete. Empty paths are skipped.
                                        List<String> filepaths = meansBeanData.get(i).filepaths;
                                        if (filepaths.size() > 0) {
                                            selectList_offices.clear();
                                            officesNew.clear();
                                            for (int j = 0; j < filepaths.size(); j++) {
                                                String path = filepaths.get(j);
                                                if (!StringUtil.isEmpty(path)) {
                                                    LocalMedia localMedia = new LocalMedia();
                                                    localMedia.setCompressPath(path);
                                                    localMedia.setPath(path);
                                                    selectList_offices.add(localMedia);
                                                    officesNew.add(path);
                                                    uploadedPaths.put(path, path);

                                                }

                                            }
                                        }
                                        // Refreshes the grid even when no paths came back, which
                                        // leaves it unchanged.
                                        adapter_offices.notifyDataSetChanged();

                                    } else if (filecode == 1145) {//医师执业证书编号/发证日期/执业类别/执业范围
                                        // Fills begin_time and its label only when the saved date
                                        // is non-empty.
                                        String certificateTime = meansBeanData.get(i).certificateTime;
                                        if (StringUtil.isNotNull(certificateTime)) {
                                            AttestationThreeActivity.this.begin_time = certificateTime;
                                            tv_tv_worktime.setText(certificateTime);
                                            tv_tv_worktime.setTextColor(Color.parseColor("#ff333333"));
                                        }
                                        if (StringUtil.isNotNull(meansBeanData.get(i).credentialid)) {
                                            book_input_2.setText(meansBeanData.get(i).credentialid);
                                        }
                                        if (StringUtil.isNotNull(meansBeanData.get(i).practiceCategoryDesc)) {
                                            certificate_category.setText(meansBeanData.get(i).practiceCategoryDesc);
                                            // Ids are stored as strings, the same form the
                                            // category and scope pickers produce with id + "".
                                            categoryId = meansBeanData.get(i).practiceCategory + "";
                                            categoryName = meansBeanData.get(i).practiceCategoryDesc;
                                        }
                                        if (StringUtil.isNotNull(meansBeanData.get(i).practiceScopeDesc)) {
                                            certificate_range.setText(meansBeanData.get(i).practiceScopeDesc);
                                            rangeId = meansBeanData.get(i).practiceScope + "";
                                            rangeName = meansBeanData.get(i).practiceScopeDesc;
                                        }

                                        // Same fill as the 1143 entry, but for the selectList grid
                                        // and selectListNew. Each path is both the shown image and
                                        // its uploaded address.
                                        List<String> filepaths = meansBeanData.get(i).filepaths;
                                        if (filepaths.size() > 0) {
                                            selectList.clear();
                                            selectListNew.clear();
                                            for (int j = 0; j < filepaths.size(); j++) {
                                                String path = filepaths.get(j);
                                                if (!StringUtil.isEmpty(path)) {
                                                    LocalMedia localMedia = new LocalMedia();
                                                    localMedia.setCompressPath(path);
                                                    localMedia.setPath(path);
                                                    selectList.add(localMedia);
                                                    selectListNew.add(path);
                                                    uploadedPaths.put(path, path);
                                                }

                                            }
                                        }
                                        // Shows the prefilled practice certificate images.
                                        adapter.notifyDataSetChanged();
                                    } else if (filecode == 1146) {
                                        // Same fill for the selectList_bd grid and
                                        // selectList_bd_new.
                                        List<String> filepaths = meansBeanData.get(i).filepaths;
                                        if (filepaths.size() > 0) {
                                            selectList_bd.clear();
                                            selectList_bd_new.clear();
                                            for (int j = 0; j < filepaths.size(); j++) {
                                                String path = filepaths.get(j);
                                                if (!StringUtil.isEmpty(path)) {
                                                    LocalMedia localMedia = new LocalMedia();
                                                    localMedia.setCompressPath(path);
                                                    localMedia.setPath(path);
                                                    selectList_bd.add(localMedia);
                                                    selectList_bd_new.add(path);
                                                    uploadedPaths.put(path, path);
                                                }

                                            }
                                        }
                                        adapter_bd.notifyDataSetChanged();

                                    } else if (filecode == 9002) {
                                        // Same fill for the selectList_qk grid and
                                        // selectList_qk_new.
                                        List<String> filepaths = meansBeanData.get(i).filepaths;
                                        if (filepaths.size() > 0) {
                                            selectList_qk.clear();
                                            selectList_qk_new.clear();
                                            for (int j = 0; j < filepaths.size(); j++) {
                                                String path = filepaths.get(j);
                                                if (!StringUtil.isEmpty(path)) {
                                                    LocalMedia localMedia = new LocalMedia();
                                                    localMedia.setCompressPath(path);
                                                    localMedia.setPath(path);
                                                    selectList_qk.add(localMedia);
                                                    selectList_qk_new.add(path);
                                                    uploadedPaths.put(path, path);
                                                }

                                            }
                                        }
                                        adapter_all_doctor.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } else {
                        // A non-zero code shows the server message and leaves the form empty.
                        ToastUtil.showToast(AttestationThreeActivity.this, meansBean.message);
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseResponse) {
                    dismissProgressDialog();
                    Toast.makeText(AttestationThreeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the practice category list, with an empty label parameter. On success with entries it
     * calls showCertificateCategoryDialog again, and since categoryList is now filled the picker
     * opens. An empty answer shows nothing, so the next click fetches again.
     */
    private void getCertificateCategory() {
        showProgressDialog();
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/dictionary/getCategory/list";
        try {
            Map<String, String> params = new HashMap<>();
            params.put("label", "");

            NetExecutor.getInstance().formRequest(0, url, null, params, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse netResponse) {
                    dismissProgressDialog();
                    if (netResponse == null || netResponse.getExtra() == null) {
                        return;
                    }
                    String json = (String) netResponse.getExtra();
                    CertificateInfoBean entity = GsonUtil.getGsonInfo().fromJson(json, CertificateInfoBean.class);
                    if (entity.code == 0) {
                        if (entity.data != null && entity.data.size() > 0) {
                            categoryList.clear();
                            categoryList.addAll(entity.data);
                            showCertificateCategoryDialog();
                        }
                    } else {
                        com.brameria.hhylyh.util.ToastUtil.showToast(AttestationThreeActivity.this, entity.message);
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseResponse) {
                    dismissProgressDialog();
                    Toast.makeText(AttestationThreeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the practice scope list in the same way, then reopens showCertificateRangeDialog once
     * scopeList has entries.
     */
    private void getCertificateRange() {
        showProgressDialog();
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/dictionary/getScope/list";
        try {
            Map<String, String> params = new HashMap<>();
            params.put("label", "");
            NetExecutor.getInstance().formRequest(0, url, null, params, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse netResponse) {
                    dismissProgressDialog();
                    if (netResponse == null || netResponse.getExtra() == null) {
                        return;
                    }
                    String json = (String) netResponse.getExtra();
                    CertificateInfoBean entity = GsonUtil.getGsonInfo().fromJson(json, CertificateInfoBean.class);
                    if (entity.code == 0) {
                        if (entity.data != null && entity.data.size() > 0) {
                            scopeList.clear();
                            scopeList.addAll(entity.data);
                            showCertificateRangeDialog();
                        }
                    } else {
                        com.brameria.hhylyh.util.ToastUtil.showToast(AttestationThreeActivity.this, entity.message);
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseResponse) {
                    dismissProgressDialog();
                    Toast.makeText(AttestationThreeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选中的执业类别
    private String categoryName = "", categoryId = "";

    /**
     * 显示执业类别选择器
     */
    private void showCertificateCategoryDialog() {
        // Fetches the list lazily on the first open. The fetch callback comes back here once data
        // exists.
        if (categoryList.size() == 0) {
            getCertificateCategory();
            return;
        }
        // Labels are rebuilt in the same order as categoryList, so the picker index also indexes
        // categoryList.
        categoryStrList.clear();
        for (CertificateInfoBean.DataBean category : categoryList) {
            categoryStrList.add(category.label);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                certificate_category.setTextColor(Color.parseColor("#ff333333"));
                // options1 is the picked row. For example, picking the third row gives index 2,
                // which takes both the name and the id from entry 2.
                categoryName = categoryStrList.get(options1);
                categoryId = categoryList.get(options1).id + "";
                certificate_category.setText(categoryName);
            }
        }).build();
        pvOptions.setPicker(categoryStrList);
        pvOptions.show();
    }

    //选中的执业范围
    private String rangeName = "", rangeId = "";

    /**
     * 显示执业范围选择器
     */
    private void showCertificateRangeDialog() {
        // Fetches the scope list lazily, like the category picker.
        if (scopeList.size() == 0) {
            getCertificateRange();
            return;
        }
        // Labels are rebuilt in the same order as scopeList, so the picker index also indexes
        // scopeList.
        scopeStrList.clear();
        for (CertificateInfoBean.DataBean scope : scopeList) {
            scopeStrList.add(scope.label);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                certificate_range.setTextColor(Color.parseColor("#ff333333"));
                // The picked row index takes the name from scopeStrList and the id from scopeList
                // at the same position.
                rangeName = scopeStrList.get(options1);
                rangeId = scopeList.get(options1).id + "";
                certificate_range.setText(rangeName);
            }
        }).build();
        pvOptions.setPicker(scopeStrList);
        pvOptions.show();
    }

    //资格证日期
    private void setQualificationCertificateTime() {
        // Calendar months are zero-based, so month 0 is January. Together with setRangDate this
        // limits choices to dates from the start of 1900 up to today.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        TimePickerView pvTime;
        // 控制时间范围
        pvTime = new TimePickerBuilder(AttestationThreeActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                book_lable_date1.setTextColor(Color.parseColor("#ff333333"));
                // The picked date is stored as yyyy-MM-dd text through getTime, and that text is
                // what submit sends.
                qualificationCertificateTime = getTime(date);
                book_lable_date1.setText(qualificationCertificateTime);
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // The picker shows year, month and day only, set by the setType flags, and opens on
        // today's date.
        pvTime.show();
    }

    //执业证发证日期
    private void setBeginTime() {
        // Same date range and layout as the qualification picker, but the result goes to
        // begin_time and tv_tv_worktime.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        TimePickerView pvTime;
        // 控制时间范围
        pvTime = new TimePickerBuilder(AttestationThreeActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_tv_worktime.setTextColor(Color.parseColor("#ff333333"));
                // begin_time holds the formatted yyyy-MM-dd text, which the submit checks need and
                // submit sends.
                begin_time = getTime(date);
                tv_tv_worktime.setText(begin_time);
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    //将日期转成String类型
    private String getTime(Date date) {
        // Formats with a zero-padded four-digit year, two-digit month and two-digit day joined by
        // hyphens, in the default time zone. A new formatter is built on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
