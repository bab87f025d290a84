/*
 * Lets the user pick up to nine images, compresses each one with Luban and uploads it, then
 * submits a title with the comma-joined server values as an honor record. The picked image's local
 * path links the stages: compressedSources maps the uploaded compressed file back to it,
 * uploadedImages maps it to its server value, and selectListNew is rebuilt from the adapter's
 * list. Uploads run concurrently and may finish in any order; the commit button only uses values
 * that have already come back. The intent's type extra picks both the screen title and the honor
 * type sent.
 */
package com.brameria.hhylyh.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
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
import com.brameria.hhylyh.util.ToastUtil;
import com.google.common.base.Joiner;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.adapter.GridImagePicAdapter;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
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
import java.util.ArrayList;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddCertificataActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.bt_commit)
    public Button bt_commit;
    @BindView(R.id.et_title)
    public EditText et_title;

    private GridImagePicAdapter adapter;
    /**
     * Used both as the grid's limit and as the picker's maximum selection.
     */
    private static final int MAX_PHOTO = 9;
    /**
     * Picker results; handed back to the picker as its preselection so earlier picks stay checked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Server values in adapter order, for finished uploads only; commit requires at least one.
     */
    private List<String> selectListNew = new ArrayList<>();

    /**
     * Server values keyed by the picked image's local path, and local paths keyed by the
     * compressed file path that is uploaded.
     */
    private Map<String, String> uploadedImages = new HashMap<>();
    /**
     * Entries in both maps are only added or overwritten, never removed; which ones count is
     * decided by the paths currently in the adapter.
     */
    private Map<String, String> compressedSources = new HashMap<>();

    /**
     * Walks adapter.list in order and keeps the server value of each path that has one. For paths
     * a, b, c where only a and c have finished uploading, the result is [value of a, value of c].
     */
    private void rebuildSelectListNew() {
        selectListNew.clear();
        for (int i = 0; i < adapter.list.size(); i++) {
            String value = uploadedImages.get(adapter.list.get(i).getPath());
            if (value != null) {
                selectListNew.add(value);
            }
        }
    }

    private String type;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_certificata);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // CERTIFICATE_TAG selects the certificate title and honor type 1; any other value selects
        // the academic activity title and type 2.
        type = getIntent().getStringExtra("type");
        ll_left.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        if (type.equals("CERTIFICATE_TAG")) {
            tv_title.setText("证书展示");
        } else {
            tv_title.setText("学术活动");
        }
        ll_left.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealLogicAfterInitView() {
        initWidget();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.bt_commit:
                // Checks the title first, then that at least one upload has returned; images still
                // uploading at this moment are not part of the submission.
                String title = et_title.getText().toString().trim();
                if (!StringUtil.isNotNull(title)) {
                    ToastUtil.showToast(AddCertificataActivity.this, "请输入标题");
                    return;
                }
                if (selectListNew.size() < 1) {
                    ToastUtil.showToast(AddCertificataActivity.this, "请选择图片");
                    return;
                }
                submit(selectListNew, title);

                break;


            case R.id.ll_left:
                finish();
                break;
        }
    }

    /**
     * 初始化
     */
    private void initWidget() {
//LayoutManager 宫格布局
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // Three columns, scrolling vertically.
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImagePicAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(MAX_PHOTO);
        mRecyclerView.setAdapter(adapter);
        adapter.setDeletedeListenerr(new GridImagePicAdapter.DeletedeListener() {
            @Override
            public void delete() {

                // After a delete, the list is rebuilt from the server values of the remaining images.
                Log.i("zhuds", "=========删除照片成功========" + adapter.list.size());
                rebuildSelectListNew();
            }
        });

    }

    /**
     * Shows an explanation dialog, asks for storage write permission and dismisses the dialog
     * whatever the answer; only a granted permission opens the picker.
     */
    private GridImagePicAdapter.onAddPicClickListener onAddPicClickListener = new GridImagePicAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            final Dialog permissionDialog = DialogUtil.showPermissionDialog(AddCertificataActivity.this, getString(R.string.permission_storage));


            // requestEach emits one Permission per requested name, so accept runs once here.
            new RxPermissions(AddCertificataActivity.this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            permissionDialog.dismiss();
                            if (permission.granted) {

                                addPic();
                            } else {
                                Toast.makeText(AddCertificataActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    };

    /**
     * Opens the gallery for images only, with no camera, one to nine multiple picks and four per
     * row, preselecting the current selection.
     */
    private void addPic() {
        PictureSelector.create(AddCertificataActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isCamera(false)//是否开启相机
                .maxSelectNum(MAX_PHOTO)   //最多选几张 默认9
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// PictureConfig.MULTIPLE 多选   or  PictureConfig.SINGLE单选
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is handled; a cancelled picker leaves the current images and
        // values unchanged.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {

                    // The picker returns the full selection because of selectionMedia, so every
                    // image is uploaded again. URLs are kept in selection order.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Cleared at once, so until the new uploads return, the commit check sees no
                    // images.
                    selectListNew.clear();
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < selectList.size(); i++) {
                        Log.i("zhuds", "=========selectList=======" + selectList.get(i).getPath());
                        // Each image starts its own compress-and-upload chain; code 1 marks an
                        // upload whose result is recorded.
                        uploadHeader(selectList.get(i).getPath(), 1);
                    }


                }
                break;


        }
    }

    /**
     * Compresses the image at path, remembers which picked image the compressed file came from,
     * then uploads the compressed file, passing code through.
     */
    public void uploadHeader(final String path, final int code) {

        // A compression error is reported to the user, and that image never reaches selectListNew.
        Luban.with(this)
                .load(path)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String fileAbsolutePath = file.getAbsolutePath();
                        Log.i("zhuds", "=======onSuccess======" + fileAbsolutePath);
                        // Recorded before the upload starts so the mapping is there when the
                        // response arrives.
                        compressedSources.put(fileAbsolutePath, path);
                        upLoadPic(fileAbsolutePath, code);

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(AddCertificataActivity.this, "图片上传失败");
                    }
                }).launch();


    }

    /**
     * Posts the file as a single multipart part named file, with the full local path as its file
     * name, and applies the response on the UI thread.
     */
    public void upLoadPic(final String inputPath, final int code) {
        String path = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/uploadFile";
        MediaType mediaType = MediaType.parse("multipart/form-data");
        RequestBody imgFileBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(inputPath));
        RequestBody requestBody = new MultipartBody.Builder().setType(mediaType)
                .addFormDataPart("file", inputPath, imgFileBody)
                .build();
        final Request request = new Request.Builder().post(requestBody).url(path).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("zhuds", "------上传图片接口失败------===");
                AddCertificataActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(AddCertificataActivity.this, "图片上传失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the OkHttp thread, since string() does I/O; parsing and the
                // map update run on the UI thread, where selectListNew is also read.
                final String res = response.body().string();
                AddCertificataActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A body that does not parse as CommonBean lands in the catch, so that
                        // image gets no server value and submit leaves it out.
                        try {
                            CommonBean livingTagData = GsonUtil.getGsonInfo().fromJson(res, CommonBean.class); //这里已经把response的字符串转为bean对象
                            Log.i("zhuds", "------上传图片接口---成功----===" + res);
                            if (code == 1 && livingTagData.data != null) {
                                // Maps the compressed path back to the picked path the adapter
                                // holds; for a picked /a.jpg compressed to /c/x.jpg with data u1,
                                // uploadedImages gets /a.jpg → u1.
                                uploadedImages.put(compressedSources.get(inputPath), livingTagData.data);
                                rebuildSelectListNew();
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
     * Joins the values with commas, so [u1, u2] becomes u1,u2, and posts them with the user's
     * account, staff id and staff type, the title and the honor type.
     */
    private void submit(List<String> list, String titile) {
        showProgressDialog();
        String imageUrl = Joiner.on(",").join(list);


        String path = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/perPersonHonor/createHonor";
        try {
            JSONObject obj = new JSONObject();
            obj.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            obj.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            obj.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
//            1 证书展示 2  学术活动 3 任职时间
            if (type.equals("CERTIFICATE_TAG")) {
                obj.put("honorCredentialType", "1");
            } else {
                obj.put("honorCredentialType", "2");

            }
            obj.put("honorTitle", titile);
            obj.put("honorImg", imageUrl);

            NetExecutor.getInstance().jsonRequestPost(path, null, obj.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse baseResponse) {
                    dismissProgressDialog();
                    // With no response or no extra, only the progress dialog is closed and nothing
                    // is shown.
                    if (baseResponse != null && baseResponse.getExtra() != null) {
                        String res = (String) baseResponse.getExtra();
                        CommonBean livingTagData = GsonUtil.getGsonInfo().fromJson(res, CommonBean.class);
                        // Code 0 means the record was added and the screen closes; otherwise the
                        // server's message is shown and the screen stays open.
                        if (livingTagData.code == 0) {
                            ToastUtil.showToast(AddCertificataActivity.this,"添加成功");

                            finish();
                        } else {
                            ToastUtil.showToast(AddCertificataActivity.this,livingTagData.message);
                        }

                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseNetResopnse) {
                    dismissProgressDialog();
                    Toast.makeText(AddCertificataActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
