/*
 * Registers a user by phone number in two server round trips. Tapping send checks the phone and
 * shows a word captcha. The captcha result triggers sendNewCaptcha, which requests an SMS code,
 * sets isSendCode and starts a 60-second countdown that disables the send button. Tapping register
 * requires the agreement checkbox, validates the phone and code, and refuses unless a code was
 * sent; newcheckCaptcha then submits phone, code and invite value. On success it stores the
 * account id and phone, identifies the user for analytics and opens the main screen.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.bean.LoginInfo;
import com.brameria.hhylyh.login.helper.WordCaptchaHelper;
import com.brameria.hhylyh.login.parser.NewSendCodeRequest;
import com.brameria.hhylyh.login.request.NewCodeCheckRequest;
import com.brameria.hhylyh.login.response.GetSmsCodeResponse;
import com.brameria.hhylyh.main.activity.FirstMainActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.statistics.ZhugeHelper;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.utils.PublicWay;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.VerifyCheck;
import com.oasis.imagecaptcha.widget.WordCaptchaDialog;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity {

    private EditText mMobileEt, mVfCodeEt, mRecommendPhoneEt;
    private TextView mVfCodeTv;
    private TextView tv_register;
    private String useinvitecode;
    /**
     * Filled by dealSubmit just before newcheckCaptcha reads it into the request.
     */
    String vfcodeString;
    private EditText et_recommend_phone;
    private LinearLayout back_button;
    private CheckBox cbCheckBox;
    private TextView tv_agreement;
    /**
     * Filled by dealSubmit; it is used for the registration request, the stored phone number and
     * the result extras in onActivityResult.
     */
    private String mobileString;

    private MyTimerTask myTimerTask;
    private Timer timer;
    /**
     * Seconds left in the resend countdown. Each timer tick decrements it, and stop() puts it back
     * to 60.
     */
    private int recLen = 60;
    private LoginInfo loginInfo = new LoginInfo();
    private final int TO_REGISTERNEXT_ACTIVITY_CODE = 1001;
    /**
     * Becomes true only after the server accepts a send-code request, and dealSubmit refuses to
     * register while it is false. Nothing here sets it back to false.
     */
    private boolean isSendCode = false;
    private static int AUTH = 1;
    private String passwordString;

    /**
     * Shows the word captcha; its result listener, set in dealLogicAfterInitView, sends the SMS
     * request.
     */
    private WordCaptchaHelper wordCaptchaHelper;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_register);
        dealBack(this);
        showTitle(this, R.string.register_title);
    }

    @Override
    public void dealLogicBeforeInitView() {
        PublicWay.activityList.add(this);
    }

    @Override
    public void initView() {
        mMobileEt = (EditText) findViewById(R.id.et_mobile);
        mVfCodeEt = (EditText) findViewById(R.id.et_verification_code);
        mRecommendPhoneEt = (EditText) findViewById(R.id.et_recommend_phone);
        mVfCodeTv = (TextView) findViewById(R.id.tv_send_verification_code);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_register.setOnClickListener(this);
        // This is the same view as mVfCodeTv, and dealLogicAfterInitView sets its listener again.
        findViewById(R.id.tv_send_verification_code).setOnClickListener(this);
        // Looks up the same view as mRecommendPhoneEt; newcheckCaptcha reads the invite value
        // through this field.
        et_recommend_phone = (EditText) findViewById(R.id.et_recommend_phone);
        cbCheckBox = (CheckBox) findViewById(R.id.cb_check_box);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        tv_agreement.setText(getSpannableStringBuilder());
        // Without LinkMovementMethod, the ClickableSpans in the agreement text would not receive
        // taps.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the agreement line with two coloured, tappable titles, each opening its protocol page
     * in the in-app web screen. The offsets are hard-coded against the literal text, so changing
     * the text means recounting them.
     */
    private SpannableStringBuilder getSpannableStringBuilder() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("注册即代表您已同意《注册协议》及《隐私协议》");
        // In the 22-character text, indices 9 to 14 (end 15 is exclusive) hold the first bracketed
        // title including both brackets. Index 15, the joining character, stays uncoloured.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52A2ED")), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Range 16 to length(), which is 22, covers the second bracketed title through the end of
        // the text.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52A2ED")), 16, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //监听
        ClickableSpan zhuceClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebActivityForHome.class);
                // The page URL is the app info's dn_video base plus a fixed path. ifNavigation is
                // passed as the string "0", not as a number.
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/protocol/doctorregister");
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the colour given by the foreground span but removes the default link
                // underline.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan yinsiClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/protocol/medicagreement");
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // The clickable ranges match the colour ranges exactly, so the tap area is the coloured
        // text.
        spannableStringBuilder.setSpan(zhuceClickableSpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(yinsiClickableSpan, 16, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public void dealLogicAfterInitView() {
        mVfCodeTv.setOnClickListener(this);
        wordCaptchaHelper = new WordCaptchaHelper(this);
        wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String captchaVerification) {
                // Sends the SMS request first, then hides the captcha dialog.
                sendNewCaptcha(captchaVerification);
                wordCaptchaHelper.hide();
            }
        });

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                // The agreement checkbox is checked before any field validation runs.
                if (cbCheckBox.isChecked()) {
                    dealSubmit();
                } else {
                    ToastUtil.showToast(this, "请阅读并勾选协议");
                }
                break;
            case R.id.tv_send_verification_code:
                Editable text = mMobileEt.getText();
                // A null Editable is turned into null, so isNull gives the same "enter phone"
                // prompt as an empty field.
                String inputPhone = text == null ? null : text.toString().trim();
                if (StringUtil.isNull(inputPhone)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!StringUtil.isPhoneNum(inputPhone)) {
                    showToast("手机号格式不对");
                    return;
                }
                // The captcha is shown only after the phone passes both checks; the helper
                // receives the phone field itself.
                wordCaptchaHelper.getImageCaptcha(mMobileEt);
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }

    /**
     * Submits the registration using mobileString and vfcodeString as captured by dealSubmit, the
     * trimmed invite field, and the same "1005" value used when the code was requested.
     */
    private void newcheckCaptcha() {
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        }
        showProgressDialog();
        // This local shadows the useinvitecode field filled from the send-code response. The
        // request sends what is typed on screen, not the server's value.
        String useinvitecode = et_recommend_phone.getText().toString().trim();
        com.brameria.hhylyh.util.StringUtil.isNullOrEmpty(useinvitecode);
        getNetWorkDate(RequestMaker.getInstance().getNewcheckCaptchaRequest(new NewCodeCheckRequest(mobileString, vfcodeString, "1005", useinvitecode)),
                new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
                    @Override
                    public void onComplete(SubBaseResponse result, String resultString) {
                        dismissProgressDialog();
                        // A null result gets a generic error toast; a non-zero code shows the
                        // server's own message.
                        if (result != null) {
                            if (result.code == 0) {
                                // The account id is written only when present, so a stored id
                                // survives a response that lacks one.
                                if (result.accountid != null) {
                                    sharedp.setAccountId(result.accountid);
                                }
                                ZhugeHelper.identify(getApplicationContext(), mobileString);
                                SharedPrefHelper.getInstance().setPhoneNumber(mobileString);
                                Intent intent = new Intent(RegisterActivity.this, FirstMainActivity.class);
                                startActivity(intent);
                                // Closes registration so Back from the main screen does not return
                                // here.
                                finish();
                            } else {
                                showToast(result.message);
                            }
                        } else {
                            showToast(R.string.register_toast_getcaptcha_error);
                        }
                    }
                });
    }

    /**
     * Re-validates the phone, because the field may have changed since the captcha was opened. It
     * then requests an SMS code carrying the captcha verification string, and on success starts
     * the countdown.
     */
    private void sendNewCaptcha(String captchaVerification) {
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        }
        String phone = mMobileEt.getText().toString().trim();

        if (!com.brameria.hhylyh.util.StringUtil.isNotNull(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (!VerifyCheck.isMobilePhoneVerify(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        // Flips the stored login number on each send, while the request below uses the value read
        // before the flip. For example, a stored 0 sends "0" and leaves 1 stored; the next send
        // sends "1" and leaves 0.
        int loginWay = SharedPrefHelper.getInstance().getLoginNumber();
        if (loginWay == 0) {
            SharedPrefHelper.getInstance().setLoginNumber(1);
        } else {
            SharedPrefHelper.getInstance().setLoginNumber(0);
        }
        showProgressDialog();
        // The phone is read from the field here, not from mobileString, which is only set at
        // submit time.
        getNetWorkDate(RequestMaker.getInstance().getNewSendCodeRegiestRequest(new NewSendCodeRequest(phone, "1005", loginWay + "", "1", captchaVerification)),
                new HttpRequestAsyncTask.OnCompleteListener<GetSmsCodeResponse>() {
                    @Override
                    public void onComplete(GetSmsCodeResponse result, String resultString) {
                        dismissProgressDialog();
                        if (result != null) {
                            if (result.code == 0) {
                                isSendCode = true;
                                // Starts the countdown only when the server accepted the send, so
                                // a rejected send leaves the button usable.
                                start();
                                ToastUtil.showToast(getApplicationContext(), Constants.ALLREADY_SEND_SMS_CODE);
                                useinvitecode = result.useinvitecode;
                            } else {
                                showToast(result.message);
                            }
                        } else {
                            // A null result calls stop(), which restores the send button's text,
                            // colour and enabled state.
                            stop();
                            showToast(R.string.register_toast_getcaptcha_error);
                        }
                    }
                });
    }

    /**
     * 启动定时器
     */
    private void start() {
        // Each call creates a fresh Timer and task. Disabling mVfCodeTv keeps a second countdown
        // from starting while one runs.
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        mVfCodeTv.setEnabled(false);
        mVfCodeEt.setClickable(false);
        // No initial delay and a 1000 ms period, so the first tick fires at once and shows 59s.
        timer.schedule(myTimerTask, 0, 1000);
    }

    /**
     * 关闭定时器
     */
    private void stop() {
        // The timer and task are cancelled and cleared only when both exist. The view reset below
        // runs either way, so stop() also works when no countdown is running.
        if (timer != null) {
            if (myTimerTask != null) {
                myTimerTask.cancel();
                timer.cancel();
                myTimerTask = null;
                timer = null;
            }
        }
        mVfCodeTv.setText("发送验证码");
        mVfCodeTv.setTextColor(Color.parseColor("#52A2ED"));
        mVfCodeTv.setEnabled(true);
        mVfCodeEt.setClickable(true);
        // Resets the counter so the next start() counts down from 60 again.
        recLen = 60;
    }

    /**
     * One countdown tick. It runs on the Timer's background thread, and all view and counter work
     * is handed to the UI thread.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Both recLen and the views are touched only inside this UI-thread runnable.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    // Starting from 60, ticks show 59 down to 0. The next tick drops the counter
                    // to -1 and calls stop(), about 60 seconds after the send.
                    if (recLen < 0) {
                        stop();
                    } else {
                        mVfCodeTv.setText("重新发送(" + recLen + "s)");
                        mVfCodeTv.setTextColor(Color.parseColor("#BBBBBB"));
                    }
                }
            });
        }
    }

    /**
     * 请求提交注册信息
     */
    private void dealSubmit() {

        // Checks the network before reading or validating any field.
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        }
        mobileString = mMobileEt.getText().toString().trim();
        vfcodeString = mVfCodeEt.getText().toString().trim();
        // The checks run in a fixed order: empty phone, phone format, empty code. Only the first
        // failure is shown.
        if (mobileString.equals("")) {
            showToast("手机号不能为空");
            return;
        } else if (!VerifyCheck.isMobilePhoneVerify(mobileString)) {
            showToast("手机号格式不正确");
            return;
        } else if (vfcodeString.equals("")) {
            showToast("验证码不能为空");
            return;
        }

        // Even with valid fields, registering needs a code accepted earlier in this screen's life.
        if (!isSendCode) {
            showToast("请先发送验证码");
            return;
        }
        newcheckCaptcha();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so no further ticks are posted after the screen is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (myTimerTask != null) {
            myTimerTask.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only for request code AUTH (1) with result code 1001. It then returns the mobile
        // and password extras with RESULT_OK and closes this screen.
        if (requestCode == AUTH && resultCode == TO_REGISTERNEXT_ACTIVITY_CODE) {
            Intent intent = new Intent();
            intent.putExtra("mobile", mobileString);
            intent.putExtra("password", passwordString);
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
