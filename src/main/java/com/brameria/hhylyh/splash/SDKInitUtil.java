/*
 * Static start-up helpers for third-party SDKs. initVideo first registers a Glide-backed image
 * loader for the zoom preview library, then initializes the Tencent IM SDK with debug logging and
 * a listener that only writes log lines. initLogin logs into the Tencent UI core with the app id,
 * user id and user signature stored in SharedPrefHelper, so those values must be saved before it
 * runs. The IM and login callbacks only log and change no state.
 */
package com.brameria.hhylyh.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class SDKInitUtil {
    /**
     * 初始化腾讯IM SDK
     */
    public static void initVideo(Context context, int appid) {
        initPreviewLoader();
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        // 开启控制台日志输出
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);
        V2TIMSDKListener v2TIMSDKListener = new V2TIMSDKListener() {

            @Override
            public void onConnecting() {
                // 正在连接到腾讯云服务器
                Log.d("tag", "正在连接到腾讯云服务器");

            }

            @Override
            public void onConnectSuccess() {
                // 已经成功连接到腾讯云服务器
                Log.d("tag", "已经成功连接到腾讯云服务器");
            }

            @Override
            public void onConnectFailed(int code, String error) {
                // 连接腾讯云服务器失败
                Log.d("tag", "连接腾讯云服务器失败");
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                // 当前用户被踢下线
                Log.d("tag", "当前用户被踢下线");

            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                // 登录票据已经过期，需要重新签发
                Log.d("tag", "登录票据已经过期,需要重新签发");

            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                super.onSelfInfoUpdated(info);
                // 当前用户的资料发生了更新
                Log.d("tag", "当前用户的资料发生了更新");
            }
        };
        // 初始化 SDK 并设置 V2TIMSDKListener 监听
        V2TIMManager.getInstance().initSDK(context, appid, config, v2TIMSDKListener);

    }

    /**
     * Registers the loader that the preview library calls to draw images, using Glide tied to the
     * given fragment's lifecycle.
     */
    private static void initPreviewLoader() {
        // 初始化图片预览加载器
        ZoomMediaLoader.getInstance().init(new IZoomMediaLoader() {

            @Override
            public void displayImage(@NonNull Fragment context, @NonNull String url, @NonNull ImageView imageView, final MySimpleTarget simpleTarget) {
                // Loads the url into the view, showing the default image drawable when loading
                // fails, and reports the outcome to the preview library's target.
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions()
                                .error(R.drawable.ease_default_image))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide go on to set the error drawable on
                                // the view after the target has been notified.
                                simpleTarget.onLoadFailed(null);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into the view
                                // itself; the target is only told that loading finished.
                                simpleTarget.onResourceReady();
                                return false;
                            }
                        }).into(imageView);
            }

            @Override
            public void displayGifImage(@NonNull Fragment context, @NonNull String url, @NonNull ImageView imageView, MySimpleTarget simpleTarget) {

            }

            @Override
            public void onStop(@NonNull Fragment context) {
                // Pauses Glide requests bound to that fragment.
                Glide.with(context).onStop();
            }

            @Override
            public void clearMemory(@NonNull Context c) {
                // Frees Glide's in-memory cache for the whole app.
                Glide.get(c).clearMemory();
            }
        });
    }

    public static void initJPush(Context applicationContext) {
    }


    /**
     * Returns early when no IM user id is stored; otherwise it reads the app id, user id and
     * signature from preferences and logs in, with the result only logged.
     */
    public static void initLogin(Context applicationContext) {
        String sdkAppID;
        String userID;
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance();
        userID = sharedPrefHelper.getTencentImUserId();
        // The version test passes on any API level from Gingerbread onward, so there an empty
        // stored user id alone decides the early return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && userID.isEmpty()) {
            Log.d("tag", "腾讯IM ->userId为空");
            return;
        }
        sdkAppID = sharedPrefHelper.getTencentImAppId();

        Log.d("tag", "tencentImAppId:" + sharedPrefHelper.getTencentImAppId());
        Log.d("tag", "tencentImUserId:" + sharedPrefHelper.getTencentImUserId());
        // Integer.valueOf throws NumberFormatException if the stored app id is not a plain decimal
        // integer, and that exception is not caught here.
        TUILogin.login(applicationContext, Integer.valueOf(sdkAppID), sharedPrefHelper.getTencentImUserId(), sharedPrefHelper.getTencentImUserSign(), new TUICallback() {
            @Override
            public void onSuccess() {
                Log.d("tag", "腾讯IM登录成功");
            }

            @Override
            public void onError(final int errorCode, final String errorMessage) {
                Log.d("tag", "腾讯IM登录失败");
            }
        });
    }

}
