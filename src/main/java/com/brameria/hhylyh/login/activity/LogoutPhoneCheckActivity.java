/*
 * Second step of account cancellation: confirms the request with an SMS code, then asks the server
 * to cancel the account. Tapping the get-code control first opens an image captcha through
 * WordCaptchaHelper. Its verification result is sent with the mobile number to request the SMS,
 * and a successful send starts a 60-second countdown that locks the control. Tapping commit checks
 * the typed code locally, posts it with the stored user token, and on success opens
 * LogoutSuccessActivity. The helper must be created in dealLogicAfterInitView before any click
 * reaches onClickEvent.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.bean.CodeBean;
import com.brameria.hhylyh.login.helper.WordCaptchaHelper;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;
import com.oasis.imagecaptcha.widget.WordCaptchaDialog;

import java.util.HashMap;
import java.util.Map;

/** 注销验证码页面 */
public class LogoutPhoneCheckActivity extends BaseActivity {
    private static final String TAG = "LogoutPhoneCheckActivity";
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.btn_get_check_code)
    public TextView btn_get_check_code;
    @BindView(R.id.et_check_code)
    public EditText et_check_code;
    @BindView(R.id.btn_commit)
    public Button btn_commit;
    @BindView(R.id.tv_logout_desc)
    public TextView tv_logout_desc;

    private String mobile;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_phone_check);
    }


    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        // The number comes from the application's current user info, not from the "mobile" extra
        // that LogoutActivity passes, so user info must be loaded here.
        mobile = softApplication.getUserInfo().mobile;
        ll_left.setOnClickListener(this);
        btn_get_check_code.setOnClickListener(this);
        btn_commit.setOnClickListener(this);

    }

    @Override
    public void initView() {
        String phone = StringUtil.getEncryptPhone(mobile);
        tv_phone.setText(phone);
        tv_title.setText("注销账号");
        tv_logout_desc.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealLogicAfterInitView() {
        // 图形验证通过后发送短信验证码
        wordCaptchaHelper = new WordCaptchaHelper(this);
        // The listener receives the captcha verification string, and passing it to
        // sendVerificationCode is what lets the SMS request go out. The dialog is hidden right
        // after the request starts, before its reply arrives.
        wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String result) {
                sendVerificationCode(mobile, result);
                wordCaptchaHelper.hide();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_get_check_code:
                //弹出图形验证码
                wordCaptchaHelper.getImageCaptcha(mobile);
                break;
            case R.id.btn_commit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    checkCodeNet(mobile, et_check_code.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Assigned in dealLogicAfterInitView and null until then.
     */
    private WordCaptchaHelper wordCaptchaHelper;

    private void sendVerificationCode(String mobile, String captchaVerification) {
        String path = SoftApplication.softApplication.getAppInfo().yijiabaoService + "/personnel/person/message/send";
        try {
            Map<String, String> map;
            map = new HashMap<String, String>();
            map.put("mobile", mobile);
            map.put("phone", mobile);  //参数不统一
            map.put("captchaVerification", captchaVerification);
            map.put("functionType", "LOGOUT");
            // JSON POST whose reply text arrives in getExtra. A null response or a null extra is
            // dropped without any feedback.
            NetExecutor.getInstance().jsonRequestPost(path, null, map, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    if (response == null || response.getExtra() == null)
                        return;
                    String netContent = (String) response.getExtra();

                    CodeBean codeBean = GsonUtil.getGsonInfo().fromJson(netContent, CodeBean.class);
                    // Code 0 means the SMS was sent: a toast confirms it and the countdown starts.
                    // Any other code shows the server message and leaves the control usable.
                    if (codeBean.code == 0) {
                        ToastUtil.showToast(getApplicationContext(), Constants.ALLREADY_SEND_SMS_CODE);
                        timer.start();
                    } else {
                        ToastUtil.showToast(LogoutPhoneCheckActivity.this, codeBean.message);
                    }
                }

                @Override
                public void onNetError(BaseNetResponse error) {
                    // On a network or server failure, only a generic toast is shown. The countdown
                    // does not start, so the user can retry at once.
                    Toast.makeText(LogoutPhoneCheckActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送验证码显示到界面上
     **/
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division; for example, 42700 ms left shows 42s.
            // The control is disabled on every tick so it cannot be tapped during the countdown.
            btn_get_check_code.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            btn_get_check_code.setTextColor(Color.parseColor("#BBBBBB"));
            btn_get_check_code.setEnabled(false);
            btn_get_check_code.setClickable(false);
        }

        @Override
        public void onFinish() {
            // After 60 seconds the control is re-enabled with its original label and color.
            btn_get_check_code.setEnabled(true);
            btn_get_check_code.setClickable(true);
            btn_get_check_code.setText("发送验证码");
            btn_get_check_code.setTextColor(Color.parseColor("#548AFF"));
        }
    };


    /**
     * 验证验证码
     *
     * @param checkCode
     */
    private void checkCodeNet(String phone, String checkCode) {
        final String strCheckCode = et_check_code.getText().toString().trim();
        // An empty field is rejected first. A code shorter than 4 characters, for example "123",
        // gets the wrong-code toast, and any code of 4 or more characters goes to the server
        // unchanged.
        if (!StringUtil.isNotNull(strCheckCode)) {
            ToastUtil.showToast(this, "验证码不能为空");
            return;
        } else if (strCheckCode.length() < 4) {
            ToastUtil.showToast(this, "请输入正确的验证码");
            return;
        }
        logoutAccount(strCheckCode);
    }

    private void logoutAccount(String code) {
        ProgressUtil.showProgressDialog("注销中...", this);
        String path = SoftApplication.softApplication.getAppInfo().new_service + "/personnel/person/per-person-account/logOutAccount";
        try {
            Map<String, String> map = new HashMap<>();
            map.put("phone", mobile);
            map.put("code", code);
            // The stored user token goes into the Authorization header as is, with no scheme
            // prefix added here.
            String userTokenValue = SharedPrefHelper.getInstance().getUserToken();
            HashMap<String, String> headersMap = new HashMap<String, String>();
            headersMap.put("Authorization", userTokenValue);

            NetExecutor.getInstance().formRequest(0, path, headersMap, map, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    // The dialog is dismissed and the keyboard hidden before the null check, so
                    // the dialog closes even when the reply is empty.
                    ProgressUtil.dismissProgressDialog();
                    hideKeyboard();
                    if (response == null || response.getExtra() == null)
                        return;

                    String netContent = (String) response.getExtra();
                    Log.i(TAG, "=========注销成功==========" + netContent);
                    CommonBean netResponseBean = GsonUtil.getGsonInfo().fromJson(netContent, CommonBean.class);
                    // Code 0 means the account was cancelled, and LogoutSuccessActivity takes
                    // over. This screen is not finished, but the success screen starts
                    // LoginActivity in a cleared task when it is left.
                    if (netResponseBean.code == 0) {
                        startActivity(new Intent(LogoutPhoneCheckActivity.this, LogoutSuccessActivity.class));
                    } else {
                        ToastUtil.showToast(LogoutPhoneCheckActivity.this, netResponseBean.message);
                    }
                }

                @Override
                public void onNetError(BaseNetResponse error) {
                    ProgressUtil.dismissProgressDialog();
                    Toast.makeText(LogoutPhoneCheckActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick no longer writes to this screen's views after it is
        // destroyed.
        timer.cancel();
    }
}
