/*
 * Runs the password login screen: it checks the account and password, sends an MD5-hashed login
 * request, and copies the response into shared preferences and the application's user state.
 * Success then goes through the Handler: message 111 runs IMLogin on the main thread, IMLogin
 * starts the IM login on a worker thread, and either IM callback posts message 4 to finish
 * navigation. As it builds its views, the activity also opens the verification-code login screen
 * and finishes itself, clears WebView cookies, and, for "type" extras 1 to 3, finishes other
 * tracked activities. The Back key has to be pressed twice within 2 seconds to exit the process.
 */
package com.brameria.hhylyh.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.pridatec.im.util.LoginUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.cacheimage.Util;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.request.NewLoginRequest;
import com.brameria.hhylyh.login.response.PersonInfoResponse;
import com.brameria.hhylyh.login.util.LoginBizUtil;
import com.brameria.hhylyh.main.activity.FirstMainActivity;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.splash.SDKInitUtil;
import com.brameria.hhylyh.statistics.ZhugeHelper;
import com.brameria.hhylyh.util.LogUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.HhylDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 登陆
 */
public class LoginActivity extends BaseActivity{
    /**
     * Assigned in initView, but its click listener is attached in dealLogicAfterInitView, so that
     * hook relies on initView having run first.
     */
    private TextView mLoginTv;
    /**
     * Trimmed account text taken in loginNew; the async login callback reads it again to save the
     * phone number.
     */
    private String account_String;// 帐号
    private String account_String2;// 帐号
    private String password_String;// 密码
    private EditText et_id;
    private EditText et_password;
    private ImageView iv_id_cleartext; // 输入帐号清除内容
    private ImageView iv_password_cleartext; // 输入密码清除内容
    /**
     * Last successful login response, set before message 111 is posted; handler case 4 reads its
     * token, so it must be non-null by then.
     */
    private PersonInfoResponse res;
    /**
     * Static, so shared by every instance: set true on the first Back press and reset to false by
     * a timer thread after 2000 ms.
     */
    private static Boolean isExit = false;
    /**
     * Created lazily by showDialog and reused for every later message.
     */
    private HhylDialog hhylDialog;
    /**
     * Compared with the "code" intent extra in handler case 4; when they match, the activity
     * returns a result to its caller instead of opening MainActivity.
     */
    private int resultCode = 10086;
    private LinearLayout back_button;
    /**
     * Account passed in by the caller; if non-empty it takes priority over the saved phone number
     * when prefilling.
     */
    private String tmpMobile;
    private TextView tv_yanzhengma;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_login);
        dealBack(this);
        showTitle(this, getResources().getString(R.string.login_title));
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        // 跳转到验证码登录页面
        startActivity(new Intent(this, LoginByVerificationCodeActivity.class));
        // finish() only schedules this activity to close; the rest of initView still runs and
        // builds the password form in this instance.
        finish();

        // The sync manager has to exist before getInstance().sync() below; removing session and
        // all cookies discards WebView state left by an earlier login.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        SharedPrefHelper.getInstance()
                .setAuthLogin(1);
        tmpMobile = getIntent().getStringExtra("tmpMobile");
        // A missing "type" gives 0, which leaves other activities alone. Types 3, 2 and 1 each
        // finish every tracked activity that is not a MainActivity or LoginActivity; 3 and 2 also
        // show a toast.
        int type = getIntent().getIntExtra("type",0);
        if(type == 3){
            List<Activity> oldActys = SoftApplication.unDestroyActivityList;
            if (oldActys != null) {
                for (Activity activity : oldActys) {
                    if (activity != null && !(activity instanceof MainActivity) && !(activity instanceof LoginActivity)) {
                        activity.finish();
                    }
                }
                // Clearing after the loop, not inside it, avoids changing the list while iterating
                // it; MainActivity and LoginActivity entries are dropped from tracking too even
                // though they stay open.
                oldActys.clear();
            }
            showToast("您的帐号在其他地方登录，请重新登录或修改密码");
        }else if(type == 2){

            List<Activity> oldActys = SoftApplication.unDestroyActivityList;
            if (oldActys != null) {
                for (Activity activity : oldActys) {
                    if (activity != null && !(activity instanceof MainActivity) && !(activity instanceof LoginActivity)) {
                        activity.finish();
                    }
                }
                oldActys.clear();
            }
            showToast("您的帐号身份信息已过期，请重新登陆");

        }else if(type == 1){
            List<Activity> oldActys = SoftApplication.unDestroyActivityList;
            if (oldActys != null) {
                for (Activity activity : oldActys) {
                    if (activity != null && !(activity instanceof MainActivity) && !(activity instanceof LoginActivity)) {
                        activity.finish();
                    }
                }
                oldActys.clear();
            }
        }

        mLoginTv = (TextView) findViewById(R.id.tv_login_btn);

        tv_yanzhengma = (TextView) findViewById(R.id.tv_yanzhengma);
        // setFlags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing; the next line turns it back on.
        tv_yanzhengma.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_yanzhengma.getPaint().setAntiAlias(true);
        tv_yanzhengma.setOnClickListener(this);

        TextView mRegisterTv = (TextView) findViewById(R.id.tv_find_password);
        mRegisterTv.setOnClickListener(this);

        findViewById(R.id.tv_register).setOnClickListener(this);
        et_id = (EditText) findViewById(R.id.et_id);
        et_password = (EditText) findViewById(R.id.et_password);

        // The tmpMobile extra wins; otherwise the phone number saved by an earlier successful
        // login is shown.
        if(!TextUtils.isEmpty(tmpMobile)){
            et_id.setText(tmpMobile);
        }else{
            et_id.setText(sharedp.getPhoneNumber());
        }
        iv_id_cleartext = (ImageView) findViewById(R.id.iv_id_cleartext);
        iv_password_cleartext = (ImageView) findViewById(R.id.iv_password_cleartext);

        iv_id_cleartext.setOnClickListener(this);
        iv_password_cleartext.setOnClickListener(this);
        iv_password_cleartext = (ImageView) findViewById(R.id.iv_password_cleartext);

        // The text watchers are added below, after the prefill, so they never saw that setText;
        // the clear icons' first visibility is set by hand here.
        if (et_id.getText().toString().length() > 0) {
            iv_id_cleartext.setVisibility(View.VISIBLE);

        }
        if (et_password.getText().toString().length() > 0) {
            iv_password_cleartext.setVisibility(View.VISIBLE);
        }

        et_id.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the account also empties the password, and that setText fires the
                // password watcher, which hides its clear icon.
                if (s.length() > 0) {
                    iv_id_cleartext.setVisibility(View.VISIBLE);
                } else {
                    iv_id_cleartext.setVisibility(View.INVISIBLE);
                    et_password.setText("");
                }

            }
        });
        et_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    iv_password_cleartext.setVisibility(View.VISIBLE);
                } else {
                    iv_password_cleartext.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        mLoginTv.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back_button:

                finish();

                break;
            case R.id.tv_login_btn:// 已经有账号去登录
                // loginNew repeats this network check with the application context and shows a
                // dialog rather than a toast.
                if (NetUtil.isNetDeviceAvailable(this)) {

                    loginNew();

                } else {
                    showToast("网络异常");
                }
                break;
            case R.id.tv_yanzhengma:
                Intent activity = new Intent(this, LoginByVerificationCodeActivity.class);
                // CLEAR_TOP removes activities above an existing instance of the code-login
                // screen; the typed account is passed on, or "" when the text is null.
                activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Editable text = et_id.getText();
                activity.putExtra("tmpMobile",text!=null?text.toString():"");
                startActivity(activity);
                break;
            case R.id.tv_find_password:// 忘记密码
                startActivity(new Intent(this, FindPswActivity.class));
                break;
            case R.id.tv_register:// 注册
                // Request code 1; onActivityResult only calls super, so any result from
                // registration is not handled here.
                startActivityForResult(new Intent(this, RegisterActivity.class),1);
                break;
            case R.id.iv_id_cleartext:// 清空用户名文本
                // This setText also fires the account watcher, which hides the icon and empties
                // the password field.
                et_id.setText("");
                iv_id_cleartext.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_password_cleartext:// 清空密码文本
                et_password.setText("");
                iv_password_cleartext.setVisibility(View.INVISIBLE);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs after message 111 and uses the IM credentials loginNew saved. Each early return
     * dismisses the progress dialog loginNew opened; on the normal path the dialog stays open
     * until message 4.
     */
    private void IMLogin(){
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {// 判断是否有网络连接
            ProgressUtil.dismissProgressDialog();
            showDialog(R.string.network_is_not_available);
            return;
        }

        SDKInitUtil.initLogin(getApplicationContext());

        softApplication.setLoginStatus(true);

        final String mobile = sharedp.getCurrenthxaccount();
        final String pwd = sharedp.getCurrenthxpassword();

        if (StringUtil.isNullOrEmpty(mobile)) {// 判断user_name是否为空
            ProgressUtil.dismissProgressDialog();
            showDialog("帐号不能为空");
            return;
        }
        if (StringUtil.isNullOrEmpty(pwd)) {// 判断password是否为空
            ProgressUtil.dismissProgressDialog();
            showDialog("密码不能为空");
            return;
        }
        sharedp.setIschecked(true);
        // 记下聊天信息（同闪屏页的已保存登录）
        SoftApplication.joinChatRoom(mobile, pwd, null, sharedp.getHeadUrl(),
                softApplication.getUserInfo().name, null, softApplication.getUserInfo().accountid, "", "");
        // loginIm runs on its own thread. Success and error both send message 4, so the final
        // navigation runs on the main thread whatever the IM outcome; getUserInfo() here relies on
        // loginNew having set it before posting 111.
        new Thread(new Runnable() {
            @Override
            public void run() {
                softApplication.loginIm(mobile, pwd, new LoginUtil.onLoginCallBack() {
                    @Override
                    public void onSuccess() {
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void OnError(int i, String s) {
                        handler.sendEmptyMessage(4);
                    }
                }, softApplication.getUserInfo().accountid,
                        softApplication.getUserInfo().name);
            }
        }).start();

    }


    /**
     * A Handler built without a Looper binds to the creating thread's looper; this field is
     * initialised with the activity on the main thread. What values: 2 shows a failure dialog, 3
     * opens MainActivity, 111 starts IMLogin, 4 finishes the login.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    ProgressUtil.dismissProgressDialog();
                    showDialog("登录失败，请重新登录！");
                    break;
                case 3:
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    break;
                case 111:
                    // post queues IMLogin as a new message, so it runs after the current dispatch
                    // returns rather than inside it.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            IMLogin();
                        }
                    });
                    break;
                case 4:
                    ProgressUtil.dismissProgressDialog();
                    // A caller that sent "code" 10086 gets RESULT code 10086 with extra "change01"
                    // = "1000", and this screen closes without opening MainActivity.
                    int result = getIntent().getIntExtra("code", 0);
                    if(result == resultCode){
                        Intent intent1 = new Intent();
                        intent1.putExtra("change01","1000");
                        setResult(resultCode,intent1);
                            finish();

                    }else{
                        // A stafftype of "1006", or a non-blank nurseid, shows the nurse dialog
                        // and leaves the user here; no user token is saved in that case.
                        if("1006".equals(softApplication.getUserInfo().stafftype)){
                            showDialog("您的身份是护士，请您下载护士端登陆，谢谢");
                        }else {
                            if(softApplication.getUserInfo() != null && StringUtil.isNotNull(softApplication.getUserInfo().nurseid)){
                                showDialog("您的身份是护士，请您下载护士端登陆，谢谢");
                                return;
                            }
                            // The token comes from res, the response saved in loginNew, and is
                            // stored before MainActivity starts.
                            SharedPrefHelper.getInstance().setUserToken(res.token);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 新登录接口
     */
    private void loginNew() {
        // Checks run in order: network, empty account, empty password, then password length after
        // trimming. For example "12345" (5 chars) and "1234567890123" (13) are rejected; "123456"
        // passes.
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {//判断是否有网络连接
            showDialog(R.string.network_is_not_available);
            return;
        }
        account_String = et_id.getText().toString().trim();
        password_String = et_password.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(account_String)) {//判断user_name是否为空
            showDialog("帐号不能为空");
            return;
        }
        if (StringUtil.isNullOrEmpty(password_String)) {//判断password是否为空
            showDialog("密码不能为空");
            return;
        } else if (password_String.length() < 6 || password_String.length() > 12) {
            showDialog("密码6~12位");
            return;
        }

        // If hashing throws, MD5pwd stays null and the request below is still built with it.
        String MD5pwd = null;
        try {
            MD5pwd = Util.MD5(password_String);
        } catch (Exception e) {
            e.printStackTrace();
        }

        hideKeyboard();

        Request newLoginRequest = RequestMaker.getInstance().getNewLoginRequest(new NewLoginRequest(account_String, MD5pwd, "", "1005", "1"));

        // This dialog stays open through the IM login; it is dismissed in each failure branch
        // below, in IMLogin's early returns, or in handler case 4.
        ProgressUtil.showProgressDialog("正在登录", this);

        getNetWorkDate(newLoginRequest, new HttpRequestAsyncTask.OnCompleteListener<PersonInfoResponse>() {

            @Override
            public void onComplete(PersonInfoResponse result, String resultString) {
                // A null result shows the generic error toast. Code 0 takes the success path. Any
                // other code dismisses the dialog and shows the server message; 10037 also saves
                // the phone and account id, marks the user logged out, and opens
                // FirstMainActivity.
                if (result != null) {
                    if (result.code == 0) {
                        if (result.code == -1601016) {
                            showToast(result.message);
                            ProgressUtil.dismissProgressDialog();
                            return;
                        }
                        // Saved for handler case 4, which reads res.token after the IM login.
                        res = result;
                        sharedp.setPhoneNumber(account_String);
                        sharedp.setCurrentAccount(account_String);
                        sharedp.setTencentImAppId(result.tencentImAppId);
                        sharedp.setTencentImUserId(result.tencentImUserId);
                        sharedp.setTencentImUserSign(result.tencentImUserSign);
                        // Only a non-empty token is written, so an empty one keeps whatever token
                        // was stored before.
                        if(result.token != null &&!result.token.isEmpty()){
                            sharedp.setLoginToken(result.token);
                        }
                        // By this check, the phone number, account and IM identifiers are already
                        // in preferences; a "1006" staff type stops here after the toast.
                        if("1006".equals(result.stafftype)){
                            showToast("您的身份是护士，请您下载护士端登录，谢谢");
                            ProgressUtil.dismissProgressDialog();
                            return;
                        }
                        // The stored password prefers accountInfo's value when non-empty, and
                        // otherwise falls back to userInfo's.
                        if (result.accountInfo != null && !StringUtil.isNullOrEmpty(result.accountInfo.password)) {
                            sharedp.setPassword(result.accountInfo.password);
                            sharedp.setCurrentPassword(result.accountInfo.password);
                        } else if (result.userInfo != null) {
                            sharedp.setPassword(result.userInfo.password);
                            sharedp.setCurrentPassword(result.userInfo.password);
                        }
                        // IMLogin reads these two values back and stops with a dialog if either is
                        // empty.
                        sharedp.setCurrenthxaccount(result.hxaccount);
                        sharedp.setCurrenthxpassword(result.hxpassword);
                        sharedp.setIsAccessOther(result.isAccessOther);
                        if (result.userInfo != null) {
                            ZhugeHelper.identify(getApplicationContext(), result.userInfo.mobile);
                            SharedPrefHelper.getInstance().setFirstLogin(softApplication.getAppVersionName());
                            //提示设置过诊疗天数
                            SharedPrefHelper.getInstance().setZhenLiaoSet(true);

                            softApplication.setLoginStatus(true);

                            // Integer.parseInt throws NumberFormatException on non-numeric text;
                            // e.g. "1" is stored as 1, and null or "" leaves the previous
                            // preference as it was.
                            if (result.userInfo.isVideoDoctor != null && !"".equals(result.userInfo.isVideoDoctor)) {
                                sharedp.setIsVideoDoctor(Integer.parseInt(result.userInfo.isVideoDoctor));
                            }
                            if (result.userInfo.videoEmrStyle != null && !"".equals(result.userInfo.videoEmrStyle)) {
                                sharedp.setVideoEmrStyl(Integer.parseInt(result.userInfo.videoEmrStyle));
                            }

                            LoginBizUtil.initJpush(LoginActivity.this, result.userInfo.mobile, null);

                            SoftApplication.softApplication.setUserInfo(result.userInfo);
                            // An empty interflow gives attentionCount 0; otherwise it is parsed,
                            // e.g. "3" gives 3.
                            if (result.userInfo.interflow.equals("")) {
                                softApplication.attentionCount = 0;
                            } else {
                                softApplication.attentionCount = Integer.parseInt(result.userInfo.interflow);
                            }
                            SoftApplication.softApplication.setAccountInfo(result.accountInfo);

                            if (result.accountInfo != null && !StringUtil.isNullOrEmpty(result.accountInfo.head)) {
                                SharedPrefHelper.getInstance().setHeadUrl(result.accountInfo.head);
                            }
                            sharedp.setPhoneNumber(account_String);
                            SoftApplication.softApplication.setLonAndLatToSharedPref(result.userInfo.longitude, result.userInfo.latitude);

                            // Sending 111 through the handler makes IMLogin run on the main thread
                            // after this callback returns, with res and the user info already set.
                            handler.obtainMessage(111).sendToTarget();
                        } else {
                            ProgressUtil.dismissProgressDialog();
                            showToast(result.message);
                        }
                    } else {
                        ProgressUtil.dismissProgressDialog();
                        if (result.code == 10037) {
                            ProgressUtil.dismissProgressDialog();
                            sharedp.setPhoneNumber(account_String);
                            // The account id is saved only when present, so a null id leaves the
                            // previously stored one.
                            if (result.accountid != null) {
                                sharedp.setAccountId(result.accountid);
                            }
                            softApplication.setLoginStatus(false);
                            Log.e("wk", account_String);
                            Intent intent = new Intent(LoginActivity.this, FirstMainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        showToast(result.message);
                    }
                } else {
                    showToast(R.string.register_toast_login_error);
                    ProgressUtil.dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Returns the first "_and_" segment only when the split gives exactly five pieces:
     * "a_and_b_and_c_and_d_and_e" gives "a", and "a_and_b" gives "". split drops trailing empty
     * strings, so "a_and_b_and_c_and_d_and_" yields four pieces and "". A null or empty input also
     * gives "".
     */
    protected String getNickname(String hxaccount) {
        if (StringUtil.isNullOrEmpty(hxaccount)) {
            return "";
        } else if (!hxaccount.contains("_and_")) {
            return "";
        }
        String[] splitArray = hxaccount.split("_and_");
        if (splitArray != null && splitArray.length == 5) {
            LogUtil.log("splitArray[0]===" + splitArray[0]);
            return splitArray[0];
        } else {
            return "";
        }
    }

    /**
     * super.onKeyDown is never called: Back goes to exitBy2Click, and every key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // 判断2次点击事件时间

            exitBy2Click();

            return false;

        }
        return false;
    }

    /**
     * The first press sets isExit, shows a toast and schedules the reset 2000 ms later. A second
     * press inside that window finishes the activity, calls the application's quit, and ends the
     * process with System.exit(0).
     */
    private void exitBy2Click() {
        Timer tExit;
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {

                @Override
                public void run() {
                    isExit = false; // 取消退出
                }

            }, 2000); // 2秒后重置退出标记
        } else {
            finish();
            SoftApplication.softApplication.quit();
            System.exit(0);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush resume and pause are paired with this activity's own lifecycle callbacks.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * One dialog is reused; both click listeners are empty, and the cancel button is hidden only
     * when the dialog is first shown.
     */
    private void showDialog(String sTitle) {
        if (hhylDialog == null) {
            hhylDialog = new HhylDialog(LoginActivity.this,
                    new HhylDialog.HhylDialogclickLitener() {
                        @Override
                        public void onOkButtonClick(View v) {
                        }

                        @Override
                        public void onChanceButtonClick(View v) {
                        }
                    });
        }
        if (!hhylDialog.isShowing()) {
            hhylDialog.show();
            hhylDialog.hideChanceButton();
        }
        // The text is set after show, so calling this while the dialog is already visible just
        // replaces the message shown.
        hhylDialog.setdialogText(sTitle, "好的", "");
    }

}
