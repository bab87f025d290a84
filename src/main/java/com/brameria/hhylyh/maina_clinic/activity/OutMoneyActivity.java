/*
 * Runs a withdrawal that needs SMS verification, with a bank-card fragment as the only page of a
 * ViewPager. getImageCaptcha stores the amount and flag, then shows a word captcha. The captcha
 * result listener sends the verification, amount and owner IDs to the withdraw/verify endpoint
 * through sendMobileCaptcha. A response code of 200 opens a code-entry dialog with a 60-second
 * resend countdown. Once a full-length code is typed, checkMobileCaptcha passes the amount and
 * code to the fragment's submitOutMoney when flag is 1. The captcha helper is created in
 * dealLogicAfterInitView, so getImageCaptcha works only after that has run.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.login.helper.WordCaptchaHelper;
import com.brameria.hhylyh.maina_clinic.bean.ChooseBankCardBean;
import com.brameria.hhylyh.maina_clinic.fragment.OutMoneyBankCardFragment;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.OKHelper2;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.widget.PwdEditText;
import com.oasis.imagecaptcha.widget.WordCaptchaDialog;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 提现
 */
public class OutMoneyActivity extends BaseActivity {


    /**
     * Holds the pages from fragmentList; with one fragment added there is a single page.
     */
    private ViewPager mViewPager;
    private ArrayList<Fragment> fragmentList;
    private TextView tv_alipay, tv_bank_card;
    private View  line_blue1;
    private String aa = "";
    private OutMoneyBankCardFragment outMoneyBankCardFragment;
    private PwdEditText ed_password;
    private TextView tv_time;
    /**
     * Root of the SMS dialog and the view that douDou shakes; it stays null until showDialog first
     * builds the dialog.
     */
    LinearLayout relativeLayout;
    /**
     * Built once by showDialog and reused on later calls.
     */
    Dialog dialog;
    /**
     * Purpose of the SMS code; checkMobileCaptcha submits the withdrawal only when it is 1.
     */
    int flag = 0;
    /**
     * Seconds left before the resend link appears; reset to 60 on each new captcha result and each
     * showDialog.
     */
    int timerOut = 60;
    /**
     * Word-captcha result, sent as the captchaVerification field of the SMS request.
     */
    private String captchaVerification;
    /**
     * Withdrawal amount as text, first read from the intent and then overwritten by
     * getImageCaptcha and sendMobileCaptcha.
     */
    public String withdraw;
    private WordCaptchaHelper wordCaptchaHelper;
    /**
     * Message 1 ticks the countdown once per second; message 2 focuses the code field and opens
     * the soft keyboard.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Starting from 60, the first tick shows "59s", and the sixtieth tick reaches 0,
                // where the text is replaced by the resend label.
                timerOut--;
                tv_time.setText(timerOut + "s");
                if (timerOut == 0) {
                    tv_time.setText("重新发送");
                    handler.removeCallbacksAndMessages(null);
                    // The resend label becomes clickable only here, and showDialog clears the
                    // listener again. A resend goes back through the image captcha, not straight
                    // to the SMS request.
                    tv_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getImageCaptcha(withdraw+"",flag);
                        }
                    });
                }
                // Rescheduling only while time is left stops the chain at zero.
                if (timerOut > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            } else if (msg.what == 2) {
                // Runs 100 ms after showDialog shows the dialog, once the dialog's field exists in
                // a visible window.
                ed_password.setFocusable(true);
                ed_password.setFocusableInTouchMode(true);
                ed_password.requestFocus();
                // 打开软键盘
                InputMethodManager imm = (InputMethodManager) ed_password
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ed_password, 0);
            }
        }
    };

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_out_money);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dealBack(OutMoneyActivity.this);
        showTitle(OutMoneyActivity.this, "提现");
        // Null if the launching intent has no "withdraw" extra.
        withdraw = getIntent().getStringExtra("withdraw");
    }

    @Override
    public void initView() {
        tv_bank_card = (TextView) findViewById(R.id.tv_bank_card);

        // onClick has no action for this id beyond calling the superclass.
        tv_bank_card.setOnClickListener(this);


        mViewPager = (ViewPager) findViewById(R.id.mViewPager);

    }

    @Override
    public void dealLogicAfterInitView() {
        fragmentList = new ArrayList<Fragment>();

        outMoneyBankCardFragment = new OutMoneyBankCardFragment();
        fragmentList.add(outMoneyBankCardFragment);

        // The adapter reads fragmentList, so the list must be filled before setAdapter.
        MyFrageStatePagerAdapter adapter = new MyFrageStatePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        // All three callbacks are empty, so page changes trigger nothing.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });


        // getImageCaptcha calls this helper, so it must exist before any captcha is requested.
        wordCaptchaHelper = new WordCaptchaHelper(this);
        wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String result) {
                 // The verification is stored before sendMobileCaptcha reads it into the request
                 // body.
                 captchaVerification=result;
                sendMobileCaptcha(withdraw, flag);
                timerOut = 60;
                wordCaptchaHelper.hide();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bank_card:
                break;

            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Serves fragmentList by position, and its count equals the list size.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {

            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onDestroy() {
        // Drops pending tick and focus messages so they cannot touch dialog views after the
        // activity is gone. Dismissing a showing dialog avoids leaking its window.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Starts the verification chain: amount and flag are stored, then an image captcha is
     * requested for the user's mobile number, and the flow continues in the result listener.
     */
    public void getImageCaptcha(String substring,int flag) {
        this.flag = flag;
        this.withdraw = substring;
        wordCaptchaHelper.getImageCaptcha(softApplication.getUserInfo().mobile);
    }
    /**
     * Posts the captcha result and withdrawal details to request an SMS code, and opens the code
     * dialog on success.
     */
    public void sendMobileCaptcha(String substring, int flag) {
        //flag=1  发送提交提现验证短信
        this.flag = flag;
        this.withdraw = substring;
        // When no network is available, a toast is shown and no request is made.
        if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        }

        try {
            String baseUrl =  SoftApplication.softApplication.getAppInfo().new_service;
            JSONObject object = new JSONObject();
            object.put("captchaVerification", captchaVerification);
            object.put("captchaClient", "DOCTOR");
            object.put("functionType", "OTHER");
            object.put("balance", substring);
            object.put("ownerId", SoftApplication.softApplication.getUserInfo().staffid);
            object.put("ownerType", SoftApplication.softApplication.getUserInfo().stafftype);
            // The JSON body holds the captcha result, fixed client and function types, the amount
            // as balance, and the staff ID and type as owner.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
            Request request = new Request.Builder().
                    url(baseUrl+"/hisuc/balance/flow/withdraw/verify").
                    post(body).
                    build();
            Log.i("zhuds", "发送短信->url: " + request.url().toString());
            // enqueue runs the call asynchronously, and its callbacks arrive off the main thread.
            OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure is only logged, so the user sees no message and no dialog
                    // opens.
                    Log.i("zhuds", "----发送短信-----失败----===" + e.toString());
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    // The body is read here, off the main thread, and the response is always closed.
                    String text = null;
                    try {
                        if (response.isSuccessful()) {
                            // The body is read only for successful HTTP statuses; otherwise text
                            // stays null.
                            text = response.body().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        response.close();
                    }
                    final String result = text;
                    // Parsing and all dialog and toast work happen on the UI thread.
                    OutMoneyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response.isSuccessful()) {
                                try {
                                    Log.i("zhuds", "------发送短信---成功----===" + result);
                                    // 数据返回
                                    ChooseBankCardBean chooseBankCardBean = GsonUtil.getGsonInfo()
                                            .fromJson(result, ChooseBankCardBean.class);

                                    // Only code 200 opens the SMS dialog; any other code shows the
                                    // server's msg text.
                                    if (chooseBankCardBean.code == 200) {
                                        //发送短信成功
                                      showDialog();
                                    } else {
                                        ToastUtil.showToast(OutMoneyActivity.this, chooseBankCardBean.msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A non-2xx HTTP status shows a generic server-error toast.
                                ToastUtil.showToast(OutMoneyActivity.this, "服务器异常");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Makes no local check of the code: with flag 1 it forwards the stored amount and the entered
     * code, as pwd, to the fragment.
     */
    public void checkMobileCaptcha(String pwd) {
        // flag=1  发送提交提现验证短信
        if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        }
        if (flag == 1) {
            outMoneyBankCardFragment.submitOutMoney(withdraw, pwd);
        }
    }

    public void showDialog() {
        // The dialog views and listeners are set up only on the first call; later calls just
        // restart the countdown.
        if (dialog == null) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.dialog_sms, null);
            dialog = new Dialog(this, R.style.Theme_dialog);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            // On a 1080×1920 screen this gives an 864×768 dialog.
            localLayoutParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
            localLayoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
            window.setAttributes(localLayoutParams);
            window.setGravity(Gravity.CENTER);
            relativeLayout = dialog.findViewById(R.id.dialog);
            tv_time = dialog.findViewById(R.id.tv_time);
            TextView tv_moile = dialog.findViewById(R.id.tv_moile);
            String mobile = SoftApplication.softApplication.getUserInfo().mobile;
            if (mobile != null) {
                // Keeps characters 0–2 and 7–10, so 13800001234 shows as 138****1234; this
                // requires at least 11 characters.
                tv_moile.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
            }
            tv_time.setOnClickListener(null);
            ed_password = (PwdEditText) view.findViewById(R.id.ed_password);
            //是否高亮显示
            ed_password.setcheckedColorColor(Color.parseColor("#52a2ed"));
            //当输入字符变化时的监听
            ed_password.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
                @Override
                public void onTextChange(String password) {
                    // Fires only when the entry reaches the field's full length, e.g. on the sixth
                    // digit of a six-digit code.
                    if (password.length() == ed_password.getTextLength()) {
                        checkMobileCaptcha(password);
                    }
                }
            });
        }
        // Clearing pending messages before scheduling new ones keeps repeated calls from running
        // two countdowns at once.
        handler.removeCallbacksAndMessages(null);
        tv_time.setOnClickListener(null);
        timerOut = 60;
        if (!dialog.isShowing()) {

            dialog.show();
        }
        // The first tick comes one second after showing, and the focus message comes 100 ms after
        // showing.
        handler.sendEmptyMessageDelayed(1, 1000);
        handler.sendEmptyMessageDelayed(2, 100);
    }

    /**
     * Shakes the dialog with scale 0.9–1.1 and ±10° rotation over 1000 ms, then clears the entered
     * code.
     */
    public void douDou() {
        startShakeByPropertyAnim(relativeLayout, 0.9f, 1.1f, 10, 1000);
        ed_password.clearText();
    }

    private void startShakeByPropertyAnim(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        // Returns early when the view is null, so there is no animation before the dialog exists.
        if (view == null) {
            return;
        }

        // Scale goes 1 → small at 25% → large from 50% to 75% → back to 1 at the end.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, scaleSmall),
                Keyframe.ofFloat(.5f, scaleLarge),
                Keyframe.ofFloat(.75f, scaleLarge),
                Keyframe.ofFloat(1f, 1f)
        );

        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, scaleSmall),
                Keyframe.ofFloat(.5f, scaleLarge),
                Keyframe.ofFloat(.75f, scaleLarge),
                Keyframe.ofFloat(1f, 1f)
        );

        // Rotation changes sign every 10% of the duration, giving nine swings, and ends at 0°.
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -shakeDegrees),
                Keyframe.ofFloat(.2f, shakeDegrees),
                Keyframe.ofFloat(.3f, -shakeDegrees),
                Keyframe.ofFloat(.4f, shakeDegrees),
                Keyframe.ofFloat(.5f, -shakeDegrees),
                Keyframe.ofFloat(.6f, shakeDegrees),
                Keyframe.ofFloat(.7f, -shakeDegrees),
                Keyframe.ofFloat(.8f, shakeDegrees),
                Keyframe.ofFloat(.9f, -shakeDegrees),
                Keyframe.ofFloat(1f, 0f)
        );

        // All three property sets run together on one animator, so scaling and rotation overlap.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate);
        animator.setDuration(duration);
        animator.start();
    }
}
