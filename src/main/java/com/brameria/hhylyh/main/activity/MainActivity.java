/*
 * Hosts the signed-in user's main screen: four tab radio buttons plus a middle button swap five
 * fragments inside fl_content, and mFragment tracks which one is visible. A switch hides the
 * current fragment, then adds or shows the chosen one. Setup creates the fragments only for a
 * logged-in user, starts a one-shot location upload through reverse geocoding, and logs into IM on
 * a worker thread. Incoming VIEW intents go through appLink, which may fetch the account's review
 * status and open most targets only when that status is 1026. It also drives APK installation
 * through the unknown-sources permission and relays TIM push payloads as app broadcasts.
 */
package com.brameria.hhylyh.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleObserver;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pridatec.im.util.LoginUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.AppStatusManager;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.activity.ChatRoomListActivity;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.main.bean.AccountAllInfo;
import com.brameria.hhylyh.main.fragment.MeFragment;
import com.brameria.hhylyh.maina_clinic.activity.FeldsherActivity;
import com.brameria.hhylyh.maina_clinic.activity.MineEarningsActivity;
import com.brameria.hhylyh.maina_clinic.activity.MineIncomeDetailActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.myhuizhen.activity.OrderListActivity;
import com.brameria.hhylyh.myshequ.activity.PrivateDoctorMyPatientListActivity;
import com.brameria.hhylyh.myshequ.activity.RobOrderDetailActivity;
import com.brameria.hhylyh.myshequ.activity.ZhuanTiLunTanActivity;
import com.brameria.hhylyh.splash.SDKInitUtil;
import com.brameria.hhylyh.tengxun.webrtc.VideoCallMainActivity;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tuwen.ui.tencentIM.MessageChatListActivity;
import com.brameria.hhylyh.util.BDLocationUtil;
import com.brameria.hhylyh.util.LogUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.VideoNoDoubleClickUtils;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.brameria.hhylyh.zlfw.activity.HomePageFragment;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;
import com.tencent.qcloud.tim.push.TIMPushListener;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.push.TIMPushMessage;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 主页 1024未认证 1025审核中 1026证书审核通过
 */
public class MainActivity extends BaseActivity implements BDLocationUtil.onGetLocationListener, CompoundButton.OnCheckedChangeListener {

    private FrameLayout fl_content;
    /**
     * The four tab buttons report through onCheckedChanged, but rb_radio_middle gets a click
     * listener instead, so its tab switch lives in onClickEvent. Every switch path sets the other
     * buttons' checked state by hand.
     */
    private RadioButton rb_radio1, rb_radio2, rb_radio3, rb_radio4, rb_radio_middle;
    /**
     * Parsed from the staffSimpleInfo response in getStatus; only its code, message and
     * data.status are read there.
     */
    private AccountAllInfo accountAllInfo;
    private HomePageFragment homePageFragment;
    /**
     * The five fragment fields stay null until dealLogicAfterInitView builds them for a logged-in
     * user. Each instance is then reused for the activity's lifetime, so returning to a tab shows
     * the same object instead of recreating it.
     */
    SheQuFragment sqFragment;
    public MyRoomFragment myRoomFragment;
    private com.brameria.hhylyh.zlfw.activity.BookListAndCalenderfragment bookListAndCalenderfragment;
    MeFragment wdzsfragment;
    /**
     * Used only for the first fragment commit in dealLogicAfterInitView; later switches begin
     * their own local transactions.
     */
    FragmentTransaction ft;
    /**
     * The fragment currently shown. Every switch stores the return value of changFragment or
     * changFragmentRe here, and onResume, onRestart, onActivityResult and dispatchKeyEvent forward
     * to it.
     */
    BaseFragment mFragment;
    /**
     * Loaded from sharedp.getZhenLiaoSet(); true starts the screen on homePageFragment, false on
     * wdzsfragment.
     */
    private boolean r1_isKt = true;//默认是true
    private LifecycleObserver myObserver;
    private boolean isResut = false;
    /**
     * Read from the server in getStatus. Deep-link digit targets open only when it equals 1026;
     * otherwise the value is passed to DialogUtil.showRegisterDialog.
     */
    private int authStatus;

    /**
     * Binds the bottom bar buttons and attaches their listeners. It sets the same activity_main
     * layout that setContentLayout also sets, and it must run before any tab switch touches the
     * rb_radio fields.
     */
    private void initsView() {
        setContentView(R.layout.activity_main);
        /**
         * 初始化页面
         */
        sharedp.setIsFirstAttenstation(false);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        rb_radio1 = (RadioButton) findViewById(R.id.rb_radio1);
        rb_radio2 = (RadioButton) findViewById(R.id.rb_radio2);
        rb_radio3 = (RadioButton) findViewById(R.id.rb_radio3);
        rb_radio4 = (RadioButton) findViewById(R.id.rb_radio4);
        rb_radio_middle = (RadioButton) findViewById(R.id.rb_radio_middle);

        rb_radio1.setOnCheckedChangeListener(this);
        rb_radio2.setOnCheckedChangeListener(this);
        rb_radio3.setOnCheckedChangeListener(this);
        rb_radio4.setOnCheckedChangeListener(this);
        // This button uses the inherited click listener, not onCheckedChanged, so its fragment
        // switch must be done in onClickEvent.
        rb_radio_middle.setOnClickListener(this);
    }

    /**
     * Hides currFragment, then adds chooseFragment under its simple class name when it is not
     * added or no fragment carries that tag; otherwise it only shows it. The caller stores the
     * returned fragment in mFragment. Example: the first switch from home to MeFragment adds it
     * tagged "MeFragment", and later switches only show it. When both arguments are the same
     * object, nothing is hidden or committed and the passed transaction is left unused.
     */
    public BaseFragment changFragment(Fragment currFragment, BaseFragment chooseFragment, FragmentTransaction ft) {
        if (currFragment != chooseFragment) {
            ft.hide(currFragment);
            FragmentManager mgm = getSupportFragmentManager();
            String tag = chooseFragment.getClass().getSimpleName();
            Fragment findFragmentByTag = mgm.findFragmentByTag(tag);
            if (!chooseFragment.isAdded() || findFragmentByTag == null) {
                ft.add(R.id.fl_content, chooseFragment, tag);
            } else {
                ft.show(chooseFragment);
            }
            // Allowing state loss lets a switch made after onSaveInstanceState, such as from a
            // network callback, commit without an IllegalStateException. The cost is that such a
            // switch can be lost if the activity is restored.
            ft.commitAllowingStateLoss();
        }
        return chooseFragment;
    }

    /**
     * Same steps as changFragment; in this class it is called only from the rb_radio1 case of
     * onCheckedChanged.
     */
    public BaseFragment changFragmentRe(Fragment currFragment, BaseFragment chooseFragment, FragmentTransaction ft) {
        if (currFragment != chooseFragment) {
            ft.hide(currFragment);
            FragmentManager mgm = getSupportFragmentManager();
            String tag = chooseFragment.getClass().getSimpleName();
            Fragment findFragmentByTag = mgm.findFragmentByTag(tag);
            if (!chooseFragment.isAdded() || findFragmentByTag == null) {
                ft.add(R.id.fl_content, chooseFragment, tag);
            } else {
                ft.show(chooseFragment);
            }
            ft.commitAllowingStateLoss();
        }
        return chooseFragment;
    }

    /**
     * mFragment must be set before the first resume. Its onResume is invoked directly here in
     * addition to its own lifecycle callback. The home fragment also gets its visible hint set
     * again, because hide and show do not change that hint.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mFragment.onResume();
        JPushInterface.onResume(this);
        if (mFragment == homePageFragment) {
            homePageFragment.setUserVisibleHint(true);
        }
        // The push listener is added on every resume and removed only in onDestroy, so message
        // handling stays active while the activity is paused or stopped.
        TIMPushManager.getInstance().addPushListener(timPushListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Holds the GeoCoder created by the latest getDetailAddr call; it is still null if no
        // location fix ever arrived.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (timPushListener != null) {
            TIMPushManager.getInstance().removePushListener(timPushListener);
        }
    }

    /**
     * Back presses are consumed on ACTION_DOWN. When MyRoomFragment is shown the key goes to its
     * onKeyDown; otherwise the exit dialog opens, so back never reaches the activity's default
     * key-down handling. Other keys and all ACTION_UP events fall through to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mFragment instanceof MyRoomFragment && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ((MyRoomFragment) mFragment).onKeyDown(event.getKeyCode(), event);
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//按下返回键
            showSystemExitDialog();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }


    @Override
    public void showSystemExitDialog() {
        // The confirmation dialog is built from R.layout.dialog. Outside touches do not dismiss
        // it, so only its two text buttons close it.
        final Dialog dialog = new Dialog(MainActivity.this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);

        TextView title = (TextView) dialog.findViewById(R.id.textView2);
        title.setText("提示");
        TextView msg = (TextView) dialog.findViewById(R.id.textView1);
        msg.setText("您确定退出吗");

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is five sixths of the screen in integer arithmetic: on a 1080-pixel-wide
        // screen, 1080 * 5 / 6 = 900 pixels.
        lp.width = DisplayUtil.getScreenWidth(this) * 5 / 6;

        dialogWindow.setAttributes(lp);
        TextView cancelCreate = (TextView) dialog.findViewById(R.id.textView3);
        cancelCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        TextView ok = (TextView) dialog.findViewById(R.id.textView4);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Quits through the application object before finishing this activity.
                SoftApplication.softApplication.quit();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Callback of BDLocationUtil.onGetLocationListener. It stores the fix as strings in shared
     * preferences, so latitude 30.5 becomes "30.5". upLocationPositonInfo registers its own
     * anonymous listener, not this one.
     */
    @Override
    public void onGetLocation(BDLocation aMapLocation) {
        if (aMapLocation != null) {
            SharedPrefHelper.getInstance().setLatitude(aMapLocation.getLatitude() + "");
            SharedPrefHelper.getInstance().setLongitude(aMapLocation.getLongitude() + "");
        } else {
            LogUtil.log("获取位置失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result first, so its own share or login callbacks complete
        // before the checks below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The unknown-sources settings screen (10086) reports a cancelled result even when
        // installs were allowed, so only other requests return here.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                if (requestCode != 10086) {
                    return;
                }
        }
        // Relaunches the installer for the APK that checkIsAndroidO saved in file, which must be
        // non-null here. The FileProvider content URI plus FLAG_GRANT_READ_URI_PERMISSION lets the
        // package installer read a file this app owns. The archive MIME type is what selects the
        // installer.
        if (requestCode == 10086) {
            Log.i("zhuds", "=======安装========");
            Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.brameria.hhylyh.fileprovider", file);
            Intent installIntent = new Intent();
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setAction(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(installIntent);
        }
        // Reached only for RESULT_OK results or the install request, so fragments never see
        // cancelled results for their own requests.
        mFragment.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Jumps to the second tab from outside the bottom bar. It records tab 2 in the four flag
     * preferences, switches to bookListAndCalenderfragment and syncs the buttons. If rb_radio2 was
     * unchecked, checking it fires onCheckedChanged; mFragment already points at the target, so
     * changFragment there commits nothing, but that case's auth check still runs.
     */
    public void chooseFragmentTo2() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        SharedPrefHelper.getInstance().setFlag1Status(false);
        SharedPrefHelper.getInstance().setFlag2Status(true);
        SharedPrefHelper.getInstance().setFlag3Status(false);
        SharedPrefHelper.getInstance().setFlag4Status(false);
        mFragment = changFragment(mFragment, bookListAndCalenderfragment, ft);
        rb_radio1.setChecked(false);
        rb_radio2.setChecked(true);
        rb_radio3.setChecked(false);
        rb_radio4.setChecked(false);
        rb_radio_middle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Forwards the restart to the visible fragment through its onfRestart method.
        mFragment.onfRestart();
    }

    /**
     * 初始化设置界面布局
     */
    @Override
    public void setContentLayout() {
        // Records app status 2 in AppStatusManager after logging the previous value. The layout
        // set here is set again later by initsView.
        Log.e("AppStatusManager", "=====" + AppStatusManager.getInstance().getAppStatus());
        AppStatusManager.getInstance().setAppStatus(2);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("zhuds", "============onNewIntent============");
        // A VIEW intent delivered to the already running activity is routed the same way as the
        // launch intent in dealLogicBeforeInitView.
        appLink(intent);
    }

    /**
     * 初始化之前的预处理操作
     */
    @Override
    public void dealLogicBeforeInitView() {
        Log.i("zhuds", "============MainAcivity============");
        // Starts the version upgrade check, then handles any launch deep link, and logs into IM
        // only when a user is stored. appLink finishes the activity if no user exists.
        SoftApplication.softApplication.getVersionUpgrade(MainActivity.this, "");
        appLink(getIntent());
        if (SoftApplication.softApplication.getUserInfo() != null) {
            IMLogin();
        }
        if (!isResut) {
            isResut = true;
        }
        getIntent().getStringExtra("headurl");

    }

    /**
     * Stores the downloaded APK so the permission and settings callbacks can install it later. On
     * Android O and above it starts the installer at once when this app may already install
     * packages. Otherwise it requests REQUEST_INSTALL_PACKAGES under
     * INSTALL_PACKAGES_REQUEST_CODE, which is answered in onRequestPermissionsResult. Below O it
     * only stores the file.
     */
    public void checkIsAndroidO(File file) {
        this.file = file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                Log.i("zhuds", "=======安装========");
                Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.brameria.hhylyh.fileprovider", file);
                Intent installIntent = new Intent();
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setAction(Intent.ACTION_VIEW);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(installIntent);

            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUEST_CODE);
            }
        }
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        // Runs initsView before the other two steps, so the bottom bar fields are bound before
        // later setup touches them.
        initsView();
        checkPermission();
        checkJPushOrderList();
    }

    /**
     * 初始化view后的逻辑处理操作
     */
    @Override
    public void dealLogicAfterInitView() {
        // Without a stored user the activity hands over to LoginActivity and finishes, leaving the
        // fragments and mFragment unset.
        if (SoftApplication.softApplication.getUserInfo() == null) {
            Intent it = new Intent();
            it.setClass(this, LoginActivity.class);
            startActivity(it);
            finish();
        } else {
            // Starts the one-shot location upload before the fragments exist; it captures the user
            // info as it is at this moment.
            checkLocationPositonPermission();
            r1_isKt = sharedp.getZhenLiaoSet();
            // Fragments are built fresh here and kept in fields. Only the starting one is added
            // now; the rest are added on their first switch through changFragment.
            homePageFragment = new HomePageFragment();
            bookListAndCalenderfragment = new com.brameria.hhylyh.zlfw.activity.BookListAndCalenderfragment();
            myRoomFragment = new MyRoomFragment();
            sqFragment = new SheQuFragment();
            wdzsfragment = new MeFragment();
            getIntent().getIntExtra("shopFlag", 0);
            if (r1_isKt) {
                mFragment = homePageFragment;
                // The one-order flag moves from 0 to 1 the first time the home tab starts; any
                // other stored value is left alone.
                if (SharedPrefHelper.getInstance().getOneOrderFlag() == 0) {
                    SharedPrefHelper.getInstance().setOneOrderFlag(1);
                }
                ft = getSupportFragmentManager().beginTransaction();
                // Tagging with the simple class name matches the lookup in changFragment, so
                // switching back later shows this instance instead of adding a second one.
                ft.add(R.id.fl_content, homePageFragment, homePageFragment.getClass().getSimpleName());
            } else {
                mFragment = wdzsfragment;
                ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.fl_content, wdzsfragment, wdzsfragment.getClass().getSimpleName());
            }
            ft.commitAllowingStateLoss();
            checkPush();
            // A messageType extra opens a screen on top of the tabs. "1" opens
            // VideoCallMainActivity, "0" opens MessageChatListActivity, and "2" opens
            // WebActivityForHome with the application's webviewUrl. Null, empty or other values
            // open nothing.
            String messageType = getIntent().getStringExtra("messageType");
            if (messageType != null && !messageType.isEmpty()) {
                if (messageType.equals("1")) {
                    Intent intent = new Intent(this, VideoCallMainActivity.class);
                    startActivity(intent);
                } else if (messageType.equals("0")) {
                    Intent intent = new Intent(this, MessageChatListActivity.class);
                    startActivity(intent);
                } else if (messageType.equals("2")) {
                    Intent intent = new Intent(this, WebActivityForHome.class);
                    intent.putExtra("webInfo", SoftApplication.softApplication.webviewUrl);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Acts only when isChecked is true. The setChecked(false) calls inside each case fire this
     * method again with false and fall through, so they trigger no further switching. The start
     * time feeds a duration log at the end.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPrefHelper sp = SharedPrefHelper.getInstance();
        long time1 = System.currentTimeMillis();
        Log.i("TraceUtil", "MainActivity onCheckedChanged ");
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_radio1:
                    FragmentTransaction ft = getSupportFragmentManager()
                            .beginTransaction();
                    // The home tab goes through changFragmentRe. It then sets the visible hint and
                    // calls getStatus1 on every selection, even when home was already shown.
                    mFragment = changFragmentRe(mFragment, homePageFragment, ft);
                    homePageFragment.setUserVisibleHint(true);
                    homePageFragment.getStatus1();

                    rb_radio2.setChecked(false);
                    rb_radio3.setChecked(false);
                    rb_radio4.setChecked(false);
                    rb_radio_middle.setChecked(false);
                    // The home, second and third tabs share one status bar colour; the fourth tab
                    // uses #4195ed.
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ff3999ff"));
                    break;
                case R.id.rb_radio2:
                    // The two-order flag, like the four-mine flag below, moves from 0 to 1 on
                    // first selection and is left unchanged afterwards.
                    if (sp.getTwoOrderFlag() == 0) {
                        sp.setTowOrderFlag(1);
                    }
                    FragmentTransaction ft1 = getSupportFragmentManager()
                            .beginTransaction();

                    //判断是否认证
                    if (SharedPrefHelper.getInstance().getAuthStatus() == 1024) {
                        // With auth status 1024 the tab is refused. A dialog opens and the button
                        // is unchecked before any switch, so mFragment and the other buttons stay
                        // as they were, and the transaction begun above is never committed.
                        DialogUtil.showSingleDialog(this);
                        rb_radio2.setChecked(false);
                        return;
                    }
                    mFragment = changFragment(mFragment, bookListAndCalenderfragment, ft1);
                    rb_radio1.setChecked(false);
                    rb_radio3.setChecked(false);
                    rb_radio4.setChecked(false);
                    rb_radio_middle.setChecked(false);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ff3999ff"));
                    break;
                case R.id.rb_radio3:
                    FragmentTransaction ft2 = getSupportFragmentManager()
                            .beginTransaction();
                    mFragment = changFragment(mFragment, sqFragment, ft2);
                    rb_radio1.setChecked(false);
                    rb_radio2.setChecked(false);
                    rb_radio4.setChecked(false);
                    rb_radio_middle.setChecked(false);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ff3999ff"));
                    // checkIsShowWebView runs after the switch is requested, on every selection of
                    // this tab.
                    sqFragment.checkIsShowWebView();
                    break;
                case R.id.rb_radio4:
                    if (sp.getFourMineFlag() == 0) {
                        sp.setFourMineFlag(1);
                    }
                    FragmentTransaction ft3 = getSupportFragmentManager()
                            .beginTransaction();
                    mFragment = changFragment(mFragment, wdzsfragment, ft3);
                    rb_radio1.setChecked(false);
                    rb_radio2.setChecked(false);
                    rb_radio3.setChecked(false);
                    rb_radio_middle.setChecked(false);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#4195ed"));
                    break;
                default:
                    break;
            }
            // Logged only on the checked path; unchecking produces no timing line.
            Log.i("TraceUtil", "MainActivity onCheckedChanged exit " + (System.currentTimeMillis() - time1));
        }
    }

    /**
     * Despite its name, this switches to wdzsfragment, the MeFragment instance, and checks
     * rb_radio4. If rb_radio4 was unchecked, that fires its onCheckedChanged case. That case finds
     * the same fragment and commits nothing, but it still sets the four-mine flag and the status
     * bar colour.
     */
    public void toMyroomFragment() {
        FragmentTransaction ft3 = getSupportFragmentManager()
                .beginTransaction();
        mFragment = changFragment(mFragment, wdzsfragment, ft3);
        rb_radio1.setChecked(false);
        rb_radio2.setChecked(false);
        rb_radio3.setChecked(false);
        rb_radio4.setChecked(true);
        rb_radio_middle.setChecked(false);
    }

    /**
     * The location helper plus the last fix as strings. The callback in upLocationPositonInfo
     * writes these strings just before getDetailAddr reads them for the upload.
     */
    BDLocationUtil bdLocationUtil;
    String latitude;
    String longitude;

    /**
     * Captures the current user before the asynchronous callback runs. A non-null fix triggers a
     * reverse geocode, and the location client is then stopped, so one helper normally produces
     * one upload.
     */
    public void upLocationPositonInfo() {
        UserInfo userInfo = softApplication.getUserInfo();
        bdLocationUtil = new BDLocationUtil(softApplication, new BDLocationUtil.onGetLocationListener() {
            @Override
            public void onGetLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                Log.i("zhuds", "=======onGetLocation=====location=======" + location.getLatitude());
                // The doubles become strings by concatenation, so 116.4 becomes "116.4".
                // getDetailAddr later sends these fields, not the location object's numbers.
                latitude = location.getLatitude() + "";
                longitude = location.getLongitude() + "";
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    return;
                }
                getDetailAddr(location, userInfo);
                // Stopping after the first usable fix keeps the position upload to one per
                // BDLocationUtil. mLocationClient may be null, hence the check.
                if (bdLocationUtil.mLocationClient != null) {
                    bdLocationUtil.mLocationClient.stop();
                    Log.e("zhuds", "=======bdLocationUtil.mLocationClient=====" + bdLocationUtil.mLocationClient.isStarted());
                }
            }
        });
    }

    /**
     * 需要用户赋予的权限
     */
    private void checkLocationPositonPermission() {
        // Delegates straight to the location upload.
        upLocationPositonInfo();
    }


    /**
     * Replaced by each getDetailAddr call; onDestroy destroys whichever one it holds at that time.
     */
    private GeoCoder mSearch;

    /**
     * Reverse geocodes the fix and uploads the staff position. Failed or null results end
     * silently. If the address text is empty, or reading the details throws, province, city and
     * district stay null and the upload still goes out with coordinates only. Nothing is uploaded
     * when userInfo is null.
     */
    protected void getDetailAddr(BDLocation location, final UserInfo userInfo) {
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                String province = null, city = null, district = null;
                if (!TextUtils.isEmpty(result.getAddress())) {
                    try {
                        province = result.getAddressDetail().province;
                        city = result.getAddressDetail().city;
                        district = result.getAddressDetail().district;
                    } catch (Exception e) {
                    }
                }
                if (userInfo != null) {
                    // Arguments go in the order staffid, longitude, latitude, then the region
                    // names. The coordinates come from the latitude and longitude fields set in
                    // the location callback.
                    Request request = RequestMaker.getInstance().upPositonInfo(userInfo.staffid, longitude, latitude, province, city, district);
                    getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
                        @Override
                        public void onComplete(SubBaseResponse result, String resultString) {
                            // The response is ignored; completion only dismisses any progress
                            // dialog.
                            dismissProgressDialog();
                        }
                    });
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }
        });
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The search is asynchronous; the listener above receives its result later.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }


    @Override
    public void onClickEvent(View view) {
        // Only the middle button is handled here. A RadioButton checks itself when clicked, so the
        // middle button shows as checked while this case unchecks the four tabs.
        switch (view.getId()) {
            case R.id.rb_radio_middle:
                FragmentTransaction ft1 = getSupportFragmentManager()
                        .beginTransaction();
                mFragment = changFragment(mFragment, myRoomFragment, ft1);
                rb_radio1.setChecked(false);
                rb_radio2.setChecked(false);
                rb_radio3.setChecked(false);
                rb_radio4.setChecked(false);
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ff3999ff"));
                break;
        }

    }

    /**
     * Shows the given drawable in a dialog sized to the full display in pixels; tapping the image
     * dismisses it.
     */
    public void showFirstView(int id) {
        View view1 = LayoutInflater.from(MainActivity.this).inflate(R.layout.view_first_image, null);
        ImageView imageView = view1.findViewById(R.id.imageView);
        imageView.setImageDrawable(getResources().getDrawable(id));
        Dialog dialog = new Dialog(MainActivity.this, R.style.dialog_full);
        dialog.setContentView(view1);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        attributes.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(attributes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the middle tab from code and is used by deep link "4". Checking rb_radio_middle
     * triggers no second switch, because that button has no checked-change listener.
     */
    public void toMyClinnicFragment() {
        FragmentTransaction ft1 = getSupportFragmentManager()
                .beginTransaction();
        mFragment = changFragment(mFragment, myRoomFragment, ft1);
        rb_radio1.setChecked(false);
        rb_radio2.setChecked(false);
        rb_radio3.setChecked(false);
        rb_radio4.setChecked(false);
        rb_radio_middle.setChecked(true);

    }

    /**
     * 登录环信
     */
    private void IMLogin() {
        // Without a network the login is abandoned after closing any progress dialog and showing
        // the network-not-available message.
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {
            ProgressUtil.dismissProgressDialog();
            showDialog(R.string.network_is_not_available);
            return;
        }
        SDKInitUtil.initLogin(getApplicationContext());
        softApplication.setLoginStatus(true);
        final String mobile = sharedp.getCurrenthxaccount();
        final String pwd = sharedp.getCurrenthxpassword();
        // A missing account or password ends the login silently: no IM session is attempted and
        // ImLogin is not written.
        if (StringUtil.isNullOrEmpty(mobile)) {
            ProgressUtil.dismissProgressDialog();
            return;
        }
        if (StringUtil.isNullOrEmpty(pwd)) {
            ProgressUtil.dismissProgressDialog();
            return;
        }
        sharedp.setIschecked(true);
        Log.i("zhuds", "====手机号==code=======" + mobile);
        // The login runs on a new plain thread, off the UI thread. The callbacks record "1" on
        // success and "2" on error in the ImLogin preference. The account id and name are read
        // from the current user on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                softApplication.loginIm(mobile, pwd, new LoginUtil.onLoginCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.d("环信登录了", "1");
                        SharedPrefHelper.getInstance().setImLogin("1");
                    }

                    @Override
                    public void OnError(int code, String message) {
                        Log.d("环信登录了", "2");
                        Log.i("zhuds", "=======code=======" + code + "=======message===========" + message);
                        SharedPrefHelper.getInstance().setImLogin("2");
                    }
                }, softApplication.getUserInfo().accountid, softApplication.getUserInfo().name);
            }
        }).start();
    }


    /**
     * Request codes shared with the fragments. HOME and VIDEO results go to every fragment in the
     * manager. INSTALL_PACKAGES_REQUEST_CODE pairs checkIsAndroidO with the install branch of
     * onRequestPermissionsResult.
     */
    public static final int INSTALL_PACKAGES_REQUEST_CODE = 0x1002;
    public static final int REQ_PERMISSION_CODE_HOME = 4101;
    public static final int REQ_PERMISSION_CODE_VIDEO = 4102;

    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (permissionList.size() != 0) {
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), 0x1000);
                return false;
            }
        }
        return true;
    }

    /**
     * The APK passed to the last checkIsAndroidO call. It is null until then, and both install
     * callbacks read it.
     */
    File file = null;

    /**
     * Routes results by request code. HOME goes to each non-null fragment of the support manager.
     * VIDEO goes first to the home fragment's nested fragment field, with exceptions such as a
     * null field swallowed, and then to each non-null fragment. Code 100 goes only to the home
     * fragment and 101 only to myRoomFragment. Other codes are ignored after super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("zhuds", "==========权限回调===============");
        switch (requestCode) {
            case REQ_PERMISSION_CODE_HOME:
                Log.i("zhuds", "==========权限回调====首页===========");
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments == null) {
                    return;
                }
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
                break;
            case REQ_PERMISSION_CODE_VIDEO:
                Log.i("zhuds", "==========权限回调====球球===========");
                //视频
                try {
                    homePageFragment.fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                } catch (Exception e) {

                }
                List<Fragment> fragments1 = getSupportFragmentManager().getFragments();
                if (fragments1 == null) {
                    return;
                }
                for (Fragment fragment : fragments1) {
                    if (fragment != null) {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
                break;
            case 100:
                if (homePageFragment != null) {
                    homePageFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case 101:
                if (myRoomFragment != null) {
                    myRoomFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case INSTALL_PACKAGES_REQUEST_CODE: //权限回调

                // An empty grantResults, as when the request is interrupted, counts as refusal and
                // leads to the settings screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  //安装应用的权限申请成功
                    Log.i("zhuds", "=======安装========");
                    Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.brameria.hhylyh.fileprovider", file);
                    Intent installIntent = new Intent();
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setAction(Intent.ACTION_VIEW);
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    startActivity(installIntent);

                } else {  //权限申请失败
                    // 用户不允许安装应用
                    Uri packageUri = Uri.parse("package:" + getPackageName());
                    // The settings screen is scoped to this package. Its result returns to
                    // onActivityResult as request 10086, which then starts the installer.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    startActivityForResult(intent, 10086);
                }
                break;
        }
    }

    /**
     * Handles VIEW intents only, after finishing the activity when no user is stored. A URI
     * containing "openApp" carries its target after "@" in the path: "/openApp@page" splits into
     * ["/openApp", "page"] and opens "page" in WebActivityForHome. Otherwise the last "/" segment
     * decides: a leading "w" opens the whole URI in the web screen, and anything else goes to
     * getStatus for a status-gated target.
     */
    private void appLink(Intent intent) {
        Log.i("zhuds", "============appLink============");
        if (SoftApplication.softApplication.getUserInfo() == null) {
            finish();
        } else {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri data = intent.getData();
                if (data.toString().contains("openApp")) {
                    String data1 = intent.getData().getPath();

                    String[] split = data1.split("@");
                    if (data != null && split.length > 1) {
                        Intent intent1 = new Intent(MainActivity.this, WebActivityForHome.class);
                        intent1.putExtra("webInfo", split[1]);
                        startActivity(intent1);
                    }
                } else {
                    Uri data1 = intent.getData();
                    String dataString = intent.getDataString();
                    String[] split = dataString.split("/");
                    if (split.length > 1) {
                        // Example: a data string ending in "/w7" gives the last segment "w7" and
                        // opens the web screen; one ending in "/3" goes to getStatus.
                        if (split[split.length - 1].substring(0, 1).equals("w")) {
                            Intent intent1 = new Intent(MainActivity.this, WebActivityForHome.class);
                            intent1.putExtra("webInfo", data1.toString());
                            startActivity(intent1);
                        } else {
                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                Intent it = new Intent();
                                it.setClass(this, LoginActivity.class);
                                startActivity(it);
                                finish();
                            } else {
                                getStatus(SoftApplication.softApplication.getUserInfo().accountid, SoftApplication.softApplication.getUserInfo().stafftype, dataString);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the current user's accountId and staffType to staffSimpleInfo and parses the extra
     * string into AccountAllInfo. On code 0 it stores data.status in authStatus, then routes by
     * the first character of url's last segment. Digits 0 to 9 each open one target only when
     * authStatus is 1026; otherwise the register dialog shows with that status. A nonzero code
     * shows the server message, and a network error shows a toast.
     */
    private void getStatus(String id, String stafftype, String url) {
        String service = SoftApplication.softApplication.getAppInfo().new_service;
        // The endpoint path is appended to the application's new_service base.
        String url1 = service + "/doctors/snapshot/staffSimpleInfo";
        try {
            Map<String, String> params = new HashMap<>();
            params.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            params.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);

            NetExecutor.getInstance().formRequest(0, url1, null, params, 0, "", null,
                    new NetResponseListener() {

                        @Override
                        public void onNetError(BaseNetResponse response) {
                            DialogUtil.dismissDialog();
                            Toast.makeText(MainActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            if (response != null && response.getExtra() != null) {
                                String data = (String) response.getExtra();
                                accountAllInfo = GsonUtil.getGsonInfo().fromJson(data, AccountAllInfo.class);
                                if (accountAllInfo.code == 0) {
                                    // authStatus is refreshed on every successful response, before
                                    // any routing decision below reads it.
                                    authStatus = accountAllInfo.data.status;
                                    Log.i("zhuds", "========authStatus==q=========" + authStatus);
                                    Log.i("zhuds", "---MainActivity------------" + url);
                                    String[] split = url.split("/");
                                    if (split.length > 1) {
                                        Log.i("zhuds", "---MainActivity------------" + split[split.length - 1]);
                                        String dataString = split[split.length - 1];
                                        // Example: a url ending in "/5" with status 1026 opens
                                        // RobOrderDetailActivity with doctorid set to the user's
                                        // staffid. The same url with status 1025 shows the
                                        // register dialog for 1025 and the staff type.
                                        if (dataString.substring(0, 1).equals("w")) {
                                            Intent intent = new Intent(MainActivity.this, WebActivityForHome.class);
                                            intent.putExtra("webInfo", url);
                                            startActivity(intent);
                                        } else if (dataString.substring(0, 1).equals("0")) {
                                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                                Intent it = new Intent();
                                                it.setClass(MainActivity.this, LoginActivity.class);
                                                startActivity(it);
                                                finish();
                                            } else {
                                                if (authStatus != 1026) {
                                                    DialogUtil.showRegisterDialog(MainActivity.this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                                                } else {
                                                    Intent intent = new Intent(MainActivity.this, MineEarningsActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        } else if (dataString.substring(0, 1).equals("1")) {
                                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                                Intent it = new Intent();
                                                it.setClass(MainActivity.this, LoginActivity.class);
                                                startActivity(it);
                                                finish();
                                            } else {
                                                if (authStatus != 1026) {
                                                    DialogUtil.showRegisterDialog(MainActivity.this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                                                } else {
                                                    Intent intent = new Intent(MainActivity.this, FeldsherActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        } else if (dataString.substring(0, 1).equals("2")) {
                                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                                Intent it = new Intent();
                                                it.setClass(MainActivity.this, LoginActivity.class);
                                                startActivity(it);
                                                finish();
                                            } else {
                                                if (authStatus != 1026) {
                                                    DialogUtil.showRegisterDialog(MainActivity.this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                                                } else {
                                                    startActivity(new Intent(MainActivity.this, ChatRoomListActivity.class)
                                                            .putExtra("Chat_Type", ""));
                                                }
                                            }
                                        } else if (dataString.substring(0, 1).equals("3")) {
                                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                                Intent it = new Intent();
                                                it.setClass(MainActivity.this, LoginActivity.class);
                                                startActivity(it);
                                                finish();
                                            } else {
                                                if (authStatus != 1026) {
                                                    DialogUtil.showRegisterDialog(MainActivity.this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                                                } else {
                                                    Intent intent = new Intent(MainActivity.this, ZhuanTiLunTanActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        } else if (dataString.substring(0, 1).equals("4")) {
                                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                                Intent it = new Intent();
                                                it.setClass(MainActivity.this, LoginActivity.class);
                                                startActivity(it);
                                                finish();
                                            } else {
                                                if (authStatus != 1026) {
                                                    DialogUtil.showRegisterDialog(MainActivity.this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                                                } else {
                                                    // Stays inside this activity and switches to the
                                                    // middle tab instead of starting a new screen.
                                                    toMyClinnicFragment();
                                                }
                                            }
                                        } else if (dataString.substring(0, 1).equals("5")) {
                                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                                Intent it = new Intent();
                                                it.setClass(MainActivity.this, LoginActivity.class);
                                                startActivity(it);
                                                finish();
                                            } else {
                                                if (authStatus != 1026) {
                                                    DialogUtil.showRegisterDialog(MainActivity.this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                                                } else {
                                                    String accountid = SoftApplication.softApplication.getUserInfo().staffid;
                                                    Intent intent = new Intent().setClass(MainActivity.this, RobOrderDetailActivity.class);
                                                    intent.putExtra("doctorid", accountid);
                                                    startActivity(intent);
                                                }
                                            }
                                        } else if (dataString.substring(0, 1).equals("6")) {
                                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                                Intent it = new Intent();
                                                it.setClass(MainActivity.this, LoginActivity.class);
                                                startActivity(it);
                                                finish();
                                            } else {
                                                if (authStatus != 1026) {
                                                    DialogUtil.showRegisterDialog(MainActivity.this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                                                } else {
                                                    Intent intent = new Intent().setClass(MainActivity.this, OrderListActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        } else if (dataString.substring(0, 1).equals("7")) {
                                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                                Intent it = new Intent();
                                                it.setClass(MainActivity.this, LoginActivity.class);
                                                startActivity(it);
                                                finish();
                                            } else {
                                                if (authStatus != 1026) {
                                                    DialogUtil.showRegisterDialog(MainActivity.this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                                                } else {
                                                    startActivity(new Intent(MainActivity.this, PrivateDoctorMyPatientListActivity.class)
                                                            .putExtra("Chat_Type", ""));
                                                }
                                            }
                                        } else if (dataString.substring(0, 1).equals("8")) {
                                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                                Intent it = new Intent();
                                                it.setClass(MainActivity.this, LoginActivity.class);
                                                startActivity(it);
                                                finish();
                                            } else {
                                                if (authStatus != 1026) {
                                                    DialogUtil.showRegisterDialog(MainActivity.this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                                                } else {
                                                    // For digit 8, a stored isVideoDoctor of 0 shows the
                                                    // video dialog for the staff id. Any other value
                                                    // asks the server for the acceptance status, unless
                                                    // the double-click guard reports a repeat tap.
                                                    int isVideoDoctor = SharedPrefHelper.getInstance().getIsVideoDoctor();
                                                    String doctorid = SoftApplication.softApplication.getUserInfo().staffid;
                                                    if (isVideoDoctor == 0) {
                                                        Log.i("zhuds", "=======isVideoDoctor=====2====" + isVideoDoctor);
                                                        DialogUtil.showVideoDialog(MainActivity.this, doctorid);
                                                    } else {
                                                        if (!VideoNoDoubleClickUtils.isDoubleClick()) {
                                                            netWorkDoctorStatus();
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (dataString.substring(0, 1).equals("9")) {
                                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                                Intent it = new Intent();
                                                it.setClass(MainActivity.this, LoginActivity.class);
                                                startActivity(it);
                                                finish();
                                            } else {
                                                if (authStatus != 1026) {
                                                    DialogUtil.showRegisterDialog(MainActivity.this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                                                } else {
                                                    startActivity(new Intent(MainActivity.this, MineIncomeDetailActivity.class).putExtra("goExtra", true));
                                                }
                                            }
                                        }

                                    }


                                    switch (authStatus) {
                                        case 1024:
                                            authStatus = 1024;
                                            break;
                                        case 1025:
                                            authStatus = 1025;
                                            break;
                                        case 1027:
                                            authStatus = 1027;
                                            break;
                                    }
                                } else {
                                    // A nonzero code shows the server's message and leaves
                                    // authStatus unchanged.
                                    ToastUtil.showToast(MainActivity.this, accountAllInfo.message);
                                }
                            }

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GETs the doctor's acceptance status through the shared OkHttp client. The body is read on
     * the callback thread, and all UI work is posted with runOnUiThread.
     */
    private void netWorkDoctorStatus() {
        String doctorid = SoftApplication.softApplication.getUserInfo().staffid;
        String service = SoftApplication.softApplication.getAppInfo().new_service;
        okhttp3.Request build1 = new okhttp3.Request.Builder()
                .url(service + "/doctors/get/acceptance/status?doctorAccountId=" + doctorid)
                .get()
                .build();
        Call call = OKHelper.getInstance().okHttpClient.newCall(build1);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged; no message is shown.
                Log.i("zhuds", "==========状态===失败====");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once here, off the UI thread, and the resulting string is
                // handed to the UI runnable.
                final String string = response.body().string();
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int code;
                            Log.i("zhuds", "==========状态=======" + string);
                            // The payload nests twice: data holds an object whose acceptance field
                            // holds code and message. getString returns the text form of a nested
                            // object, so each level is parsed again from that text. Code 0 opens
                            // video calls, -1 opens the acceptance result page with ifNavigation
                            // "0", and any other value shows the video dialog. Parse errors are
                            // printed and nothing opens.
                            JSONObject jsonObject = new JSONObject(string);
                            String data = jsonObject.getString("data");

                            String acceptance = new JSONObject(data).getString("acceptance");
                            JSONObject jsonObject1 = new JSONObject(acceptance);
                            code = jsonObject1.getInt("code");
                            String message1 = jsonObject1.getString("message");
                            if (code == 0) {
                                Intent intent = new Intent(MainActivity.this, VideoCallMainActivity.class);
                                startActivity(intent);
                            } else if (code == -1) {
                                Intent intent2 = new Intent(MainActivity.this, WebActivityForHome.class);
                                intent2.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/examination/acceptResult?doctorId=" + doctorid);
                                intent2.putExtra("ifNavigation", "0");
                                startActivity(intent2);

                            } else {
                                DialogUtil.showVideoDialog(MainActivity.this, doctorid);
                            }
                            Log.i("zhuds", "=========状态=======" + code + "=====message=====" + message1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * EventBus subscriber for the "openLocationPermission" tag. It sets the location flags on the
     * home and my-room fragments, so dealLogicAfterInitView must already have created them.
     */
    @Subscriber(tag = "openLocationPermission")
    public void openLocationPermission(boolean isOpen) {
        homePageFragment.isHasLocationPermission = true;
        myRoomFragment.isOpenLocationPermission = true;
    }

    void checkPush() {
        // Registers a push listener that logs errors with the push type and error code; support
        // checks keep the default decision.
        EMPushHelper.getInstance().setPushListener(new PushListener() {
            @Override
            public void onError(EMPushType pushType, long errorCode) {
                EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
            }

            @Override
            public boolean isSupportPush(EMPushType pushType, EMPushConfig pushConfig) {
                // 根据手机厂商判断是不是支持某种厂商的推送
                return super.isSupportPush(pushType, pushConfig);
            }
        });
    }

    /**
     * Created with the activity, registered in onResume and removed in onDestroy. The opt field of
     * a message's JSON ext selects which app broadcast is sent. Unknown opt values, an empty ext
     * and malformed JSON send nothing.
     */
    TIMPushListener timPushListener = new TIMPushListener() {
        @Override
        public void onRecvPushMessage(TIMPushMessage msg) {
            super.onRecvPushMessage(msg);
            Log.d("V2TIMPush", "======onRevokePushMessage:" + msg.toString());
            // getExt() must be non-null here; an empty string means there is no payload to route.
            if (msg.getExt().isEmpty()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(msg.getExt());
                // optString returns "" for missing keys, so an absent webviewUrl reads as empty
                // and a missing opt matches no branch.
                String opt = jsonObject.optString("opt");
                String webviewUrl = jsonObject.optString("webviewUrl");
                // A new interrogation broadcasts the PushMessageReceiver action with the message
                // description as its content.
                if ("CREATE_INTERROGATION_SUCCESS".equals(opt)) {
                    Intent intent = new Intent();
                    intent.setAction("com.brameria.hhylyh.receiver.PushMessageReceiver");
                    intent.putExtra("notificationContent", msg.getDesc());
                    sendBroadcast(intent);
                } else if ("INTERROGATION_COVER".equals(opt) || "INTERROGATION_DELETE".equals(opt)) {
                    // Cover and delete, like revocation below, send only the
                    // PushMessageReceiverCheck action, with no extras.
                    Intent intent = new Intent();
                    intent.setAction("com.brameria.hhylyh.receiver.PushMessageReceiverCheck");
                    sendBroadcast(intent);
                } else if ("JUMP_HTML".equals(opt)) {
                    // JUMP_HTML without a URL sends nothing; for example, an ext with
                    // "opt":"JUMP_HTML" and an empty "webviewUrl" returns here.
                    if (webviewUrl.isEmpty()) {
                        return;
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("com.brameria.hhylyh.receiver.PushBaseMessage");
                        // A null or empty title falls back to a fixed default title text.
                        if (msg.getTitle() != null && !msg.getTitle().equals("")) {
                            intent.putExtra("notificationTitle", msg.getTitle());
                        } else {
                            intent.putExtra("notificationTitle", "您有一条新的消息");
                        }
                        intent.putExtra("notificationContent", msg.getDesc());
                        intent.putExtra("webviewUrl", webviewUrl);
                        sendBroadcast(intent);
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // A revoked message triggers the same check broadcast as cover and delete.
        @Override
        public void onRevokePushMessage(String msgID) {
            super.onRevokePushMessage(msgID);
            Log.d("V2TIMPush", "======onRevokePushMessage:" + msgID.toString());
            Intent intent = new Intent();
            intent.setAction("com.brameria.hhylyh.receiver.PushMessageReceiverCheck");
            sendBroadcast(intent);
        }

        // Clicks are only logged here.
        @Override
        public void onNotificationClicked(String ext) {
            super.onNotificationClicked(ext);
            Log.d("V2TIMPush", "======onNotificationClicked:" + ext.toString());
        }
    };


}
