/*
 * Handles the reply to the home page's on-duty video service application request. The body is read
 * on the OkHttp callback thread, then all view work is posted to the UI thread. A code of 0 with
 * data fills and shows the application card and makes it open the schedule application web page.
 * Code 0 without data hides the card, and code 401 logs the user out by clearing cookies, login
 * state and stored account values. The callback reads and changes the passed fragment's fields
 * directly, so those views must already be bound when the reply arrives.
 */
package com.brameria.hhylyh.zlfw.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.zlfw.entity.VideoOnDutyInfo;
import com.tencent.liteav.base.ThreadUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class HomePageOnDutyVideoApplyCallback implements Callback {
    final HomePageFragment homePageFragment;

    HomePageOnDutyVideoApplyCallback(final HomePageFragment homePageFragment) {
        this.homePageFragment = homePageFragment;
    }

    /**
     * A failed request does nothing, so the card keeps whatever visibility and text it had before.
     */
    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here, off the UI thread. An OkHttp body can be read only once.
        final String result = response.isSuccessful() ? response.body().string() : null;
        // Closing releases the connection, and the body text is already held in result for the
        // lambda below.
        response.close();
        // Views may only be changed on the UI thread, so parsing and every view update happen
        // inside this posted block.
        ThreadUtils.runOnUiThread(() -> {
            if (response.isSuccessful()) {

                // The outer container is shown for any successful status, even when the inner card
                // is hidden further down.
                homePageFragment.video_apply_cl.setVisibility(View.VISIBLE);
                    Log.i("getOnDutyVideoApply", "===result:" + result);

                    Gson gson = new Gson();
                    // Gson returns null for an empty body, which skips both branches below and
                    // leaves the views as they are.
                    VideoOnDutyInfo onDutyInfo = gson.fromJson(result, VideoOnDutyInfo.class);

                    if (onDutyInfo != null && onDutyInfo.getCode() == 0) {
                        if (onDutyInfo.getData() != null) {
                            homePageFragment.video_apply.setVisibility(View.VISIBLE);

                            String shift_type = "";
                            // Shift type "1" and "2" pick the first two labels, and any other
                            // value falls to the third label.
                            if (onDutyInfo.getData().getShiftType().equals("1")) {
                                shift_type = "早班";
                            } else if (onDutyInfo.getData().getShiftType().equals("2")) {
                                shift_type = "中班";
                            } else {
                                shift_type = "晚班";
                            }
                            // The text is the date, the shift label, then start and end time in
                            // brackets. For example, date D, type "2", 08:00 and 12:00 give "D
                            // <second label> (08:00-12:00)".
                            homePageFragment.video_apply_content.setText(onDutyInfo.getData().getScheduleDate() + " " + shift_type
                                    + " (" + onDutyInfo.getData().getShiftStartTime() + "-" + onDutyInfo.getData().getShiftEndTime() + ")");

                            // The listener is set again on each successful reply, and each new one
                            // replaces the last.
                            homePageFragment.video_apply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(homePageFragment.getActivity(), WebActivityForHome.class);
                                    // isRelease picks the production or the test host for the same
                                    // page path.
                                    if (homePageFragment.isRelease) {
                                        intent.putExtra("webInfo", "https://app.example/schedule/application");
                                    } else {
                                        intent.putExtra("webInfo", "https://test.app.example/schedule/application");
                                    }
                                    intent.putExtra("ifNavigation", "0");
                                    homePageFragment.startActivity(intent);
                                }
                            });
                        } else {
                            // With no pending application, the notice text is still set, but the
                            // card itself is hidden.
                            homePageFragment.video_apply_content.setText("暂无新的视频医生值班服务申请!");
                            homePageFragment.video_apply.setVisibility(View.GONE);
                        }
                    } else if (onDutyInfo != null && onDutyInfo.getCode() == 401) {
                        //token过期 提示重新登录
                        CommonUtil.skip(homePageFragment.getActivity(), LoginActivity.class);

                        // The legacy CookieSyncManager must be created before its getInstance() is
                        // used for sync below. The web view cookies are then wiped so the web
                        // pages drop the expired session.
                        CookieSyncManager.createInstance(homePageFragment.getActivity());
                        CookieManager
                                .getInstance()
                                .setAcceptCookie(true);
                        CookieManager
                                .getInstance()
                                .removeSessionCookie();
                        CookieManager
                                .getInstance()
                                .removeAllCookie();
                        CookieSyncManager
                                .getInstance()
                                .sync();

                        // In-memory login state and the persisted token, user info and account
                        // values are reset so the next start does not reuse the expired session.
                        SoftApplication.softApplication.setLoginStatus(false);
                        SoftApplication.softApplication.setUserInfo(null);
                        SharedPrefHelper.getInstance().setUserInfo("");
                        SharedPrefHelper.getInstance().setUserToken("");
                        SharedPrefHelper.getInstance().setCommonCity("");

                        SharedPrefHelper.getInstance().setTookenValue("");
                        SharedPrefHelper.getInstance().setIsFirstAttenstation(false);

                        SharedPrefHelper.getInstance().setAccountId("");

                        SoftApplication.softApplication.quit();

                        homePageFragment.sharedp.setAuthStatus(1031);
                    }

            } else {
                // Any non-2xx status shows a server error toast and changes no views.
                Toast.makeText(homePageFragment.getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
