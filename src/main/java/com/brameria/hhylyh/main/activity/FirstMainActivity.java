/*
 * Hosts the main screen: four bottom radio tabs and a middle button that swap fragments inside
 * fl_content. mFragment always holds the fragment currently shown, and onResume, onRestart,
 * onActivityResult and key dispatch all forward to it, so it must be set in dealLogicAfterInitView
 * before those run. APK installs go through three steps. checkIsAndroidO stores the file and
 * either installs it or asks for the install permission. onRequestPermissionsResult installs it or
 * opens the unknown-sources settings screen, and onActivityResult retries the install when that
 * screen returns. The activity also saves location updates, opens a screen chosen by the
 * messageType extra, and finishes when an EventBus event tagged "one" arrives.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.fragment.FirstMeFragment;
import com.brameria.hhylyh.main.fragment.HomeFirstAttestationFragment;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.tengxun.webrtc.VideoCallMainActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.MessageChatListActivity;
import com.brameria.hhylyh.util.BDLocationUtil;
import com.brameria.hhylyh.util.LogUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FirstMainActivity extends BaseActivity implements BDLocationUtil.onGetLocationListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request code for the REQUEST_INSTALL_PACKAGES prompt sent by checkIsAndroidO;
     * onRequestPermissionsResult handles it after its switch.
     */
    public static final int INSTALL_PACKAGES_REQUEST_CODE = 4098;
    /**
     * Permission results with this code or REQ_PERMISSION_CODE_VIDEO are passed to every fragment
     * in the support fragment manager, not just the visible one.
     */
    public static final int REQ_PERMISSION_CODE_HOME = 4101;
    public static final int REQ_PERMISSION_CODE_VIDEO = 4102;
    private com.brameria.hhylyh.zlfw.activity.BookListAndCalenderfragment bookListAndCalenderfragment;
    private FrameLayout fl_content;
    private RadioButton rb_radio1, rb_radio2, rb_radio3, rb_radio4;
    private RadioButton rb_radio_middle;
    /**
     * Overwritten from sharedp in dealLogicAfterInitView. True starts on homePageFragment, false
     * starts on wdzsfragment.
     */
    private boolean zhenLiaoSet = true;
    /**
     * The fragment now shown. Every tab switch reassigns it from the return value of changFragment
     * or changFragmentRe. This class leaves it null until dealLogicAfterInitView runs.
     */
    BaseFragment mFragment;
    FirstMeFragment wdzsfragment;
    SheQuFragment sqFragment;
    /**
     * Used only for the first add transaction in dealLogicAfterInitView; tab switches begin their
     * own local transactions.
     */
    FragmentTransaction ft;

    private int authStatus;

    /**
     * 我的诊室
     */
    private FirstMyRoomFragment myRoomFragment;
    private HomeFirstAttestationFragment homePageFragment;
    /**
     * Guard that makes dealLogicBeforeInitView request the version upgrade check only once per
     * activity instance.
     */
    private boolean isResut = false;
    /**
     * The EventBus registration here must be matched by the unregister in onDestroy. The four tabs
     * report through onCheckedChanged, while the middle button only gets a click listener, so its
     * checked state never runs onCheckedChanged.
     */
    private void initsView() {
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);//注册事件
        sharedp.setIsFirstAttenstation(true);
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
        rb_radio_middle.setOnClickListener(this);
    }


    /**
     * Hides the old fragment and shows the new one, adding it on first use, so hidden fragments
     * keep their views and state. Returns the target so callers can assign mFragment. When from
     * equals to, nothing is committed.
     */
    public BaseFragment changFragment(Fragment from, BaseFragment to,
                                      FragmentTransaction ft) {
        if (from != to) {
            ft.hide(from);
            if (to.isAdded()) {
                ft.show(to);
            } else {
                ft.add(R.id.fl_content, to);
            }
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved; that change may be lost if the state is restored.
            ft.commitAllowingStateLoss();
        }
        return to;
    }

    /**
     * Same as changFragment, except the old fragment is removed rather than hidden, so it is
     * detached and must be re-added later. Only the rb_radio1 tab uses this.
     */
    public BaseFragment changFragmentRe(Fragment from, BaseFragment to,
                                        FragmentTransaction ft) {
        if (from != to) {
            ft.remove(from);
            if (to.isAdded()) {
                ft.show(to);
            } else {
                ft.add(R.id.fl_content, to);
            }
            ft.commitAllowingStateLoss();
        }
        return to;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to whichever fragment is current; it depends on dealLogicAfterInitView
        // having set mFragment.
        mFragment.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mSearch != null) {
            mSearch.destroy();
        }
    }

    // 短按触发物理键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the current fragment is a MyRoomFragment, every key event, down or up, is handed
        // to it and consumed, so the exit dialog is not shown.
        if (mFragment instanceof MyRoomFragment) {
            ((MyRoomFragment) mFragment).onKeyDown(event.getKeyCode(), event);
            return true;
        }
        // Only the ACTION_DOWN of the back key opens the exit dialog; any other key falls through
        // to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showSystemExitDialog();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * 退出确定
     */
    @Override
    public void showSystemExitDialog() {
        // A new dialog is built on each back press; touching outside it does not dismiss it.
        final Dialog dialog = new Dialog(FirstMainActivity.this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.textView2)).setText("提示");
        ((TextView) dialog.findViewById(R.id.textView1)).setText("您确定退出吗");
        Window win = dialog.getWindow();
        WindowManager.LayoutParams wl = win.getAttributes();
        // The dialog takes five sixths of the screen width, for example 1080 px gives 1080 * 5 / 6
        // = 900 px.
        int width = DisplayUtil.getScreenWidth(FirstMainActivity.this) * 5 / 6;
        wl.width = width;
        win.setAttributes(wl);
        ((TextView) dialog.findViewById(R.id.textView3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.textView4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Quits through the application object, then finishes this activity.
                SoftApplication.softApplication.quit();
                FirstMainActivity.this.finish();
            }
        });
        dialog.show();
    }

    private GeoCoder mSearch;

    @Override
    public void onGetLocation(BDLocation aMapLocation) {
        // Coordinates are stored as strings via string concatenation. A null location only logs,
        // so earlier stored values stay in place.
        if (null != aMapLocation) {
            SharedPrefHelper.getInstance().setLatitude(aMapLocation.getLatitude() + "");
            SharedPrefHelper.getInstance().setLongitude(aMapLocation.getLongitude() + "");
        } else {
            LogUtil.log("获取位置失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Any result other than RESULT_OK returns here, except 10086, whose settings screen
        // reports a cancelled result even when installs were allowed.
        if (resultCode != RESULT_OK && requestCode != 10086) {
            return;
        }
        // 10086 comes back from the unknown-sources settings screen. The install is retried with
        // the file field set by checkIsAndroidO, without checking canRequestPackageInstalls again.
        if (requestCode == 10086) {


            Log.i("appdbg", "=======安装========");
            // FileProvider turns the APK path into a content URI under this authority.
            // FLAG_GRANT_READ_URI_PERMISSION lets the package installer read it, and
            // FLAG_ACTIVITY_NEW_TASK starts the installer in its own task.
            Uri apkUri = FileProvider.getUriForFile(this, "com.brameria.hhylyh.fileprovider", file);                                Intent install = new Intent();
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setAction(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(install);
        }
        // Each result that passed the check above, including 10086, is also passed to the current
        // fragment.
        mFragment.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Stores flag 2 as the only active flag and shows bookListAndCalenderfragment. Checking
     * rb_radio2 here also fires onCheckedChanged for rb_radio2, which shows the first-register
     * dialog.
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
        // onfRestart is a hook on BaseFragment, called on the current fragment.
        mFragment.onfRestart();
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_main);
    }


    @Override
    public void dealLogicBeforeInitView() {
        // Keeps getVersionUpgrade from being requested again if this method runs a second time on
        // the same instance.
        if(!isResut){
            isResut = true;
            SoftApplication.softApplication.getVersionUpgrade(this,"");
        }
    }

    @Override
    public void initView() {
        // initsView must run first: it inflates the layout and binds the radio buttons that later
        // code uses.
        initsView();
        checkPermission();
    }

    @Override
    public void dealLogicAfterInitView() {
        zhenLiaoSet = sharedp.getZhenLiaoSet();
        // All five fragments are created here, but only one is added now. The others are added on
        // their first tab switch through the add branch of changFragment.
        homePageFragment = new HomeFirstAttestationFragment();
        bookListAndCalenderfragment = new com.brameria.hhylyh.zlfw.activity.BookListAndCalenderfragment();
        myRoomFragment = new FirstMyRoomFragment();
        sqFragment = new SheQuFragment();
        wdzsfragment = new FirstMeFragment();
        if (zhenLiaoSet) {
            mFragment = homePageFragment;
            // OneOrderFlag goes from 0 to 1 the first time the home fragment starts; any other
            // value is left unchanged.
            if (SharedPrefHelper.getInstance().getOneOrderFlag() == 0) {
                SharedPrefHelper.getInstance().setOneOrderFlag(1);
            }
            ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_content, homePageFragment);
        } else {
            mFragment = wdzsfragment;
            ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_content, wdzsfragment);
        }
        // Commits the single add transaction started in whichever branch ran.
        ft.commitAllowingStateLoss();

        // Picks a screen to open on top of this one. "1" opens the video call screen, "0" the chat
        // list, and "2" a web page with the application's webviewUrl. Null, empty or other values
        // open nothing.
        String messageType = getIntent().getStringExtra("messageType");
        if (messageType != null && !messageType.isEmpty()) {

            if (messageType.equals("1")) {
                Intent intent = new Intent(FirstMainActivity.this, VideoCallMainActivity.class);
                startActivity(intent);
            } else if (messageType.equals("0")) {
                Intent intent = new Intent(FirstMainActivity.this, MessageChatListActivity.class);
                startActivity(intent);
            }  else if (messageType.equals("2")) {
                Intent intent = new Intent(this, WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.webviewUrl);
                startActivity(intent);
            }
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPrefHelper sp = SharedPrefHelper.getInstance();
        // Only newly checked buttons act. The setChecked(false) calls in each case fire this
        // method again with isChecked false, and those calls are ignored, so the cascade does not
        // recurse.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_radio1: {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    // This tab removes the previous fragment instead of hiding it, then marks
                    // homePageFragment as visible to the user.
                    mFragment = changFragmentRe(mFragment, homePageFragment, ft);
                    homePageFragment.setUserVisibleHint(true);
                    rb_radio2.setChecked(false);
                    rb_radio3.setChecked(false);
                    rb_radio4.setChecked(false);
                    rb_radio_middle.setChecked(false);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ff3999ff"));
                    break;
                }
                // This tab does not change fragments, so mFragment stays as it was. It sets
                // TowOrderFlag to 1 on first use, clears the other buttons and shows the
                // first-register dialog.
                case R.id.rb_radio2:
                    if (sp.getTwoOrderFlag() == 0) {
                        sp.setTowOrderFlag(1);
                    }
                    rb_radio1.setChecked(false);
                    rb_radio3.setChecked(false);
                    rb_radio4.setChecked(false);
                    rb_radio_middle.setChecked(false);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ff3999ff"));
                    DialogUtil.showFirstRegisterDialog(this);
                    break;
                case R.id.rb_radio3: {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    mFragment = changFragment(mFragment, sqFragment, ft);
                    rb_radio1.setChecked(false);
                    rb_radio2.setChecked(false);
                    rb_radio4.setChecked(false);
                    rb_radio_middle.setChecked(false);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ff3999ff"));
                    // Called after the switch, so sqFragment is already added or shown when it
                    // checks its web view.
                    sqFragment.checkIsShowWebView();
                    break;
                }
                // Sets FourMineFlag to 1 on first use, shows wdzsfragment, and uses a different
                // status bar color from the other tabs.
                case R.id.rb_radio4: {
                    if (sp.getFourMineFlag() == 0) {
                        sp.setFourMineFlag(1);
                    }
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    mFragment = changFragment(mFragment, wdzsfragment, ft);
                    rb_radio1.setChecked(false);
                    rb_radio2.setChecked(false);
                    rb_radio3.setChecked(false);
                    rb_radio_middle.setChecked(false);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#4195ed"));
                    break;
                }
            }
        }
    }


    @Override
    public void onClickEvent(View v) {

        switch (v.getId()) {
            // The middle button shows myRoomFragment and unchecks the four tabs. It does not
            // change its own checked state here.
            case R.id.rb_radio_middle:
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                mFragment = changFragment(mFragment, myRoomFragment, ft);
                rb_radio1.setChecked(false);
                rb_radio2.setChecked(false);
                rb_radio3.setChecked(false);
                rb_radio4.setChecked(false);
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ff3999ff"));
                break;
            default:
                break;
        }
    }


    /**
     * The APK to install. checkIsAndroidO stores it, and onRequestPermissionsResult and
     * onActivityResult read it later to build the install URI.
     */
    File file = null;

    /**
     * From API 23 on, permissions collected in mPermissionList are requested with code 4096 and
     * the method returns false. With an empty list it returns true without prompting. Below API 23
     * it always returns true.
     */
    private boolean checkPermission() {
        //判断系统版本在23以上才做权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            if (mPermissionList.size() != 0) {
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[0]), 4096);
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("appdbg", "==========权限回调===============");

        switch (requestCode) {
            case 100:
                // Code 100 goes only to homePageFragment; the null check covers results that
                // arrive before dealLogicAfterInitView creates it.
                if (homePageFragment != null) {
                    homePageFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);

                }
                break;
            case REQ_PERMISSION_CODE_HOME:
                Log.i("appdbg", "==========权限回调====首页===========");
                // getFragments includes hidden fragments, so each one gets the result and must
                // check requestCode itself.
                List<Fragment> list = getSupportFragmentManager().getFragments();
                if (list == null) {
                    break;
                }
                for (Fragment fragment : list
                ) {
                    if (fragment != null) {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }

                break;
            case REQ_PERMISSION_CODE_VIDEO:
                Log.i("appdbg", "==========权限回调====球球===========");
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments == null) {
                    break;
                }
                for (Fragment fragment : fragments
                ) {
                    if (fragment != null) {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
                break;

            default:
                break;

        }
        // INSTALL_PACKAGES_REQUEST_CODE is checked after the switch because no case handles it.
        // It relies on file having been set by checkIsAndroidO.
        if (requestCode == INSTALL_PACKAGES_REQUEST_CODE) {
            // A granted result installs at once. A denied result or an empty result array opens
            // this package's unknown-sources settings screen with code 10086, which
            // onActivityResult handles.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("appdbg", "=======安装========");
                Uri apkUri = FileProvider.getUriForFile(this, "com.brameria.hhylyh.fileprovider", file);
                Intent install = new Intent();
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setAction(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(install);
            } else {
                //用户拒绝授权，跳转到系统Settings页面
                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, 10086);
            }
        }
    }

    /**
     * Any event posted with tag "one" finishes this activity, whatever the boolean value.
     */
    @Subscriber(tag = "one")
    public void isFinish(boolean flag) {
        finish();
        Log.i("appdbg", "=====首次认证Main页面销毁=======");
    }

    /**
     * The file is stored before any check so the later permission and settings callbacks can
     * install it. On API 26 and up it installs directly if allowed, otherwise it asks for
     * REQUEST_INSTALL_PACKAGES. Below API 26 this method only stores the file.
     */
    public void checkIsAndroidO(File file) {
        this.file = file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                //安装应用
                Log.i("appdbg", "=======安装========");
                // Builds the same content-URI install intent as the permission and settings
                // callbacks.
                Uri apkUri = FileProvider.getUriForFile(this, "com.brameria.hhylyh.fileprovider", file);                                Intent install = new Intent();
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setAction(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(install);
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUEST_CODE);
            }
        }
    }
}
