/*
 * Collects qualification evidence for a staff type given by the "type" extra: a certificate
 * number, an issue date, and two grids of up to six images, one for certificates and one for
 * supporting material. Each picked image is compressed with Luban and uploaded on its own over
 * OkHttp. The server path returned for it is stored under the image that the grid shows, so the
 * two path lists follow grid order. On commit the registration JSON passed in the intent is posted
 * first. Only a reply with code 0 leads to the certificate, supporting-material and identity file
 * lists, each sent as a separate request with its own file code. Outside first registration,
 * earlier submitted data is fetched from the server to prefill the form.
 */
package com.brameria.hhylyh.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brameria.hhylyh.util.LogUtil;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.model.FirstAttestationOhterControl;
import com.brameria.hhylyh.main.adapter.GridImageAdapter;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.main.bean.MeansBean;
import com.brameria.hhylyh.main.bean.RegisterInfoBean;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.util.DialogUtil;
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
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AttestationThreeHeartActivity extends BaseActivity {
    public SharedPrefHelper sharedp;
    public SoftApplication softApplication;
    /**
     * Staff type from the "type" extra, 0 when absent. 1008 keeps the qualification-level row and
     * requires a level, and 1008 to 1011 pick the hint texts and help images. It is also sent to
     * the server as stafftype and staffType.
     */
    private int type_code;
    @BindView(R.id.recycler1)
    public RecyclerView recycle_zizhi;
    @BindView(R.id.recycler4)
    public RecyclerView recycle_study;
    @BindView(R.id.book_input_1)
    public EditText book_input_1;
    @BindView(R.id.book_lable_date1)
    public TextView book_lable_date1;
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.bt_commit)
    public Button bt_commit;
    @BindView(R.id.book_tip_1_arrow)
    public TextView book_tip_1_arrow;
    @BindView(R.id.book_tip_4_arrow)
    public TextView book_tip_4_arrow;

    @BindView(R.id.tv_type_name)
    public TextView tv_type_name;
    @BindView(R.id.rl_register_type)
    public RelativeLayout rl_register_type;


    /**
     * Issue date as yyyy-MM-dd, set by the date picker or by the prefilled record. Commit is
     * refused while StringUtil.isNotNull rejects it.
     */
    private String begin_time;

    /**
     * True during first registration: submit then takes the ids from the register reply and
     * success logs in automatically. When false, the ids come from the logged-in user and existing
     * data is fetched in dealLogicBeforeInitView.
     */
    private boolean isFirst;
    //    注册提交的 JSON 数据
    private String json;

    /**
     * adapter serves the certificate grid and adapter_offices the supporting-material grid. Each
     * adapter's list field is read back as that grid's current contents when the uploaded paths
     * are rebuilt.
     */
    private GridImageAdapter adapter, adapter_offices;
    /**
     * Cap on images for each grid and for each gallery pick.
     */
    private static final int MAX_PHOTO = 6;
    /**
     * Request code for picking supporting material. Certificate picks use 188, and
     * onActivityResult tells the two grids apart by these codes.
     */
    public final static int CHOOSE_REQUEST_OFFICES = 189;

    /**
     * Images shown in the certificate grid. The gallery result replaces this list, and prefilled
     * server paths refill it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Server paths of the uploaded certificate images, in grid order. Commit needs at least one,
     * and the list is submitted under file code 1143. It is cleared and refilled in place, never
     * reassigned, so a reference to it stays current.
     */
    private List<String> selectListNew = new ArrayList<>();

    /**
     * Images shown in the supporting-material grid.
     */
    private List<LocalMedia> selectList_offices = new ArrayList<>();
    /**
     * Server paths of the uploaded supporting images in grid order, submitted under file code
     * 9002.
     */
    private List<String> officesNew = new ArrayList<>();

    /**
     * Uploaded paths keyed by the shown image's path, and shown paths keyed by the file that is
     * uploaded, so selectListNew and officesNew follow the grids and not the order of the answers.
     */
    private Map<String, String> uploadedPaths = new HashMap<>();
    /**
     * Example: a picked /sdcard/a.jpg compressed to /cache/x.jpg is stored here as x to a. When
     * the upload of x answers, the answer is put into uploadedPaths under a, which is the path the
     * grid shows.
     */
    private Map<String, String> compressedSources = new HashMap<>();

    /**
     * Refills uploaded by looking up each shown image's path in uploadedPaths and skipping images
     * with no answer yet. The result is therefore in grid order and shorter than the grid while
     * uploads are pending. Example: grid [a, b, c] with answers only for a and c gives [pa, pc].
     */
    private void rebuildUploaded(List<LocalMedia> shown, List<String> uploaded) {
        uploaded.clear();
        for (int i = 0; i < shown.size(); i++) {
            String value = uploadedPaths.get(shown.get(i).getPath());
            if (value != null) {
                uploaded.add(value);
            }
        }
    }

    /**
     * Reply of the register call. On first registration submit reads accountid and staffid from
     * it, and the automatic login reads mobile and password from it.
     */
    private RegisterInfoBean mRegisterInfoBean;
    /**
     * Identity image lists from the intent, submitted as 1144 (true) and 1152 (false). Either may
     * be null or empty, and that decides which submission reply finishes the screen.
     */
    private ArrayList<String> idCardListTrue;
    private ArrayList<String> idCardListFalse;
    /**
     * Sent as credentialid with the 1144 and 1152 submissions instead of the typed certificate
     * number.
     */
    private String idCard;
    /**
     * Chosen qualification level, 1 to 3, or 0 while none is chosen. For type 1008, commit and the
     * certificate picker are blocked while it is 0, and it is sent as certificateLevel.
     */
    private int zZType;
    private OptionsPickerView pvOptions;
    /**
     * Labels of the three levels: level n sits at index n - 1.
     */
    private List<String> mOptionsItems;
    private String accountid;
    private String staffid;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_attestation_heart);
        // Registered here and unregistered in onDestroy, so the registration lasts as long as the
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Every extra is read before the views are set up. A missing "type" gives 0, which takes
        // the else branches throughout.
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        json = getIntent().getStringExtra("json");
        type_code = getIntent().getIntExtra("type", 0);

        idCardListTrue = getIntent().getStringArrayListExtra("idCardListTrue");
        idCardListFalse = getIntent().getStringArrayListExtra("idCardListFalse");

        idCard = getIntent().getStringExtra("idCard");


        // Only type 1008 keeps the qualification-level row. Every other type hides it.
        if (type_code == 1008) {

        } else if (type_code == 1009) {
            rl_register_type.setVisibility(View.GONE);

        } else if (type_code == 1010) {
            rl_register_type.setVisibility(View.GONE);

        } else {
            rl_register_type.setVisibility(View.GONE);

        }
        // The six clickable views share this activity as their listener. onClickEvent tells them
        // apart by view id.
        ll_left.setOnClickListener(this);
        rl_register_type.setOnClickListener(this);
        book_lable_date1.setOnClickListener(this);
        book_tip_1_arrow.setOnClickListener(this);
        book_tip_4_arrow.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
        // Prefill runs only outside first registration, since it queries with the logged-in user's
        // staffid.
        if (!isFirst) {
            getCertificate();
        }

    }


    @Override
    public void initView() {
        sharedp = SharedPrefHelper.getInstance();
        softApplication = SoftApplication.softApplication;
        tv_title.setText("康泰认证");

    }


    @Override
    public void dealLogicAfterInitView() {
        initWidget();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                this.finish();
                break;

            case R.id.rl_register_type:
                hideKeyboard();
                // The first tap builds the picker with no preselection. Later taps reuse it,
                // keeping the last built selection.
                if (pvOptions == null) {
                    setZzType(0);
                    pvOptions.show();
                } else {
                    pvOptions.show();
                }
                break;

            case R.id.book_lable_date1:
                hideKeyboard();
                setBeginTime();
                break;

            // Shows the help image for the current type. Any type other than 1008 to 1011 gets the
            // default image.
            case R.id.book_tip_1_arrow:
                hideKeyboard();//隐藏软键盘
                if (type_code == 1008) {
                    DialogUtil.showServiceDialog(this, R.drawable.ys_xinlizx_zg);
                } else if (type_code == 1009) {
                    DialogUtil.showServiceDialog(this, R.drawable.ys_yingyangs_zg);
                } else if (type_code == 1010) {
                    DialogUtil.showServiceDialog(this, R.drawable.ys_yaojis_zg);
                } else if (type_code == 1011) {
                    DialogUtil.showServiceDialog(this, R.drawable.ys_liliao_zg);
                } else {
                    DialogUtil.showServiceDialog(this, R.drawable.ys_zyz);
                }
                break;
            case R.id.book_tip_4_arrow:
                hideKeyboard();//隐藏软键盘
                DialogUtil.showServiceDialog(this, R.drawable.qk_ys);
                break;
            case R.id.bt_commit:
                // The checks stop at the first failure, in this order: a level for 1008, at least
                // one uploaded certificate path, a certificate number, an issue date. Only
                // answered uploads count, so images still uploading do not pass the second check.
                String code = book_input_1.getText().toString().trim();
                if (type_code == 1008 && zZType == 0) {
                    ToastUtil.showToast(AttestationThreeHeartActivity.this, "请选择资质类别");
                    return;
                }
                if (selectListNew.size() <= 0) {
                    ToastUtil.showToast(AttestationThreeHeartActivity.this, "请上传资格证书证明");
                    return;
                }
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.showToast(AttestationThreeHeartActivity.this, "请填写资格证书编号");
                    return;
                }
                if (!StringUtil.isNotNull(begin_time)) {
                    ToastUtil.showToast(AttestationThreeHeartActivity.this, "请选择发证日期");
                    return;
                }
                // This dialog is dismissed by a register error or failure code, or by the reply
                // that finishes the submissions.
                showProgressDialog();
                register();
                break;

            default:
                break;

        }
    }

    /**
     * 初始化
     */
    private void initWidget() {
        // Picks the hint texts for the type, then binds each two-column grid to its selection
        // list. It also wires delete listeners so the uploaded-path lists shrink with the grids.
        String zz_name;
        String xx_name = "请上传胸牌或其他补充材料";
        if (type_code == 1008) {
            zz_name = "请上传心理咨询师相关资质证书";
            xx_name = "请上传已完成的培训课程或其他补充材料";
        } else if (type_code == 1009) {
            rl_register_type.setVisibility(View.GONE);
            zz_name = "请上传保健师证或营养师证";
        } else if (type_code == 1010) {
            rl_register_type.setVisibility(View.GONE);
            zz_name = "请上传药师证或技术资格证";
        } else {
            rl_register_type.setVisibility(View.GONE);
            zz_name = "请上传理疗师相关资质证书";
            xx_name = "请上传其他补充材料";
        }
        FullyGridLayoutManager manager = new FullyGridLayoutManager(AttestationThreeHeartActivity.this, 2, 1, false);
        recycle_zizhi.setLayoutManager(manager);


        adapter = new GridImageAdapter(AttestationThreeHeartActivity.this, onAddPicClickListener, zz_name);
        // The adapter is handed selectList itself. onActivityResult replaces selectList with a new
        // list and so must set it again.
        adapter.setList(selectList);
        adapter.setSelectMax(MAX_PHOTO);
        recycle_zizhi.setAdapter(adapter);


        FullyGridLayoutManager manager_offices = new FullyGridLayoutManager(AttestationThreeHeartActivity.this, 2, 1, false);
        recycle_study.setLayoutManager(manager_offices);


        adapter_offices = new GridImageAdapter(AttestationThreeHeartActivity.this, onAddPicClickListener_offices, xx_name);
        adapter_offices.setList(selectList_offices);
        adapter_offices.setSelectMax(MAX_PHOTO);
        recycle_study.setAdapter(adapter_offices);

        adapter.setDeletedeListenerr(new GridImageAdapter.DeletedeListener() {
            @Override
            public void delete(int position) {
                // The uploaded paths are rebuilt from the images left in the grid.
                rebuildUploaded(adapter.list, selectListNew);
            }
        });
        // Deleting a supporting image rebuilds officesNew from the images left, in the same way as
        // the certificate grid.
        adapter_offices.setDeletedeListenerr(new GridImageAdapter.DeletedeListener() {
            @Override
            public void delete(int position) {
                Log.i("jdoe", "=========删除照片成功==2======" + adapter_offices.list.size());
                rebuildUploaded(adapter_offices.list, officesNew);
            }
        });

    }

    /**
     * Shows a rationale dialog and requests storage write permission. The dialog closes on the
     * answer, and the gallery opens only when permission was granted. Type 1008 also requires a
     * level to be chosen first.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            final Dialog dialog = DialogUtil.showPermissionDialog(AttestationThreeHeartActivity.this, getString(R.string.permission_storage));
            RxPermissions rxPermission = new RxPermissions(AttestationThreeHeartActivity.this);
            rxPermission.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            dialog.dismiss();
                            if (permission.granted) {
                                if (type_code == 1008 && zZType == 0) {
                                    ToastUtil.showToast(AttestationThreeHeartActivity.this, "请选择资质类别");
                                    return;
                                }
                                // The current selection is passed so the gallery opens with those
                                // images already checked.
                                addPic(188, selectList);

                            } else {
                                Toast.makeText(AttestationThreeHeartActivity.this, "拒绝", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    });

        }
    };
    /**
     * Same permission flow for supporting material. Here type 1008 requires the certificate number
     * to be filled in first.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener_offices = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            final Dialog dialog = DialogUtil.showPermissionDialog(AttestationThreeHeartActivity.this, getString(R.string.permission_storage));
            RxPermissions rxPermission = new RxPermissions(AttestationThreeHeartActivity.this);
            rxPermission.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            dialog.dismiss();
                            if (permission.granted) {
                                if (type_code == 1008 && StringUtil.isEmpty(book_input_1.getText().toString().trim())) {
                                    ToastUtil.showToast(AttestationThreeHeartActivity.this, "请填写证书编号");
                                    return;
                                }
                                addPic(CHOOSE_REQUEST_OFFICES, selectList_offices);

                            } else {
                                Toast.makeText(AttestationThreeHeartActivity.this, "拒绝", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    });

        }
    };

    /**
     * Opens the image-only gallery without a camera option, for 1 to MAX_PHOTO images, with the
     * given list pre-checked. The result returns to onActivityResult under choose_request.
     */
    private void addPic(int choose_request, List<LocalMedia> selectList) {
        PictureSelector.create(AttestationThreeHeartActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .maxSelectNum(MAX_PHOTO)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .selectionMedia(selectList)
                .forResult(choose_request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both grids and both path lists as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // The gallery result replaces the whole grid, so the path list is emptied and
                // every picked image is uploaded again, including ones already uploaded.
                selectListNew.clear();
                selectList = PictureSelector.obtainMultipleResult(data);
                Log.i("jdoe", "=========selectList==2=====" + selectList.size());
                // selectList now refers to a new list, so the adapter must be handed it again
                // before the refresh.
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                if (selectList.size() > 0) {
                    // All uploads start at once and may answer in any order. Storing answers by
                    // shown path and rebuilding keeps the list in grid order anyway.
                    for (int i = 0; i < selectList.size(); i++) {
                        uploadHeader(selectList.get(i).getPath(), 1);
                    }
                }
            } else if (requestCode == CHOOSE_REQUEST_OFFICES) {
                // In this branch the grid is refreshed only when the result holds images. An empty
                // result still empties officesNew.
                officesNew.clear();
                selectList_offices = PictureSelector.obtainMultipleResult(data);
                Log.i("jdoe", "=========selectList==3=====" + selectList_offices.size());
                if (selectList_offices.size() > 0) {
                    adapter_offices.setList(selectList_offices);
                    adapter_offices.notifyDataSetChanged();

                    for (int i = 0; i < selectList_offices.size(); i++) {
                        uploadHeader(selectList_offices.get(i).getPath(), 2);
                    }
                }

            }

        }
    }


    /**
     * 压缩并上传图片
     */
    public void uploadHeader(final String path, final int code) {
        // Compresses the image at path and uploads the compressed file. If compression fails, the
        // original is uploaded instead. code is passed through to upLoadPic: 1 for the certificate
        // grid, 2 for supporting material.
        Luban.with(this)
                .load(path)
                .setCompressListener(new OnCompressListener() { //设置回调 Compress Listener
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String  uploadPath= file.getAbsolutePath();
                        Log.i("jdoe","=======onSuccess======"+ uploadPath);
                        // Maps the compressed file back to the shown path so the upload answer can
                        // be stored under the image the grid displays.
                        compressedSources.put(uploadPath, path);

                        upLoadPic(uploadPath, code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("jdoe", "=======onError======" + path);
                        // Maps the original to itself, so the lookup after upload still yields the
                        // shown path.
                        compressedSources.put(path, path);
                        upLoadPic(path, code);
                    }
                }).launch();
    }

    /**
     * 上传图片
     */
    public void upLoadPic(String path, final int code) {
        // Posts the file as multipart field "file" to the uploadFile endpoint under the app's
        // service base. The reply's data field is taken as the file's server path. Each call shows
        // the progress dialog, and each answer dismisses it.
        showProgressDialog();
        String inteActionPic = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/uploadFile";
        MediaType mediaType = MediaType.parse("multipart/form-data");
        //使用上传文件的方法
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                new File(path));
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(mediaType)
                .addFormDataPart("file", path, fileBody)
                .build();
        Request request = new Request.Builder()
                .post(requestBody)
                .url(inteActionPic)
                .build();
        // enqueue returns at once, so several uploads can be in flight together.
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // After a failure the image stays in the grid with no server path, so
                // rebuildUploaded skips it and it is not submitted.
                Log.i("jdoe", "------上传图片接口失败-2-----===");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Toast.makeText(AttestationThreeHeartActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // OkHttp calls back on a background thread, so the body is read here and the
                // lists are changed on the UI thread.
                final String resp = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //这里对UI进行操作
                        try {
                            dismissProgressDialog();
                            // A reply that does not parse throws into the catch below, which only
                            // logs, so the path lists stay as they were.
                            CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(resp, CommonBean.class);
                            // Example: an answer for /cache/x.jpg finds a in compressedSources and
                            // is stored as uploadedPaths[a], the key that rebuildUploaded looks up
                            // for the grid item a.
                            uploadedPaths.put(compressedSources.get(path), commonBean.data);
                            if (code == 1) {
                                // Each answer is kept under its shown image, and the list is
                                // rebuilt in grid order. Code 1 fills the certificate list and any
                                // other code fills the supporting-material list.
                                rebuildUploaded(adapter.list, selectListNew);
                                Log.i("jdoe", "------上传图片接口-1--成功----===" + selectListNew.size());

                            } else {
                                rebuildUploaded(adapter_offices.list, officesNew);
                                Log.i("jdoe", "------上传图片接口-2--成功----===" + resp);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Images left to send through the handler, one counter for each grid.
     */
    private int count1, count2;//需要上传文件的次数

    //    设置延迟发送上传用例
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 延迟
            if (msg.what == 1) {
                if (count1 == 0) return;
                uploadHeader(selectList.get(selectList.size() - count1).getPath(), 1);
                count1--;
                handler.sendEmptyMessageDelayed(1, 100);
            } else {
                if (count2 == 0) return;
                uploadHeader(selectList_offices.get(selectList_offices.size() - count2).getPath(), 2);
                count2--;
                handler.sendEmptyMessageDelayed(1, 100);
            }
        }
    };


    /**
     * 资质证书上传提交
     *
     * @param filecode filecode 1143资质证书 9002证书佐证
     */
    private void submit(final String filecode, String endTage, List<String> filePath, String idCard) {
        // Builds one JSON body for a single file list and posts it to the uploadCertificate
        // endpoint. register calls it once for each file code, and the replies decide when the
        // screen finishes.
        String inteActionPic = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/uploadCertificate";
        try {
//            医生账号
            if (isFirst) {
                accountid = mRegisterInfoBean.data.accountid;
                staffid = mRegisterInfoBean.data.staffid;
            } else {
                accountid = SoftApplication.softApplication.getUserInfo().accountid;
                staffid = SoftApplication.softApplication.getUserInfo().staffid;
            }

            JSONObject object = new JSONObject();
            //            医生账号
            object.put("accountid", accountid);
//            员工编号
            object.put("staffid", staffid);
//            员工类型
            object.put("stafftype", type_code);
            // Identity submissions carry the ID number, and the others carry the typed certificate
            // number.
            if (filecode.equals("1144") || filecode.equals("1152")) {
                object.put("credentialid", idCard);
            } else {
                object.put("credentialid", book_input_1.getText().toString().trim());
            }
//            文件类型
            object.put("filecode", filecode);
//            文件列表
            object.put("files", filePath);
            LogUtil.log("=======files:" + filePath.size() + "filecode：" + filecode);

            // Only the type with a level picker sends the level.
            if (type_code == 1008) {
                object.put("certificateLevel", zZType);
            }
//            证书颁发日期
            object.put("certificateTime", begin_time);
//            endTage是否最后一个文件
            object.put("endTag", endTage);

            NetExecutor.getInstance().jsonRequestPost(inteActionPic, null, object.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse resp) {
                    if (resp != null && resp.getExtra() != null) {
                        // Replies to the other file codes are ignored. Only the reply to the last
                        // file code submitted leads to auto-login on first registration or to
                        // closing this screen.
                        boolean noFalseList = idCardListFalse == null || idCardListFalse.size() <= 0;
                        boolean noTrueList = idCardListTrue == null || idCardListTrue.size() <= 0;
                        if (filecode.equals("1152") || (noFalseList && (filecode.equals("1144")
                                || (noTrueList && filecode.equals("9002"))))) {
                            dismissProgressDialog();
                            if (isFirst) {
//                                自动登陆
                                FirstAttestationOhterControl control = new FirstAttestationOhterControl();
                                // Logs in with the mobile and password returned by registration.
                                control.Newlogin(AttestationThreeHeartActivity.this, mRegisterInfoBean.data.resultdata.mobile, mRegisterInfoBean.data.resultdata.password);
                            } else {
                                // Posts true under the tags "one" and "two" to EventBus
                                // subscribers before closing.
                                EventBus.getDefault().post(true, "one");
                                EventBus.getDefault().post(true, "two");
                                AttestationThreeHeartActivity.this.finish();
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse resp) {
                    ProgressUtil.dismissProgressDialog();
                    Toast.makeText(AttestationThreeHeartActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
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
        // Posts the registration JSON from the intent as it was received. A reply with code 0
        // starts the file submissions, and any other code shows the server's message and ends the
        // commit.
        String inteActionPic = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/register";
        try {
            NetExecutor.getInstance().jsonRequestPost(inteActionPic, null, json, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse resp) {
                    if (resp != null && resp.getExtra() != null) {
                        String object = (String) resp.getExtra();
                        mRegisterInfoBean = GsonUtil.getGsonInfo().fromJson(object, RegisterInfoBean.class);
                        if (mRegisterInfoBean.code == 0) {

//                            证书上传
                            submit("1143", "0", selectListNew, "");
//                            证书佐证上传
                            submit("9002", "0", officesNew, "");
                            // Identity lists are submitted only when they hold images. Which of
                            // them exist decides which reply finishes the flow in submit.
                            if (idCardListTrue != null && idCardListTrue.size() > 0) {
//                                人证合一上传
                                submit("1144", "0", idCardListTrue, idCard);
                            }
                            if (idCardListFalse != null && idCardListFalse.size() > 0) {
//                                人证不合一上传
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        submit("1152", "1", idCardListFalse, idCard);
                                    }
                                }, 300);

                            }

                        } else {
                            dismissProgressDialog();
                            ToastUtil.showToast(AttestationThreeHeartActivity.this, mRegisterInfoBean.message);
                        }

                    }
                }

                @Override
                public void onNetError(BaseNetResponse resp) {
                    dismissProgressDialog();
                    Toast.makeText(AttestationThreeHeartActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取资质证书认证信息
     */
    private void getCertificate() {
        // Sends staffid and staffType as a form request. Each record's filecode decides which part
        // of the form it fills: 1143 fills level, number, date and the certificate grid, 9002
        // fills the supporting grid, and other codes are ignored.
        showProgressDialog();
        String inteActionPic = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/getCertificate";
        try {
            Map param = new HashMap();
//            提交请求的用户id
            param.put("staffid", SoftApplication.softApplication.getUserInfo().staffid);
//            员工类型
            param.put("staffType", type_code + "");
            NetExecutor.getInstance().formRequest(0, inteActionPic, null, param, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse resp) {
                    dismissProgressDialog();
                    if (resp != null && resp.getExtra() != null) {
                        String json = (String) resp.getExtra();
                        MeansBean bean = GsonUtil.getGsonInfo().fromJson(json, MeansBean.class);
                        if (bean.code == 0) {
                            if (bean.data == null) return;
                            List<MeansBean.DataBean> result = bean.data;
                            if (result.size() <= 0) return;
                            for (int i = 0; i < result.size(); i++) {
                                int filecode = result.get(i).filecode;
                                if (filecode == 1143) {
                                    if (type_code == 1008) {
                                        //                                认证类别
                                        int certificateLevel = Integer.parseInt(result.get(i).certificateLevel);
                                        setZzType(certificateLevel);
                                        if (certificateLevel != 0) {
                                            zZType = certificateLevel;
                                            tv_type_name.setText(mOptionsItems.get(certificateLevel - 1));
                                        }
                                    }
//                                证照编号
                                    String credentialid = result.get(i).credentialid;
                                    if (StringUtil.isNotNull(credentialid)) {
                                        book_input_1.setText(credentialid);
                                    }
//                                获证日期
                                    String certificateTime = result.get(i).certificateTime;
                                    if (StringUtil.isNotNull(certificateTime)) {
                                        begin_time = certificateTime;
                                        book_lable_date1.setText(certificateTime);
                                        book_lable_date1.setTextColor(Color.parseColor("#ff333333"));
                                    }
//                                返回资格证书图片
                                    List<String> filepaths = result.get(i).filepaths;
                                    // An empty path list keeps the current grid, and blank paths
                                    // are skipped.
                                    if (filepaths.size() > 0) {
                                        selectList.clear();
                                        selectListNew.clear();
                                        for (int j = 0; j < filepaths.size(); j++) {
                                            String pic = filepaths.get(j);
                                            if (StringUtil.isEmpty(pic)) continue;
                                            LocalMedia lM = new LocalMedia();
                                            lM.setCompressPath(pic);
                                            lM.setPath(pic);
                                            selectList.add(lM);
                                            selectListNew.add(pic);
                                            // Server paths map to themselves, so prefilled images
                                            // count as uploaded, pass the commit check and survive
                                            // a rebuild after a delete.
                                            uploadedPaths.put(pic, pic);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } else if (filecode == 9002) {
//                                返回证书佐证图片
                                    List<String> filepaths = result.get(i).filepaths;
                                    if (filepaths.size() > 0) {
                                        selectList_offices.clear();
                                        officesNew.clear();
                                        for (int j = 0; j < filepaths.size(); j++) {
                                            String pic = filepaths.get(j);
                                            if (StringUtil.isEmpty(pic)) continue;
                                            LocalMedia lM = new LocalMedia();
                                            lM.setCompressPath(pic);
                                            lM.setPath(pic);
                                            selectList_offices.add(lM);
                                            officesNew.add(pic);
                                            uploadedPaths.put(pic, pic);
                                        }
                                    }
                                    // Only the refresh is needed here: the adapter was given
                                    // selectList_offices in initWidget, and this branch refills
                                    // that same list in place.
                                    adapter_offices.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ToastUtil.showToast(AttestationThreeHeartActivity.this, bean.message);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse resp) {
                    ProgressUtil.dismissProgressDialog();
                    Toast.makeText(AttestationThreeHeartActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 资质类别
     */
    private void setZzType(int type) {
        mOptionsItems = new ArrayList<>();
        mOptionsItems.add("心理咨询师一级");
        mOptionsItems.add("心理咨询师二级");
        mOptionsItems.add("心理咨询师三级");

        pvOptions = new OptionsPickerBuilder(AttestationThreeHeartActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String content = mOptionsItems.get(options1);
                if (options1 == 0) {
                    zZType = 1;
                } else if (options1 == 1) {
                    zZType = 2;
                } else if (options1 == 2) {
                    zZType = 3;
                }
                tv_type_name.setText(content);
            }
        }).build();
        pvOptions.setPicker(mOptionsItems);
        if (type != 0) {
            pvOptions.setSelectOptions(type - 1);
        }
    }

    /**
     * 选择发证日期
     */
    private void setBeginTime() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January. The range runs from 1900 to the
        // current moment, so a future issue date cannot be picked.
        startDate.set(1900, 0, 1);
        // Only year, month and day are shown. The chosen date is stored in begin_time through
        // getTime and shown in darker text.
        TimePickerView pvStartTime = new TimePickerBuilder(AttestationThreeHeartActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                book_lable_date1.setTextColor(Color.parseColor("#ff333333"));
                begin_time = getTime(date);
                book_lable_date1.setText(begin_time);
            }
        })
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvStartTime.show();
    }

    /**
     * Formats the date as a zero-padded year-month-day in the default time zone. This is the form
     * sent as certificateTime.
     */
    private String getTime(Date date) {
        //可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in setContentLayout, so EventBus does not keep a reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
