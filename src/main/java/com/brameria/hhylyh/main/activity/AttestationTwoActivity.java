/*
 * Collects an ID number and one uploaded photo for each card side, then starts the next step with
 * everything collected. Picking a side launches the picture selector with that side's request
 * code. onActivityResult previews the image, empties that side's list and uploads the file, and
 * only a successful upload puts the returned address into the list, which next() requires to be
 * non-empty. The activity registers on EventBus after its views are set up and unregisters in
 * onDestroy, so the "two" event can close it.
 */
package com.brameria.hhylyh.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.utils.GsonUtil;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 认证第二步：身份证。填写身份证号，上传身份证正面和反面照片，然后进入第三步（执业证书）。
 * 前一步带来的 type（身份类型）、json（已填的资料）和 isFirst 原样转给第三步，另外带上
 * idCardListTrue（正面照片地址，按 filecode 1144 提交）、idCardListFalse（反面照片地址，按 filecode 1152 提交）和 idCard（身份证号）。
 * 心理咨询师、营养师、药剂师、理疗师（1008～1011）进入 AttestationThreeHeartActivity，其他身份进入 AttestationThreeActivity。
 * 第三步提交成功后发出 “two” 事件关闭本页。
 */
public class AttestationTwoActivity extends BaseActivity {

    /**
     * These request codes tell the two picker launches apart in onActivityResult, and any other
     * code is ignored there.
     */
    private static final int REQUEST_FRONT = 201;
    private static final int REQUEST_BACK = 202;

    private LinearLayout ll_left;
    private TextView tv_title;
    private EditText et_id_card;
    private ImageView iv_id_card_front;
    private ImageView iv_id_card_back;
    private Button bt_commit;

    /**
     * The identity type from the previous step. It is 0 when absent, which falls into the
     * AttestationThreeActivity branch.
     */
    private int type_code;
    private String json;
    private boolean isFirst;
    /** 上传成功后服务端返回的照片地址 */
    private final ArrayList<String> idCardListTrue = new ArrayList<>();
    /**
     * Cleared before each new upload of its side and appended to on success. next() only checks
     * that it is not empty.
     */
    private final ArrayList<String> idCardListFalse = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_attestation_two);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Missing extras default to type 0, null json and false, and they are passed on unchanged.
        type_code = getIntent().getIntExtra("type", 0);
        json = getIntent().getStringExtra("json");
        isFirst = getIntent().getBooleanExtra("isFirst", false);
    }

    @Override
    public void initView() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_id_card = (EditText) findViewById(R.id.et_id_card);
        iv_id_card_front = (ImageView) findViewById(R.id.iv_id_card_front);
        iv_id_card_back = (ImageView) findViewById(R.id.iv_id_card_back);
        bt_commit = (Button) findViewById(R.id.bt_commit);
        tv_title.setText("身份认证");
        ll_left.setOnClickListener(this);
        iv_id_card_front.setOnClickListener(this);
        iv_id_card_back.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Paired with the unregister in onDestroy. Without it the "two" event would never reach
        // isFinish.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_id_card_front:
                choosePic(REQUEST_FRONT);
                break;
            case R.id.iv_id_card_back:
                choosePic(REQUEST_BACK);
                break;
            case R.id.bt_commit:
                next();
                break;
        }
    }

    /**
     * 检查必填项，按顺序只提示第一个缺少的。
     */
    private void next() {
        String idCard = et_id_card.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            showToast("请输入身份证号");
            return;
        }
        if (idCardListTrue.isEmpty()) {
            showToast("请上传身份证正面照片");
            return;
        }
        if (idCardListFalse.isEmpty()) {
            showToast("请上传身份证反面照片");
            return;
        }
        // Example: type 1009 goes to AttestationThreeHeartActivity, while 1007 or 1012 goes to
        // AttestationThreeActivity.
        Class<?> next = (type_code == 1008 || type_code == 1009 || type_code == 1010 || type_code == 1011)
                ? AttestationThreeHeartActivity.class : AttestationThreeActivity.class;
        Intent intent = new Intent(this, next);
        intent.putExtra("type", type_code);
        intent.putExtra("json", json);
        intent.putExtra("isFirst", isFirst);
        // The address lists themselves travel, so a side whose upload is still running or has
        // failed has an empty list and is refused by the checks above.
        intent.putStringArrayListExtra("idCardListTrue", idCardListTrue);
        intent.putStringArrayListExtra("idCardListFalse", idCardListFalse);
        intent.putExtra("idCard", idCard);
        startActivity(intent);
    }

    /**
     * Gallery only, no camera, exactly one image. The request code comes back unchanged in
     * onActivityResult to mark the side.
     */
    private void choosePic(int requestCode) {
        PictureSelector.create(AttestationTwoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other requests leave both photos and both lists
        // unchanged.
        if (resultCode != RESULT_OK || (requestCode != REQUEST_FRONT && requestCode != REQUEST_BACK)) {
            return;
        }
        List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
        if (selected == null || selected.isEmpty()) {
            return;
        }
        String path = selected.get(0).getPath();
        boolean front = requestCode == REQUEST_FRONT;
        // The preview shows the local file before the upload finishes, so a shown image does not
        // mean the photo was uploaded; the list state decides that.
        Glide.with(this).load(new File(path)).into(front ? iv_id_card_front : iv_id_card_back);
        // 重新选择的照片替换原来的一张
        (front ? idCardListTrue : idCardListFalse).clear();
        upLoadPic(path, front);
    }

    /**
     * 上传一张照片，成功（code 0）后把返回的地址放进正面或反面的集合；失败时提示，照片需要重新选择。
     */
    private void upLoadPic(String picName, final boolean front) {
        showProgressDialog();
        // The endpoint is built from the app's configured service base at call time.
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/uploadFile";
        // The whole file is sent as an octet-stream part named "file", with the local path as its
        // filename.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(picName));
        MultipartBody body = new MultipartBody.Builder()
                .setType(MediaType.parse("multipart/form-data"))
                .addFormDataPart("file", picName, requestBody)
                .build();
        Request request = new Request.Builder().post(body).url(url).build();
        // OkHttp's enqueue callbacks run off the main thread, so both paths switch back with
        // runOnUiThread before touching the dialog, toasts or lists.
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showToast("照片上传失败，请重新选择");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the network thread because string() blocks and can be
                // consumed only once. A null body is handled below like a failed upload.
                final String result = response.body() == null ? null : response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        CommonBean bean = result == null ? null : GsonUtil.getGsonInfo().fromJson(result, CommonBean.class);
                        Log.i("devlog", "------上传身份证照片------" + result);
                        // Success needs code 0 and a non-empty data address. Otherwise this side's
                        // list stays empty and the user must pick the photo again.
                        if (bean != null && bean.code == 0 && !TextUtils.isEmpty(bean.data)) {
                            (front ? idCardListTrue : idCardListFalse).add(bean.data);
                        } else {
                            showToast("照片上传失败，请重新选择");
                        }
                    }
                });
            }
        });
    }

    /**
     * 第三步提交成功后关闭本页。
     */
    @Subscriber(tag = "two")
    public void isFinish(boolean b) {
        // The boolean payload is ignored, so any "two" event closes the page.
        finish();
    }
}
