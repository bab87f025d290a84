/*
 * First step of account cancellation: shows the signed-in mobile number masked and, on the next
 * button, asks the server for the account balance. The balance decides the route. Exactly zero
 * opens LogoutPhoneCheckActivity with the mobile number for SMS confirmation, and any other value
 * opens LogoutFailActivity. The balance call runs on the shared OkHttp client off the main thread,
 * and its callbacks post every UI change back with runOnUiThread. The agreement row opens a web
 * page in WebActivityForHome.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.login.bean.BalanceReturnResult;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.StatusBarUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** 账号注销流程 */
public class LogoutActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Defaults to an empty string, so initView still has a value to mask when no user info is
     * loaded.
     */
    private String mobile = "";
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_logout);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#548AFF"));
        // Listeners are attached before the user-info check, so the back, next and agreement rows
        // still respond when the early return is taken. This hook needs the ButterKnife views to
        // be bound already.
        ll_left.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        llAgree.setOnClickListener(this);
        if (SoftApplication.softApplication.getUserInfo() == null) {
            return;
        }
        mobile = SoftApplication.softApplication.getUserInfo().mobile;

    }

    @Override
    public void initView() {
        String phone = StringUtil.getEncryptPhone(mobile);
        tvPhone.setText(String.format("将%s所绑定的账号注销", phone));
        tv_title.setText("注销账号");
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_next:
                // Skips the request when NoDoubleClickUtils reports a repeat tap, so a burst of
                // taps does not start several balance checks.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    getIsLogout();
                }
                break;
            case R.id.ll_agree:
                Intent intent = new Intent(this, WebActivityForHome.class);
                intent.putExtra("webInfo", "https://portal.example/cancellation");
                startActivity(intent);
                break;
        }
    }

    //判断是否可以注销，余额等于0的时候有权注销
    private void getIsLogout() {
        // Without user info there is no staff id or type for the query, so the tap does nothing.
        if (SoftApplication.softApplication.getUserInfo() == null) {
            return;
        }
        // The balance is looked up by owner. ownerType takes the user's stafftype and ownerId
        // takes the staffid, both appended to the new_service base URL.
        Request request = new Request.Builder()
                .url(SoftApplication.softApplication.getAppInfo().new_service + "/hisuc/balance?ownerType=" + SoftApplication.softApplication.getUserInfo().stafftype + "&ownerId=" + SoftApplication.softApplication.getUserInfo().staffid)
                .get().build();
        // enqueue runs both callbacks on an OkHttp worker thread, which is why each of them
        // switches to the UI thread before showing anything.
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(LogoutActivity.this, "请求失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result;
                try {
                    // The body is read here on the worker thread because string() does blocking
                    // I/O. If reading fails, the tap ends silently with no toast.
                    result = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("devlog", "------是否可注销---成功----===" + result);
                            BalanceReturnResult balanceReturnResult = GsonUtil.getGsonInfo().fromJson(result, BalanceReturnResult.class);
                            // Only code 200 counts as success; any other code toasts the server's
                            // msg. A success with no data object does nothing.
                            if (balanceReturnResult.getCode() == 200) {
                                BalanceReturnResult.DataBean dataBean = balanceReturnResult.getData();
                                if (dataBean != null) {
                                    // Exact comparison with 0.0: any other balance, for example
                                    // 0.01, goes to LogoutFailActivity instead.
                                    if (dataBean.getBalance() == 0.0) {
                                        Intent intent = new Intent(LogoutActivity.this, LogoutPhoneCheckActivity.class);
                                        intent.putExtra("mobile", mobile);
                                        startActivity(intent);
                                    } else {
                                        startActivity(new Intent(LogoutActivity.this, LogoutFailActivity.class));
                                    }
                                }
                            } else {
                                ToastUtil.showToast(LogoutActivity.this, balanceReturnResult.getMsg());
                            }


                        } catch (Exception e) {
                            // Malformed JSON, or a null parsed result, lands here and is only
                            // printed, leaving the screen unchanged.
                            e.printStackTrace();

                        }

                    }
                });
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
    }
}
