/*
 * Sends a JSON POST to new_service plus a path and delivers the outcome on the UI thread, for both
 * member-adding pages. post carries the session token header and enqueues the call on OkHttp's
 * shared client. It reads the body on the network thread, then switches to the Activity's UI
 * thread to parse it. Only a code of 0 reaches onResult. loadMembers and submit each wrap post,
 * turning the raw JSON into a member list or a bare done signal.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.group;

import android.app.Activity;
import android.util.Log;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupMemberBean;
import com.brameria.hhylyh.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 家庭保健组加成员的两个页面共用的请求：POST JSON 到 new_service 下的路径，结果在界面线程回调。
 * 返回 code 为 0 算成功。
 */
class GroupMemberRequest {
    interface MembersCallback {
        void onMembers(List<GroupMemberBean> members);

        void onFailed(String message);
    }

    interface DoneCallback {
        void onDone();

        void onFailed(String message);
    }

    /**
     * 读成员列表：data 为成员数组
     */
    static void loadMembers(final Activity activity, String path, JSONObject params, final MembersCallback callback) {
        // The parsing below runs inside post's try block. A Gson failure here, or an exception
        // thrown by callback.onMembers, therefore ends up as onFailed("数据异常").
        post(activity, path, params, new ResultCallback() {
            @Override
            public void onResult(JSONObject result) {
                // A missing "data" key falls back to "[]", giving an empty list. Gson can still
                // return null, for example for a JSON null, so callers null-check the list.
                String data = result.optString("data", "[]");
                List<GroupMemberBean> members = GsonUtil.getGsonInfo().fromJson(data, new TypeToken<List<GroupMemberBean>>() {
                }.getType());
                callback.onMembers(members);
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * 提交（加成员）
     */
    static void submit(final Activity activity, String path, JSONObject params, final DoneCallback callback) {
        post(activity, path, params, new ResultCallback() {
            @Override
            public void onResult(JSONObject result) {
                // The reply body is ignored; reaching here only means the server's code was 0.
                callback.onDone();
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }

    private interface ResultCallback {
        void onResult(JSONObject result);

        void onFailed(String message);
    }

    private static void post(final Activity activity, String path, JSONObject params, final ResultCallback callback) {
        // The path is appended to the base as-is, so it must start with "/" if the base does not
        // end with one.
        String url = SoftApplication.softApplication.getAppInfo().new_service + path;
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        // The token is read from SharedPrefHelper at call time, so a token refreshed between calls
        // is picked up on the next request.
        Request request = new Request.Builder().header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(url).post(body).build();
        // enqueue runs the call on an OkHttp worker thread, so both callbacks below must hop to
        // the UI thread before touching views.
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("GroupMemberRequest", "request failed: " + e.getMessage());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed("网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread, because a string read would block
                // the UI thread. An IOException thrown here goes back to OkHttp and no callback is
                // made.
                final String res = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(res);
                            // optInt defaults to -1, so a reply with no "code" counts as a
                            // failure, as does any non-zero code.
                            if (json.optInt("code", -1) == 0) {
                                callback.onResult(json);
                            } else {
                                callback.onFailed(json.optString("message"));
                            }
                        } catch (Exception e) {
                            callback.onFailed("数据异常");
                        }
                    }
                });
            }
        });
    }
}
