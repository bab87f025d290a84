/*
 * Gives the device a push alias made of a mobile number and a six-letter random code. It saves the
 * pair in preferences and reports it to the backend, retrying every five seconds on the main
 * looper until a report succeeds. retryRun, reportJupsh and the two HTTP callbacks share the
 * isReport flag and the one handler, which keeps at most one retry pending. onOtherDeviceLogin
 * separately wipes WebView cookies and the stored session, quits the application and opens the
 * login screen.
 */
package com.brameria.hhylyh.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;

import java.io.IOException;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class LoginBizUtil {

  /**
   * Bound to the main looper, so retryRun runs on the main thread even when it is scheduled from
   * the OkHttp callbacks, which run on a network thread.
   */
  public static Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Posts one attempt; if a report has already succeeded in this process, retryRun returns without
   * doing anything.
   */
  public static void checkJpushReport() {
    handler.post(retryRun);
  }

  /**
   * Runs on the main looper. It re-sends the alias saved in preferences until one report gets a
   * successful response, and stops early if nothing is saved or no user is logged in.
   */
  public static Runnable retryRun = new Runnable() {
    @Override public void run() {
      SharedPrefHelper helper = SharedPrefHelper.getInstance();
      if (isReport) {
        return;
      }
      String jiPushMobile = helper.getJiPushMobile();
      Log.i("LoginBizUtil", " checkJpushReport 本地保存的手机号: " + jiPushMobile);
      if (TextUtils.isEmpty(jiPushMobile)) {
        return;
      }
      if (SoftApplication.softApplication.getUserInfo() == null) {
        Log.i("LoginBizUtil", " checkJpushReport userInfo == null: ");
        return;
      }
      String jiPushCode = helper.getJiPushCode();
      Log.i("LoginBizUtil", " checkJpushReport 本地保存的 jiPushCode: " + jiPushCode);
      // Rebuilds the same alias that initJpush set, with no callback, so the outcome of setAlias
      // is not observed here.
      JPushInterface.setAlias(SoftApplication.softApplication, jiPushMobile + jiPushCode, null);
      reportJupsh(jiPushMobile, jiPushCode);
    }
  };

  /**
   * Written from the OkHttp callback thread and read by retryRun on the main thread, hence
   * volatile; being held in memory only, it starts false again in a new process.
   */
  public static volatile boolean isReport = false;

  /**
   * Builds a fresh alias from the mobile number and six random letters A to Z, hands it to the
   * push SDK with the caller's callback and reports it; for mobile M and code QWERTY the alias is
   * MQWERTY.
   */
  public static void initJpush(Context mContext, String mobile,
      TagAliasCallback callback) {
    char[] chars = {
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
        'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    };
    Random random = new Random();
    int j;
    String code = "";
    // The outer loop body runs once because of the break, and the inner loop runs for j = 0..5, so
    // the code always has exactly six letters, each picked by nextInt(26) from index 0 to 25.
    while (true) {
      for (j = 0; j <= 5; j++) {
        code += chars[random.nextInt(26)];
      }
      break;
    }
    Log.i("LoginBizUtil", "===登陆注册极光==Random====== " + mobile + " , code = " + code);
    JPushInterface.setAlias(mContext.getApplicationContext(), mobile + code, callback);
    // Reported right away, without waiting for the alias callback.
    reportJupsh(mobile, code);
  }

  /**
   * Saves the pair, clears isReport and posts a form; the form's mobile field is the current
   * account from preferences, while alias is the mobile argument joined with the code.
   */
  public static void reportJupsh(final String mobile, final String jiPushCode) {

    SharedPrefHelper prefHelper = SharedPrefHelper.getInstance();
    // Saved before the request so retryRun can resend the same pair if this report fails.
    prefHelper.setJiPushMobileCode(mobile, jiPushCode);
    // Cleared so a new alias is reported even after an earlier one succeeded.
    isReport = false;
    String path = "/uc/sync/deviceAlias?";
    FormBody formBody = new FormBody.Builder().add("mobile", prefHelper.getCurrentAccount())
        .add("alias", mobile + jiPushCode).add("appSign", "OASIS_DOCTOR")
        .build();
    final Request request = new Request.Builder().url(
        SoftApplication.softApplication.getAppInfo().new_service + path).post(formBody).build();
    Log.i("LoginBizUtil", "极光接口->url: " + request.url().toString());
    OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        SharedPrefHelper.getInstance().setJiPushCodeReport(false);
        Log.i("LoginBizUtil", "----极光接口上传-----失败----===" + e.toString());
        // Removing first means repeated failures replace the pending retry instead of stacking
        // more of them.
        handler.removeCallbacks(retryRun);
        handler.postDelayed(retryRun, 5000);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // OkHttp calls onResponse for any HTTP status, so only a successful status marks the
        // alias as reported.
        if (!response.isSuccessful()) {
          // The body is not read on this path, so it is closed here.
          response.close();
          SharedPrefHelper.getInstance().setJiPushCodeReport(false);
          Log.i("LoginBizUtil", "----极光接口上传-----失败----===" + response.code());
          handler.removeCallbacks(retryRun);
          handler.postDelayed(retryRun, 5000);
          return;
        }
        SharedPrefHelper.getInstance().setJiPushCodeReport(true);
        isReport = true;
        // Reading the body as a string also closes the response.
        Log.i("LoginBizUtil", "------极光接口上传---成功----===" + response.body().string());
        // Cancels any retry still queued from an earlier failure.
        handler.removeCallbacks(retryRun);
      }
    });
  }

  public static void onOtherDeviceLogin(Activity activity) {
    // createInstance must come before CookieSyncManager.getInstance(), which throws if no instance
    // exists.
    CookieSyncManager.createInstance(activity);
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    CookieManager.getInstance().removeSessionCookie();
    CookieManager.getInstance().removeAllCookie();
    CookieSyncManager.getInstance().sync();

    // Both the in-memory user and the persisted token, account and user fields are cleared, so a
    // restart does not restore the session.
    SoftApplication.softApplication.setLoginStatus(false);
    SoftApplication.softApplication.setUserInfo(null);
    SharedPrefHelper.getInstance().setUserInfo("");
    SharedPrefHelper.getInstance().setUserToken("");
    SharedPrefHelper.getInstance().setTookenName("");
    SharedPrefHelper.getInstance().setCommonCity("");
    SharedPrefHelper.getInstance().setTookenValue("");
    SharedPrefHelper.getInstance().setIsFirstAttenstation(false);
    SharedPrefHelper.getInstance().setAccountId("");

    SoftApplication.softApplication.quit();

    Intent intent = new Intent(activity, LoginActivity.class);
    // Type 3 is passed to the login screen; the activity given here is finished right after the
    // start.
    intent.putExtra("type", 3);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
    activity.finish();
  }
}
