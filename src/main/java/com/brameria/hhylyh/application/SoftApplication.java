/*
 * Serves as the process-wide hub for the app. onCreate publishes the instance in a static field,
 * restores the saved login flag, and prepares storage, the database and the image loader. It also
 * registers the foreground/background observer and a push-click listener, and starts third-party
 * SDKs unless this is the first run. Login state lives in userInfo, accountInfo and isLogin: the
 * two info getters rebuild their objects lazily from the saved login JSON, and logout clears all
 * three. Screens send requests through requestNetWork or requestNetWorkConcurrent, sign them with
 * getAuthJsonObject, and use the static activity list to finish screens or find the main one. The
 * upgrade path runs getVersionUpgrade, isNewer, showUpgradeDialog and then downLoadApk, which
 * downloads on a worker thread and posts the result back to the main looper.
 */
package com.brameria.hhylyh.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.SDKInitializer;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.cacheimage.Util;
import com.brameria.hhylyh.framework.config.AppConfig;
import com.brameria.hhylyh.framework.db.AppDataBaseHelper;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.DemoHelper;
import com.brameria.hhylyh.login.bean.AccountInfo;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.login.parser.NewPersonInfoParser;
import com.brameria.hhylyh.login.parser.PersonInfoParser;
import com.brameria.hhylyh.main.activity.FirstMainActivity;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.main.bean.VersionBean;
import com.brameria.hhylyh.main.response.VersionResponse;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.splash.SDKInitUtil;
import com.brameria.hhylyh.statistics.ZhugeHelper;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.oasismedical.framework.config.AppInfo;
import com.network.netmanager.common.BaseNetResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.util.LoginUtil;
import com.pridatec.im.vo.IntoChatVo;
import com.tencent.qcloud.tim.push.TIMPushListener;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用类（清单里的 application）。保存登录用户、账号和服务器地址，记录未销毁的页面，
 * 并替各页面发起网络请求。聊天模块通过父类 BaseApplication 看到同一个对象。
 */
public class SoftApplication extends BaseApplication {

    private static final String TAG = "SoftApplication";

    /** 应用对象，onCreate 中赋值，SharedPrefHelper、RequestMaker 等都依赖它 */
    public static SoftApplication softApplication;

    /** 未被销毁的页面，BaseActivity 创建时加入、销毁时移除，最后一个是最上层的页面 */
    public static List<Activity> unDestroyActivityList = new ArrayList<Activity>();

    /** 应用是否在后台，由 ProcessObserver 维护 */
    public static boolean IS_BACKGROUND = false;

    /** 微信支付状态：1 无待处理的支付，0 支付成功待显示结果页 */
    public static int WXZF = 1;

    /** 服务器地址等配置 */
    public static AppInfo appInfo;

    /** 通知栏点击带来的消息类型（0 聊天，1 视频问诊，2 网页），闪屏页读取后清空 */
    public String messageType = "";

    /** messageType 为 2 时要打开的网页 */
    public String webviewUrl = "";

    /** 关注数 */
    public int attentionCount = 0;

    /** 显示关注数的控件 */
    public TextView tv_attion;

    /** 是否正在下载新版本安装包 */
    public boolean isApkLoading = false;

    /**
     * These are cached login objects. Null means either they have not yet been restored from
     * preferences or logout cleared them; the getters try a restore whenever the saved user-info
     * string is non-empty.
     */
    private UserInfo userInfo;
    private AccountInfo accountInfo;
    /**
     * Mirrors the persisted login_status value, where only "1" means logged in; setLoginStatus
     * keeps memory and storage in step.
     */
    private boolean isLogin = false;

    /** 回到前台后延迟检查推送的定时器 */
    private Timer timer;

    /**
     * Preference key whose value is "1" when logged in and the empty string otherwise, written by
     * setLoginStatus and read once in onCreate.
     */
    private static final String SP_LOGIN_STATUS = "login_status";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned immediately after super and before initBaseApplication and the preference and
        // database helpers run, because the field comment says those helpers depend on it.
        softApplication = this;
        initBaseApplication();
        // Loaded eagerly here; getAppInfo reloads it if the static is ever found null later.
        appInfo = AppConfig.getAppConfigInfo(this);
        // 先建好本应用在sd卡上的根目录，拍照、认证图片都写在这里
        Constants.rootFile.mkdirs();
        // SharedPrefHelper 与数据库在第一个页面之前准备好
        isLogin = "1".equals(SharedPrefHelper.getInstance().getSharedPreString(SP_LOGIN_STATUS, ""));
        // Called for its side effect: the shared database helper is created with the application
        // context before any screen queries it, for example through getCount.
        AppDataBaseHelper.getInstance(this);
        // the screens' ImageLoader.getInstance().displayImage(...) needs a configured loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The process lifecycle owner reports start and stop for the whole app rather than for a
        // single screen, which is what a background flag needs.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessObserver());
        // 首次启动时，第三方 SDK 要等用户在闪屏页同意协议后才初始化
        if (!SharedPrefHelper.getInstance().getIsFirstRun()) {
            // On a first run this is skipped, and per the comment above the splash screen performs
            // the same initialization once the user agrees.
            initSDK();
        }
        // The push listener is registered on every launch, including a first run where initSDK was
        // skipped, so a notification tap is still recorded into messageType.
        TIMPushManager.getInstance().addPushListener(new TIMPushListener() {
            @Override
            public void onNotificationClicked(String ext) {
                super.onNotificationClicked(ext);
                setMessageTypeFromPush(ext);
            }
        });
    }

    /**
     * 初始化第三方 SDK（与闪屏页同意协议后做的相同）
     */
    private void initSDK() {
        // The map SDK receives privacy consent before initialize is called; keep this order.
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        SDKInitializer.initialize(getApplicationContext());
        SDKInitUtil.initVideo(getApplicationContext(), 1400101224);
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        JPushInterface.setDebugMode(true);
        SDKInitUtil.initJPush(getApplicationContext());
        ZhugeHelper.init();
        DemoHelper.getInstance().init(getApplicationContext());
    }

    /**
     * 点击推送通知打开应用时，记下要进入的页面：视频问诊为 1，网页为 2，其余（聊天消息）为 0。
     */
    private void setMessageTypeFromPush(String ext) {
        // Both values default to empty, so a missing, empty or non-JSON ext ends in messageType
        // "0".
        String opt = "";
        String url = "";
        if (!TextUtils.isEmpty(ext)) {
            try {
                // Non-JSON input throws and is logged in the catch; a null result is checked
                // separately so getString is never called on it.
                JSONObject obj = JSONObject.parseObject(ext);
                if (obj != null) {
                    opt = obj.getString("opt");
                    url = obj.getString("webviewUrl");
                }
            } catch (Exception e) {
                Log.e(TAG, "推送附加信息不是JSON:" + ext);
            }
        }
        // Worked example: ext {"opt":"JUMP_HTML","webviewUrl":"p"} gives messageType "2" with
        // webviewUrl "p". The same opt with an empty webviewUrl fails the next test and gives "0".
        if ("CREATE_INTERROGATION_SUCCESS".equals(opt)) {
            messageType = "1";
        } else if ("JUMP_HTML".equals(opt) && !TextUtils.isEmpty(url)) {
            messageType = "2";
            // webviewUrl is only overwritten in this branch, so it keeps its previous value
            // whenever another type is chosen.
            webviewUrl = url;
        } else {
            messageType = "0";
        }
    }

    public AppInfo getAppInfo() {
        // Reloaded from config whenever the static field is still null.
        if (appInfo == null) {
            appInfo = AppConfig.getAppConfigInfo(this);
        }
        return appInfo;
    }

    /**
     * 当前登录的用户；进程重建后从保存的登录结果中恢复
     */
    public UserInfo getUserInfo() {
        // Restores only when nothing is cached and a saved login string exists. It tries the newer
        // format (with data) first and then the older one. A failure leaves userInfo null, so the
        // next call tries again.
        if (userInfo == null && !TextUtils.isEmpty(SharedPrefHelper.getInstance().getUserInfo())) {
            try {
                userInfo = NewPersonInfoParser.parseUserInfo();
                if (userInfo == null) {
                    userInfo = PersonInfoParser.parseUserInfo(); // 注册后登录保存的格式（无 data）
                }
            } catch (Exception e) {
                // The exception is swallowed and null is returned; callers must handle a null
                // user.
                Log.e(TAG, "保存的用户信息无法解析");
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 当前登录的账号；进程重建后从保存的登录结果中恢复
     */
    public AccountInfo getAccountInfo() {
        if (accountInfo == null && !TextUtils.isEmpty(SharedPrefHelper.getInstance().getUserInfo())) {
            try {
                // The parser is chosen by the top-level data key. For example, saved
                // {"data":{...}} goes to NewPersonInfoParser, while a string without data goes to
                // PersonInfoParser. getUserInfo instead chooses by trying one parser and then the
                // other.
                accountInfo = JSONObject.parseObject(SharedPrefHelper.getInstance().getUserInfo()).containsKey("data")
                        ? NewPersonInfoParser.parseAccountInfo() : PersonInfoParser.parseAccountInfo();
            } catch (Exception e) {
                Log.e(TAG, "保存的账号信息无法解析");
            }
        }
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * 设置登录状态，并保存下来，进程重建后仍然有效
     */
    public void setLoginStatus(boolean isLogin) {
        this.isLogin = isLogin;
        // Stores "1" or the empty string, matching the "1".equals check in onCreate, so the flag
        // survives a process restart.
        SharedPrefHelper.getInstance().putSharedPreString(SP_LOGIN_STATUS, isLogin ? "1" : "");
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * 退出登录：清掉内存中的用户、账号和聊天信息，并退出环信
     */
    public void logout() {
        // The persisted flag is cleared first; then the cached objects are dropped, and so is the
        // chat identity stored by joinChatRoom.
        setLoginStatus(false);
        userInfo = null;
        accountInfo = null;
        setChatVo(null);
        IMUtil.loginOut(null);
    }

    /**
     * 关闭所有未销毁的页面
     */
    public void quit() {
        // A copy is iterated, so the live list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(unDestroyActivityList)) {
            if (activity != null) {
                activity.finish();
            }
        }
        // The list is emptied at once rather than waiting for each screen's destruction to remove
        // it.
        unDestroyActivityList.clear();
    }

    /**
     * 关闭主页面以外的所有页面，回到主页面
     */
    public void quitToMain() {
        for (Activity activity : new ArrayList<Activity>(unDestroyActivityList)) {
            // Every MainActivity instance stays, including subclasses, because instanceof is used.
            // All other screens are finished and dropped from the live list immediately, which is
            // why the copy above is needed.
            if (activity != null && !(activity instanceof MainActivity)) {
                activity.finish();
                unDestroyActivityList.remove(activity);
            }
        }
    }

    /**
     * 主页面不在时（例如点通知启动应用）先打开主页面
     */
    public void startMainIfNo() {
        // Returns at the first MainActivity found in the live list; a new one starts only when
        // none is listed.
        for (Activity activity : unDestroyActivityList) {
            if (activity instanceof MainActivity) {
                return;
            }
        }
        Intent intent = new Intent(this, MainActivity.class);
        // Starting an activity from the application context rather than an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 发起网络请求，请求依次执行
     */
    @Override
    public void requestNetWork(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
        HttpRequestAsyncTask.requestNetWork(request, onCompleteListener);
    }

    /**
     * 发起网络请求，请求在线程池中并发执行
     */
    public void requestNetWorkConcurrent(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
        HttpRequestAsyncTask.requestNetWorkConcurrent(request, onCompleteListener);
    }

    /**
     * 请求的 auth 参数：设备与版本信息、登录令牌、时间戳，以及由 info 原文、时间戳和 appKey
     * 算出的签名。info 必须是随请求发送的同一个字符串。
     */
    public String getAuthJsonObject(String info) {
        AppInfo app = getAppInfo();
        // One timestamp string is captured so the timestamp field and the signature use exactly
        // the same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        JSONObject auth = new JSONObject();
        auth.put("uid", app.uid);
        auth.put("os", app.os);
        auth.put("ver", app.ver);
        auth.put("sourceId", app.sourceId);
        auth.put("channel", app.channel);
        auth.put("token", SharedPrefHelper.getInstance().getUserToken());
        auth.put("timestamp", timestamp);
        // Worked example: info "{\"a\":1}" and timestamp "123" give crc = MD5 of "{\"a\":1}123"
        // followed by appKey. A null info is signed as the empty string.
        auth.put("crc", Util.MD5((info == null ? "" : info) + timestamp + app.appKey));
        return auth.toJSONString();
    }

    /**
     * 应用的版本名，取不到时为空串
     */
    public String getAppVersionName() {
        try {
            PackageInfo packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A null versionName, or a lookup that throws, yields the empty string; isNewer then
            // treats the current version as 0.
            return packInfo.versionName == null ? "" : packInfo.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 网页服务器地址（不带结尾的斜杠，调用处接 "/路径"）
     */
    public String getWebHttpHead() {
        String head = getAppInfo().h2_address;
        if (head != null && head.endsWith("/")) {
            // Only one trailing slash is removed: "x/" becomes "x", "x//" becomes "x/", and a null
            // address is returned as null.
            head = head.substring(0, head.length() - 1);
        }
        return head;
    }

    /**
     * 字典表中 id 对应的编码（codeid），没有这一条时为空串
     */
    public String getCount(String id) {
        String code = "";
        android.database.Cursor cursor = null;
        try {
            // The id is bound as a query argument rather than concatenated into the SQL. Only the
            // first matching row is read.
            cursor = AppDataBaseHelper.getInstance(this).getReadableDatabase()
                    .rawQuery("select codeid from dictionary where id = ?", new String[]{id});
            if (cursor.moveToFirst()) {
                code = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.e(TAG, "读取字典表失败:" + e.getMessage());
        } finally {
            // The cursor is closed in finally, so it is released even when the query or read
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // A stored NULL codeid is turned into the empty string, so callers never receive null from
        // this method.
        return code == null ? "" : code;
    }

    /**
     * 把用户所在位置存起来，空值不覆盖
     */
    public void setLonAndLatToSharedPref(String longitude, String latitude) {
        // Empty values are skipped, so the last stored coordinates survive a failed location fix.
        if (!TextUtils.isEmpty(longitude)) {
            SharedPrefHelper.getInstance().setLongitude(longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            SharedPrefHelper.getInstance().setLatitude(latitude);
        }
    }

    /**
     * 登录环信
     */
    public void loginIm(String currentUsername, String currentPassword, LoginUtil.onLoginCallBack loginCallBack,
                        String aid, String ename) {
        LoginUtil.loginIM(currentUsername, currentPassword, loginCallBack, aid, ename);
    }

    /**
     * 记下当前账号的聊天信息（聊天、聊天室及通知都从这里取登录账号）
     */
    public static void joinChatRoom(String currentUsername, String currentPassword, String objUserName,
                                    String avatar, String ename, String objUserEname, String cid,
                                    String objUserAvatar, String objUsertype) {
        setChatVo(new IntoChatVo(currentUsername, currentPassword, objUserName, avatar, ename,
                objUserEname, cid, objUserAvatar, objUsertype));
    }

    /**
     * 给患者发微信模板消息（type 为消息种类，content 为消息内容）
     */
    public void sendTemplateMsg(String userAccountId, int type, String content) {
        // The endpoint is built from the new_service address in AppInfo.
        String url = getAppInfo().new_service + "/patc/templateMsg/send";
        JSONObject jo = new JSONObject();
        jo.put("userAccountId", userAccountId);
        jo.put("type", type);
        jo.put("content", content);
        try {
            // Fire-and-forget: both callbacks only log, so callers never learn the outcome.
            // Exceptions thrown while starting the request are printed and swallowed.
            NetExecutor.getInstance().jsonRequestPost(url, null, jo.toJSONString(), 0, "", null,
                    new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            Log.i(TAG, "模板消息已发送");
                        }

                        @Override
                        public void onNetError(BaseNetResponse response) {
                            Log.i(TAG, "模板消息发送失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开购买套餐卡的网页
     */
    public void toComboCard1(String mobile) {
        Intent intent = new Intent(this, WebActivityForHome.class);
        // A null mobile becomes an empty query value; the address comes from dn_video in AppInfo.
        intent.putExtra("webInfo", getAppInfo().dn_video + "/comboCard?mobile=" + (mobile == null ? "" : mobile));
        intent.putExtra("ifNavigation", "0");
        // Required because this starts an activity from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 回到前台后稍等片刻，再通知最上层的页面检查推送的订单
     */
    public void checkPushMessageReceiver() {
        // Cancelling the earlier timer first means calls that come close together yield one
        // broadcast. For example, two calls 500 ms apart send one broadcast about 1 s after the
        // second call.
        removeTimer();
        // Runs on a daemon timer thread; the broadcast is sent from that thread, not the main
        // thread.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent("com.brameria.hhylyh.receiver.PushMessageReceiverCheck");
                // setPackage limits delivery to this app's own receivers.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
        }, 1000);
    }

    /**
     * 取消还没执行的检查
     */
    public void removeTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so the field is nulled and
            // checkPushMessageReceiver creates a fresh one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 检查新版本，有新版本时提示下载；tip 非空时，已是最新版本也提示一下。
     */
    public void getVersionUpgrade(final Activity activity, final String tip) {
        Request request = RequestMaker.getInstance().getVersionUpgradeRequest(getAppVersionName());
        // With no request or no network it returns silently, even when a tip was given.
        if (request == null || !NetUtil.isNetDeviceAvailable(this)) {
            return;
        }
        requestNetWork(request, new HttpRequestAsyncTask.OnCompleteListener<VersionResponse>() {
            @Override
            public void onComplete(VersionResponse result, String resultString) {
                // Failed or incomplete responses are ignored silently, with no tip and no dialog.
                if (result == null || result.code != 0 || result.data == null
                        || TextUtils.isEmpty(result.data.version)) {
                    return;
                }
                if (isNewer(result.data.version, getAppVersionName())) {
                    showUpgradeDialog(activity, result.data);
                } else if (!TextUtils.isEmpty(tip)) {
                    // The tip is shown only when the server version is not newer, so an explicit
                    // check gets feedback.
                    Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                }
            }

            public void onError() {
            }
        });
    }

    /**
     * 版本号去掉点后按数字比较，例如 2.1.0 比 2.0.9 新
     */
    private static boolean isNewer(String serverVersion, String currentVersion) {
        try {
            // Dots are stripped before comparing. For example, "2.1.0" becomes 210 and "2.0.9"
            // becomes 209, so 210 > 209 is true. A non-numeric version such as "1.0-beta" throws,
            // the result is false, and no dialog appears.
            int server = Integer.parseInt(serverVersion.replace(".", ""));
            int current = TextUtils.isEmpty(currentVersion) ? 0 : Integer.parseInt(currentVersion.replace(".", ""));
            return server > current;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void showUpgradeDialog(final Activity activity, final VersionBean version) {
        // No dialog is shown for a missing or finishing activity, because showing one would need a
        // live window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // When forceUpdate is true the dialog cannot be cancelled and has no negative button, so
        // only "update" closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本" + version.version)
                .setMessage(TextUtils.isEmpty(version.comment) ? "是否更新版本" : version.comment)
                .setCancelable(!version.forceUpdate)
                .setPositiveButton("更新版本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downLoadApk(activity, version.downloadaddr);
                    }
                });
        if (!version.forceUpdate) {
            builder.setNegativeButton("暂不更新", null);
        }
        builder.create().show();
    }

    /**
     * 下载安装包，下载完交给主页面安装
     */
    private void downLoadApk(final Activity activity, final String apkPath) {
        // Returns when the path is empty or a download is already running, so a second tap cannot
        // start a parallel download.
        if (TextUtils.isEmpty(apkPath) || isApkLoading) {
            return;
        }
        // The progress dialog is tied to the calling activity and cannot be cancelled; it is
        // dismissed only in the posted runnable below.
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setMax(100);
        pd.setCancelable(false);
        pd.show();
        // Set on the main thread before the worker starts and cleared by the worker once the
        // download ends.
        isApkLoading = true;
        // Bound to the main looper, so dismissing the dialog and handing over the file run on the
        // UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                File file = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(apkPath).openConnection();
                    conn.setConnectTimeout(10000);
                    // Content length is -1 when the server does not send it; the progress update
                    // below is then skipped and the bar stays at 0.
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    // Written under a fixed name in the app-specific external files directory, so
                    // each download replaces the previous file.
                    file = new File(getExternalFilesDir(null), "hhylyh.apk");
                    FileOutputStream fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        if (length > 0) {
                            // Worked example: total 512000 and length 1024000 give 51200000 /
                            // 1024000 = 50. The 100L keeps the product in long arithmetic, because
                            // total * 100 overflows an int once total passes about 21.4 million
                            // bytes.
                            pd.setProgress((int) (total * 100L / length));
                        }
                    }
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    Log.e(TAG, "下载安装包失败:" + e.getMessage());
                    // A null file tells the posted runnable that the download failed.
                    file = null;
                }
                // Cleared before posting, so a new download can begin even while the result is
                // still being delivered.
                isApkLoading = false;
                final File apk = file;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        // Success is passed to checkIsAndroidO only for MainActivity or
                        // FirstMainActivity; for any other activity the file stays downloaded and
                        // nothing else happens.
                        if (apk == null) {
                            Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                        } else if (activity instanceof MainActivity) {
                            ((MainActivity) activity).checkIsAndroidO(apk);
                        } else if (activity instanceof FirstMainActivity) {
                            ((FirstMainActivity) activity).checkIsAndroidO(apk);
                        }
                    }
                });
            }
        }.start();
    }
}
