/*
 * Decides at launch which screen the app opens next. On first run it shows an agreement dialog and
 * initializes third-party SDKs only after the user accepts; on later runs it goes straight to the
 * startup checks. checkVersion runs on a worker thread, may clear stored login data or perform the
 * IM login, then posts a code to the main-thread handler. The handler either fetches a splash
 * image and shows it with a skip countdown, or waits three seconds and jumps to the guide, login,
 * first-main or main screen based on the stored token and flags. The jumpOver flag lets only one
 * such jump start a screen; onDestroy sets it and drops pending messages.
 */
package com.brameria.hhylyh.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.pridatec.im.util.LoginUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.DemoHelper;
import com.brameria.hhylyh.login.activity.OneLonginActivity;
import com.brameria.hhylyh.login.bean.AccountInfo;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.login.util.LoginBizUtil;
import com.brameria.hhylyh.main.activity.FirstMainActivity;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.statistics.ZhugeHelper;
import com.brameria.hhylyh.util.BDLocationUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.NoDoubleClickUtils2;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * 闪屏页
 */
public class SplashActivity extends Activity {

    protected SoftApplication softApplication;
    private AccountInfo accountInfo;
    private UserInfo userInfo;
    /**
     * head, accountid, name and account are filled from stored login data by IMLogin and passed to
     * the IM login and chat-room join.
     */
    private String head;
    private String accountid;
    private String name;
    private String account;
    /**
     * Starts as "" so the IM login gets an empty password, not null, when the stored account has
     * none.
     */
    private String accountpassword = "";
    private ImageView iv_splash;
    private TextView tv_second;
    private ImageView iv_logo;
    /**
     * Set once a jump to the next screen begins, or on destroy; messages 4, 5 and 6 and the skip
     * click return early when it is true.
     */
    private boolean jumpOver;
    /**
     * Countdown start value: getCount lowers it before each display, so the skip button shows 2
     * and then triggers the jump at 1.
     */
    private int count = 3;//倒计时


    /**
     * Together with scalescreenheight this gives the top-margin ratio 160/640 = 0.25 of the screen
     * height used in initView.
     */
    private int splashIconHeight = 160;
    private double scalescreenheight = 640;

    /**
     * Every navigation step passes through this handler by message code: 1 (no usable login) and 2
     * (logged in) come from checkVersion, 3 opens the guide, 4 and 5 are the final jumps for an
     * empty or non-empty token, and 6 ticks the skip countdown.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                // With network the splash image is fetched, and that request's result decides
                // between the countdown and the delayed 4 or 5; without network the login screen
                // opens at once.
                if (NetUtil.isNetDeviceAvailable(softApplication)) {
                    getSplashPic();
                } else {
                    // 进入应用
                    Intent intent = new Intent(SplashActivity.this, OneLonginActivity.class);
                    // Forwards the launch intent's data URI so the next screen receives it.
                    intent.setData(getIntent().getData());
                    startActivity(intent);
                    SplashActivity.this.finish();
                }
            } else if (msg.what == 2) {
                if (NetUtil.isNetDeviceAvailable(softApplication)) {
                    getSplashPic();
                } else {
                    // 进入应用
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    // messageType was taken from the application in onCreate and is handed on to
                    // the main screen.
                    intent.putExtra("messageType", messageType);
                    intent.setData(getIntent().getData());
                    startActivity(intent);
                    SplashActivity.this.finish();
                }
            } else if (msg.what == 3) {
                //进入引导页
                Intent intent = new Intent(SplashActivity.this, YinDaoJieMian.class);
                intent.setData(getIntent().getData());
                startActivity(intent);
                SplashActivity.this.finish();
            } else if (msg.what == 4) {
                //token为空
                if (jumpOver) {
                    // Once a jump has begun, a second 4 or 5 still in the queue is ignored, so
                    // only one screen is started.
                    return;
                }
                jumpOver = true;
                // When this flag is set, FirstMainActivity opens here whatever the token state;
                // otherwise the login screen opens.
                if (SharedPrefHelper.getInstance().getIsFirstAttenstation()) {
                    Intent intent = new Intent(SplashActivity.this, FirstMainActivity.class);
                    intent.putExtra("messageType", messageType);
                    intent.setData(getIntent().getData());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SplashActivity.this, OneLonginActivity.class);
                    intent.setData(getIntent().getData());
                    startActivity(intent);
                }
                SplashActivity.this.finish();
            } else if (msg.what == 5) {
                //token不为空
                if (jumpOver) {
                    return;
                }
                jumpOver = true;
                // Same flag check as message 4, but a present token leads to MainActivity instead
                // of the login screen.
                if (SharedPrefHelper.getInstance().getIsFirstAttenstation()) {
                    Intent intent = new Intent(SplashActivity.this, FirstMainActivity.class);
                    intent.putExtra("messageType", messageType);
                    intent.setData(getIntent().getData());
                    startActivity(intent);
                    SplashActivity.this.finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.putExtra("messageType", messageType);
                    intent.setData(getIntent().getData());
                    startActivity(intent);
                    SplashActivity.this.finish();
                }
            } else if (msg.what == 6) {
                //显示倒计时
                if (jumpOver) {
                    return;
                }
                if (null != tv_second) {
                    // getCount also fires the jump when it reaches 1, so the text is set just
                    // before the screen changes.
                    tv_second.setText("跳过 " + getCount());
                }
                // Re-posts itself each second; for example, with count 3, the first tick shows "跳过
                // 2" and the second shows "跳过 1" and triggers the jump.
                handler.sendEmptyMessageDelayed(6, 1000);
            }
        }
    };

    private static final int BAIDU_ACCESS_COARSE_LOCATION = 100;
    private static final int STORAGE_PERMISSION_CODE = 101;
    private static final int LOCATION_PERMISSION_CODE = 100;
    /**
     * Starts false and is set nowhere in this activity; onCreate only logs it.
     */
    Boolean msgType = false;
    /**
     * Holds the value read from the application in onCreate; the main screens receive it as the
     * "messageType" extra.
     */
    public String messageType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.d(ChatMessageBuilder.TAG, "=====msgType= " + msgType);
        // Reads the application's pending messageType and clears it there, so a later launch of
        // this screen does not reuse it.
        messageType = SoftApplication.softApplication.messageType;
        SoftApplication.softApplication.messageType = "";
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#08c6fb"));
        softApplication = (SoftApplication) getApplicationContext();
        //应用已在运行时被带到前台，直接结束本页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        //更新版本后重新登录
        if (!SharedPrefHelper.getInstance().getFirstLogin().equals(softApplication.getAppVersionName())) {
            SoftApplication.softApplication.setLoginStatus(false);
            SharedPrefHelper.getInstance().setUserInfo("");
            SharedPrefHelper.getInstance().setUserToken("");
        }
        initView();
        // On first run the method returns after showing the dialog; navigation starts only from
        // the dialog's OK button through myPermissionRequest.
        if (SharedPrefHelper.getInstance().getIsFirstRun()) {
            //第一次启动app显示用户协议
            showAgreenmentDialog();
            return;
        } else {//已经同意过隐私协议
            myPermissionRequest();
        }


    }

    //同意用户协议后，初始化第三方sdk
    private void initSDKAfterAgree() {

        // Runs only from the agreement dialog's OK button, so these SDKs start only after
        // acceptance; the map SDK receives the consent flag before it is initialized.
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        SDKInitializer.initialize(getApplicationContext());

        /*************初始化视频 start***********/
        SDKInitUtil.initVideo(getApplicationContext(), 1400101224);
        /*************初始化视频 end***********/


        /*************友盟渠道统计  start***********/
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        /*************友盟渠道统计  end***********/


        /*************极光推送  start***********/
        JPushInterface.setDebugMode(true);
        /*************极光推送  end***********/
        SDKInitUtil.initJPush(SplashActivity.this);

        /*************诸葛监测  start***********/
        ZhugeHelper.init();

        /*************环信  start***********/
        DemoHelper.getInstance().init(getApplicationContext());
    }

    /**
     * 获取当前的位置信息
     */
    private void getLocation(final SoftApplication softApplication) {
        // The location arrives later through the listener; the result is only written to
        // preferences as strings and does not affect navigation.
        Log.i("zhuds", "==========getLocation=========");
        new BDLocationUtil(softApplication, new BDLocationUtil.onGetLocationListener() {
            @Override
            public void onGetLocation(BDLocation location) {
                // A null location still writes fixed coordinates, so later readers of the latitude
                // and longitude preferences find values.
                if (location == null) {
                    //定位失败时使用北京天安门广场的坐标
                    SharedPrefHelper.getInstance().setLatitude("39.915599");
                    SharedPrefHelper.getInstance().setLongitude("116.400244");
                    Log.i("zhuds", "==========onGetLocation============");
                    return;
                }
                Log.i("zhuds", "==========onGetLocation====setLatitude========" + location.getLatitude());
                // String concatenation stores the double as text, for example 39.9 becomes "39.9".
                SharedPrefHelper.getInstance().setLatitude(location.getLatitude() + "");
                SharedPrefHelper.getInstance().setLongitude(location.getLongitude() + "");
            }
        });

    }

    public void initView() {
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        iv_splash = (ImageView) findViewById(R.id.iv_splash);
        tv_second = (TextView) findViewById(R.id.tv_second);

        // The screen height is scaled so the logo sits at the same relative height on any device.
        int screenHeight = DisplayUtil.getScreenHeight(getApplicationContext());

        //设置LOGO位置界面
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) iv_splash.getLayoutParams();
        // Example: a screen height of 1920 px gives 1920 * (160 / 640.0) = 480 px of top margin;
        // scalescreenheight is a double, so the ratio is not truncated to zero.
        l.topMargin = (int) (screenHeight * (splashIconHeight / scalescreenheight));
        iv_splash.setLayoutParams(l);
        tv_second.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After a jump has begun, a skip press does nothing.
                if (jumpOver) {
                    return;
                }
                //防止重复点击
                if (!NoDoubleClickUtils2.isDoubleClick()) {
                    // Clears pending countdown ticks and any delayed 4 or 5, so the skip jumps at
                    // once and no earlier message jumps a second time.
                    handler.removeCallbacksAndMessages(null);
                    // An empty stored token leads to message 4 (first-main or login); any other
                    // value leads to 5 (first-main or main).
                    if (SharedPrefHelper.getInstance().getUserToken().equals("")) {
                        handler.sendEmptyMessage(4);
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                }
            }
        });
    }

    private void getSplashPic() {
        Request request = RequestMaker.getInstance().getSplashPic();
        // The network is checked again here; without it no request is made and this method posts
        // no further message.
        if (NetUtil.isNetDeviceAvailable(softApplication)) {
            softApplication.requestNetWork(request,
                    new HttpRequestAsyncTask.OnCompleteListener<SplashPicPageResponse>() {
                        @Override
                        public void onComplete(final SplashPicPageResponse result, String msg) {
                            if (result != null) {
                                Log.d("getSplashPic", "======result:" + result.toString());
                                // Needs a non-empty list whose first entry has a url; only that
                                // first entry is used.
                                if (result.data != null
                                        && result.data.size() != 0
                                        && result.data.get(0).url != null) {
                                    System.out.println("heheh");
                                    iv_splash.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_splash_logo));
                                    // The built-in splash image is hidden and the remote image is
                                    // drawn into iv_logo instead, with the skip button shown.
                                    iv_splash.setVisibility(View.GONE);
                                    Glide.with(softApplication.getApplicationContext()).load(result.data.get(0).url).into(iv_logo);
                                    tv_second.setVisibility(View.VISIBLE);
                                    // Starts the countdown; the jump then comes from getCount or
                                    // from the skip button, not from a fixed delay.
                                    handler.sendEmptyMessageDelayed(6, 1000);
                                } else {
                                    // With no usable image the default splash stays for three
                                    // seconds before the token-based jump.
                                    if (SharedPrefHelper.getInstance().getUserToken().equals("")) {
                                        handler.sendEmptyMessageDelayed(4, 3000);
                                    } else {
                                        handler.sendEmptyMessageDelayed(5, 3000);
                                    }
                                }
                            } else {
                                // A null result, such as one the parser could not build, takes the
                                // same three-second fallback.
                                if (SharedPrefHelper.getInstance().getUserToken().equals("")) {
                                    handler.sendEmptyMessageDelayed(4, 3000);
                                } else {
                                    handler.sendEmptyMessageDelayed(5, 3000);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // JPush pause and resume calls are made only once the agreement has been accepted,
        // matching when the push SDK is initialized.
        if (!SharedPrefHelper.getInstance().getIsFirstRun()) {
            JPushInterface.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before acceptance the first-run flag is still true, so the push SDK is not called here.
        if (!SharedPrefHelper.getInstance().getIsFirstRun()) {
            JPushInterface.onResume(this);

        }
    }

    @Override
    protected void onDestroy() {
        // jumpOver is set before the queue is cleared, so a message or skip click that still
        // arrives returns without starting a screen.
        jumpOver = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void checkVersion() {
        //首次运行时清除旧的登录数据
        SharedPreferences preferences = getSharedPreferences("is", 0);
        // The flag defaults to true when the key is missing, so the clearing block runs once per
        // install.
        boolean isfer = preferences.getBoolean("isfer", true);
        SharedPreferences.Editor editor = preferences.edit();
        if (isfer) {
            editor.putBoolean("isfer", false);
            // commit writes synchronously, so the flag is stored before the login data below is
            // cleared.
            editor.commit();
            SoftApplication.softApplication.setLoginStatus(false);
            SharedPrefHelper.getInstance().setUserInfo("");
            SharedPrefHelper.getInstance().setUserToken("");
            SharedPrefHelper.getInstance().setTookenName("");
            SharedPrefHelper.getInstance().setTookenValue("");
        }
        // The checks run off the main thread and report back only through handler messages, so all
        // screen changes happen on the main thread.
        new Thread() {

            @Override
            public void run() {
                //判断是否跳过引导界面
                Log.e("anshuai", "token-------" + SharedPrefHelper.getInstance().getUserToken());
                // When this preference is false the guide screen opens after one second and none
                // of the login checks run.
                if (!SharedPrefHelper.getInstance().getyuEkuang()) {
                    handler.sendEmptyMessageDelayed(3, 1000);
                    return;
                } else if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getUserToken())
                        && softApplication.getUserInfo() != null) {

                    // IM login runs on this worker thread before message 2 is posted; message 2 is
                    // posted whatever the IM outcome is.
                    IMLogin();
                    handler.sendEmptyMessageDelayed(2, 1000);

                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }.start();
    }

    /**
     * IM login and the chat-room join happen only when both user and account info were parsed.
     * Fields that are empty in the stored data keep their previous values; the password starts
     * as "", since the IM login trims it.
     */
    private void IMLogin() {
        // Fills userInfo and accountInfo from stored JSON; a field left null here skips the rest
        // of this method.
        getUserInfo();
        if (null != userInfo) {
            if (!TextUtils.isEmpty(userInfo.accountid)) {
                accountid = userInfo.accountid;
            }
            if (!TextUtils.isEmpty(userInfo.name)) {
                name = userInfo.name;
            }

            if (null != accountInfo) {
                if (!TextUtils.isEmpty(accountInfo.mobile)) {
                    account = accountInfo.mobile;
                }
                if (!TextUtils.isEmpty(accountInfo.head)) {
                    head = accountInfo.head;
                }


                if (!TextUtils.isEmpty(accountInfo.password)) {
                    accountpassword = accountInfo.password;
                }
                // The checked flag is set before the login call, regardless of the IM result.
                SharedPrefHelper.getInstance().setIschecked(true);

                // Both callbacks are empty, so neither IM success nor IM failure changes the flow
                // here.
                softApplication.loginIm(account, accountpassword, new LoginUtil.onLoginCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void OnError(int code, String error) {

                    }
                }, accountid, name);
                // The chat-room join is issued right after loginIm, without waiting for its
                // callback.
                SoftApplication.joinChatRoom(account, accountpassword,
                        null, head, name, null, accountid,
                        "", "");
            }
        }
    }


    /**
     * The stored login body keeps the user under data.result and the account under
     * data.resultdata (NewPersonInfoParser), or both at the top level (PersonInfoParser, the
     * login after registration). If a key is absent, the matching field keeps its earlier value.
     */
    private void getUserInfo() {
        String string = SharedPrefHelper.getInstance().getUserInfo();
        if (!TextUtils.isEmpty(string)) {
            // Invalid JSON makes fastjson throw here; nothing in this method catches it.
            JSONObject obj = JSONObject.parseObject(string);
            // Uses the "data" object when present, else the top level; for example
            // {"data":{"result":{…}}} reads data.result, while {"result":{…}} reads result
            // directly.
            obj = obj.getJSONObject("data") != null ? obj.getJSONObject("data") : obj;
            if (obj.containsKey("result")) {
                JSONObject userinfo = obj.getJSONObject("result");
                // The object is re-serialized and bound to the bean, so only keys matching
                // UserInfo fields are kept.
                userInfo = JSON.parseObject(userinfo.toJSONString(), UserInfo.class);
            }
            if (obj.containsKey("resultdata")) {
                JSONObject accountinfo = obj.getJSONObject("resultdata");
                accountInfo = JSON.parseObject(accountinfo.toJSONString(), AccountInfo.class);
            }
        }
    }

    /**
     * 隐私协议同意后，或者不是第一次启动时，检查版本并决定跳转页面。
     */
    private void myPermissionRequest() {
        // Order: the timer thread starts, then the version and login checks that lead to
        // navigation, then the push report check.
        setSplashTime();
        checkVersion();
        LoginBizUtil.checkJpushReport();//检测是否要jpush上报
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; other codes pass to the superclass only.
        if (requestCode == BAIDU_ACCESS_COARSE_LOCATION) {
            // 定位权限请求
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setSplashTime();
                getLocation(softApplication);//获取地址
                 checkVersion();
                Log.i("zhuds", "========第一次获取到权限，请求定位=======");

            } else {
                Log.i("=========", "请求权限失败");
                setSplashTime();
                getLocation(softApplication);//获取地址
                checkVersion();
                ToastUtil.showToast(this, "用户没有允许需要的权限，使用可能会受到限制！");
                Log.i("zhuds", "=====没有获取到权限，做特殊处理===请求权限失败=======");
            }
        }

    }


    private int getCount() {

        // Lowered before it is shown: 3 becomes 2 on the first tick and 1 on the second.
        count--;

        // At 1 the queue is cleared and the jump message is sent at once; the tick that called
        // this then re-posts message 6, which the jumpOver check discards.
        if (count == 1) {
            handler.removeCallbacksAndMessages(null);
            if (SharedPrefHelper.getInstance().getUserToken().equals("")) {
                handler.sendEmptyMessage(4);
            } else {
                handler.sendEmptyMessage(5);
            }
        }

        return count;

    }


    /**
     * 在子线程中睡眠三秒钟
     */
    private void setSplashTime() {
        // The sleep happens on a new thread, so the caller returns at once and is not delayed.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }


    /**
     * 第一次启动APP，是否同意用户协议、隐私协议
     */
    private void showAgreenmentDialog() {

        //创建一个Dialog，用来显示协议
        final Dialog dlg1 = new Dialog(this, R.style.dialog_cancle_order);
        //拿到这个视图
        View service = View.inflate(this, R.layout.dialog_agreenment, null);
        // The dialog cannot be closed by back or an outside touch; only its two buttons end it.
        dlg1.setContentView(service);
        dlg1.setCanceledOnTouchOutside(false);
        dlg1.setCancelable(false);
        Window window = dlg1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is fixed at 320 dp converted to pixels for the device density.
        lp.width = DisplayUtil.dip2px(this, 320);
        window.setAttributes(lp);
        //让dialog居中显示
        window.setGravity(Gravity.CENTER);

        //找view
        TextView tvCancel = (TextView) service.findViewById(R.id.tv_quxiao);
        TextView tvOk = (TextView) service.findViewById(R.id.tv_ok);
        TextView tvRegisterAgreement = (TextView) service.findViewById(R.id.tv_register_agreenment);
        TextView tvPrivateAgreement = (TextView) service.findViewById(R.id.tv_private_agreenment);
        //下划线
        tvRegisterAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //下划线
        tvPrivateAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //取消的点击事件
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏dialog
                dlg1.dismiss();
                // Cancel closes the activity while the first-run flag stays true, so the dialog
                // shows again on the next launch.
                finish();
            }
        });
        //确定按钮的点击事件
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏dialog
                dlg1.dismiss();
                // The flag is cleared before SDK setup, so from now on onPause and onResume call
                // JPush and later launches skip this dialog.
                SharedPrefHelper.getInstance().setIsFirstRun(false);//不是第一次启动app了
                //同意后，初始化SDK。
                initSDKAfterAgree();
                myPermissionRequest();
            }
        });
        tvRegisterAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到注册协议网页
                Intent intent = new Intent(SplashActivity.this,
                        WebActivityForHome.class);
                // The page address is the application's dn_video base plus a fixed path; the same
                // pattern is used for the privacy page below.
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/protocol/doctorregister");
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
            }
        });
        tvPrivateAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到隐私协议网页
                Intent intent = new Intent(SplashActivity.this,
                        WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/protocol/medicagreement");
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
            }
        });
        //展示dialog
        dlg1.show();

    }


    /**
     * 根据手机号获取账户信息并决定跳转页面。
     */
    private void getAccountInfoByMobile() {

        // The service base address comes from the application's app info, with a fixed path
        // appended.
        String mAddress = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/getAccountInfoByMobile";
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The stored phone number is sent as the only form parameter.
            params.put("mobile", SharedPrefHelper.getInstance().getPhoneNumber());
            NetExecutor.getInstance().formRequest(0, mAddress,
                    null, params, 0, "", null, new NetResponseListener() {

                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            if (null != response) {
                                // A null response or null extra leaves this screen unchanged, with
                                // no navigation.
                                if (null != response.getExtra()) {
                                    String result = (String) response.getExtra();
                                    CommonBean mCommonBean = GsonUtil.getGsonInfo()
                                            .fromJson(result, CommonBean.class);
                                    // Code 0 opens MainActivity, any other code FirstMainActivity;
                                    // unlike the handler, the launch intent's data URI is not
                                    // forwarded.
                                    if (mCommonBean.code == 0) {
                                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                        intent.putExtra("messageType", messageType);
                                        startActivity(intent);
                                        SplashActivity.this.finish();
                                    } else {
                                        Intent intent = new Intent(SplashActivity.this, FirstMainActivity.class);
                                        intent.putExtra("messageType", messageType);
                                        startActivity(intent);
                                        SplashActivity.this.finish();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNetError(BaseNetResponse response) {
                            // A network error only shows a toast and stays on this screen.
                            Toast.makeText(SplashActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
