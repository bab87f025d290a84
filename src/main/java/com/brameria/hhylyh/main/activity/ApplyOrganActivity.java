/*
 * Shows an organization's logo, name and member count, looked up by a clinic id passed in the
 * launching Intent, and lets the signed-in user ask to join it. dealLogicBeforeInitView reads the
 * id, initView finds the views and wires clicks, and dealLogicAfterInitView starts the GET. Both
 * requests run asynchronously on OKHelper2's OkHttp client behind a progress dialog, and their
 * results reach the UI through runOnUiThread. A join attempt that gets an HTTP-success response
 * ends in a dialog whose button closes the activity.
 */
package com.brameria.hhylyh.main.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.bean.ApplyOrgan;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.bean.MessageInfoBean;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.OKHelper2;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.GsonUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApplyOrganActivity extends BaseActivity {

    /**
     * Intent extra key under which callers such as AddToMyCollectionActivity pass the clinic id.
     */
    public static final String CLINICID = "clinicId";
    public TextView tv_title;
    public ImageView iv_back, iv_logo;
    public TextView tv_organ_name;
    public TextView tv_peopel_num;
    public TextView btn_apply;
    private String clinicId;
    /**
     * Holds the last organization name displayed by setOrganInfo.
     */
    private String origin_name;


    @Override
    public void  setContentLayout() {
        setContentView(R.layout.activity_apply_organ);
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        tv_organ_name = (TextView) findViewById(R.id.tv_organ_name);
        tv_peopel_num = (TextView) findViewById(R.id.tv_peopel_num);
        btn_apply = (TextView) findViewById(R.id.btn_apply);


        tv_title.setText("申请加入机构");

        // The activity itself is the click listener for both views.
        iv_back.setOnClickListener(this);
        btn_apply.setOnClickListener(this);
    }
    @Override
    public void dealLogicBeforeInitView() {
        // Null when the extra is absent. Loading is then skipped, but tapping apply still submits
        // a null clinicId.
        clinicId = getIntent().getStringExtra(CLINICID);
    }
    @Override
    public void dealLogicAfterInitView() {
        if(clinicId!=null){
            //获取机构信息
            getOrganNet(clinicId);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_apply:
                //申请加入机构
                 String accountid = SoftApplication.softApplication.getUserInfo().accountid;
                 String mobile = SoftApplication.softApplication.getUserInfo().mobile;
                String name = SoftApplication.softApplication.getUserInfo().name;
                // Account id, name and mobile come from the app-wide user info, and the position
                // id is always "0".
                addOrganNet(accountid, clinicId, name, mobile, "0");

                break;
            default:
                break;
        }
    }

    /**
     * 获取机构信息
     *
     * @param clinicId
     */
    private void getOrganNet(String clinicId) {
        // The dialog is dismissed in both callbacks, so it is removed whether the request fails or
        // gets a response.
        ProgressUtil.showProgressDialog("加载中...", this);
        // The clinic id is appended to the query string as is, without URL encoding.
        String organUrl = SoftApplication.softApplication.getAppInfo().yijiabaoService + "/personnel/clinic/clin-clinic/getClinicNumber?clinicId=" + clinicId;
        Log.e("getOrganNet", organUrl);
        //定义请求参数
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put(ApplyOrganActivity.CLINICID, clinicId);
            Request request = new Request
                    .Builder()
                    .url(organUrl)//请求的url
                    .get()
                    .build();
            // enqueue delivers both callbacks on an OkHttp worker thread, which is why every view
            // update below is posted with runOnUiThread.
            OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override

                /**
                 * 用于信息获取失败时调用
                 *
                 * @param call
                 * @param e
                 */
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressUtil.dismissProgressDialog();
                            ToastUtil.showToast(ApplyOrganActivity.this, "加载失败，请检查网络");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // On a non-2xx status the dialog is closed but no message is shown; the body
                    // is only closed.
                    ProgressUtil.dismissProgressDialog();
                    //需要在主线程更新UI
                    if (response.isSuccessful()) {
                        // The body is read here on the worker thread. string() consumes and closes
                        // it, so it can be read only once.
                        final String string = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("getClinicNumber", string);

                                ApplyOrgan applyOrgan = GsonUtil.getGsonInfo().fromJson(string, ApplyOrgan.class);
                                // A code of 0 marks success, and the logo, name and count then go
                                // to setOrganInfo; any other code shows the server's message as a
                                // toast.
                                if (applyOrgan.code == 0) {
                                    setOrganInfo(applyOrgan.data.logo, applyOrgan.data.name, applyOrgan.data.count);
                                } else {
                                    ToastUtil.showToast(ApplyOrganActivity.this, applyOrgan.message);
                                }
                            }
                        });
                    } else {
                        // Closing the response releases its connection when the body is never
                        // read.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            // Only errors raised while building the request land here; network errors arrive later
            // in onFailure.
            e.printStackTrace();
        }
    }

    /**
     * 申请加入机构
     *
     * @param accountId
     * @param clinicId
     * @param name
     * @param mobile
     * @param positionId
     */
    private void addOrganNet(String accountId, String clinicId, String name, String mobile, String positionId) {
        ProgressUtil.showProgressDialog("加载中...", this);
        //请求地址
        String addOrganUrl = SoftApplication.softApplication.getAppInfo().yijiabaoService + "/personnel/personnel/at-audit-applyfor/submitAuditApplyfor";
        //定义请求参数
        try {
            // The five fields are serialized by fastjson's toString into the JSON request body.
            JSONObject parameters = new JSONObject();
            parameters.put("accountId", accountId);
            parameters.put("clinicId", clinicId);
            parameters.put("name", name);
            parameters.put("mobile", mobile);
            parameters.put("positionId", positionId);


            // Without a charset in the media type, OkHttp encodes the string as UTF-8.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), parameters.toString());
            Request request = new Request
                    .Builder()
                    .url(addOrganUrl)//请求的url
                    .post(body)
                    .build();
            OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override

                /**
                 * 用于信息获取失败时调用
                 *
                 * @param call
                 * @param e
                 */
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressUtil.dismissProgressDialog();
                            ToastUtil.showToast(ApplyOrganActivity.this, "申请失败，请检查网络");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ProgressUtil.dismissProgressDialog();
                    //需要在主线程更新UI
                    if (response.isSuccessful()) {
                        final String string = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("zhuds", "======string=========" + string);
                                MessageInfoBean messageInfoBean = GsonUtil.getGsonInfo().fromJson(string, MessageInfoBean.class);
                                // On a non-zero code the server message appears twice, once as a
                                // toast and once in the dialog. Either way, pressing the dialog
                                // button closes the screen.
                                if (messageInfoBean.code == 0) {
                                    //加入成功就显示弹窗
                                    showDialog("您好，已申请成功，请耐心等待管理员审核");
                                } else {
                                    ToastUtil.showToast(ApplyOrganActivity.this, messageInfoBean.message);
                                    showDialog(messageInfoBean.message);
                                }
                            }
                        });
                    } else {
                        // For an HTTP error status no dialog appears, so the screen stays open and
                        // the button can be pressed again.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * A null logo keeps the layout's default image, and a null name keeps the previous text. The
     * count is always written, e.g. 12 gives "(共12人)".
     */
    private void setOrganInfo(String logo, String name, int count) {
        if (logo != null) {
            // Circle-crops the logo before loading it into iv_logo.
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(this).load(logo).apply(options).into(iv_logo);
        }
        if (name != null) {
            origin_name=name;
            tv_organ_name.setText(name);
        }
        tv_peopel_num.setText("(共" + count + "人)");
    }

    private void showDialog(String content){
        final Dialog dlg = new Dialog(this, R.style.dialog_cancle_order);

        View view = View.inflate(this, R.layout.activity_dialog_single_common, null);
        dlg.setContentView(view);


        // Outside touches do not close the dialog, so the button is the intended way out. The back
        // key can still dismiss it without finishing the activity, because cancelable is left at
        // its default.
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The fixed 320 by 180 dp size is converted to pixels for the current screen density.
        lp.width = DisplayUtil.dip2px(this, 320);
        lp.height = DisplayUtil.dip2px(this, 180);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);


        TextView tv_cotent = view.findViewById(R.id.tv_cotent);
        tv_cotent.setText(content);
        Button tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setText("确定");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                dlg.dismiss();
                finish();
            }
        });

        dlg.show();
    }

}
