/*
 * Lets content draw under the status bar and sizes a placeholder view to cover it.
 * hideSystemStatusBar drops the title, asks setLightMode for dark status-bar icons, then sets the
 * window flags for the running API level; setLightMode tries the vendor hooks in order and, from
 * API 23, the standard light-status-bar flag. showStatusBarHolder then finds the view named
 * "status_bar_holder" and sets its height from HEIGHT_STATUS_BAR, a static cache that
 * ensureStatusBarHeight fills once and all activities share. hideSystemStatusBar must run before
 * the content view is set, because requestWindowFeature fails after that.
 */
package com.brameria.hhylyh.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemBarHelper {

    private static final String ID_STATUS_BAR_HOLDER = "status_bar_holder";
    /**
     * ARGB colour: black with alpha 0x66, about 40 % opaque.
     */
    private static final int COLOR_STATUS_BAR = Color.parseColor("#66000000");

    /**
     * Zero means not measured yet; ensureStatusBarHeight keeps retrying while the value stays
     * zero.
     */
    private static int HEIGHT_STATUS_BAR = 0;


    /**
     * 针对全屏模式（去掉系统状态栏布局）并且状态栏可见，提供设置状态栏字体颜色的方法
     */
    public static void hideSystemStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        Window window = activity.getWindow();
        // 去掉标题栏
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置状态栏浅色模式
        boolean lightModeSetResult = setLightMode(window, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The dark backing is applied only when dark icons could not be set; from API 23
            // setLightMode always returns true, so this can happen only on API 21 and 22.
            if (!lightModeSetResult) {
                window.setStatusBarColor(COLOR_STATUS_BAR);
            }
            // ORs into the existing visibility bits so earlier ones, such as the light-status
            // flag, survive.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the bar itself turns translucent, and showStatusBarHolder paints the
            // holder with the backing colour instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 设置FlyMe、MIUI、OPPO及6.0以上系统把状态栏字体颜色设为黑色
     */
    private static boolean setLightMode(Window window, boolean mIsLightMode) {
        // The || chain stops at the first hook that succeeds, so later hooks are skipped. The last
        // term runs only up to API 25 and always yields false, because setBlackConentStatusBar
        // returns false, though it still changes the navigation-bar flag.
        boolean result = OPPOetStatusBarLightMode(window, mIsLightMode) || FlymeSetStatusBarLightMode(window, mIsLightMode) || MIUISetStatusBarLightMode(window, mIsLightMode) || Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1
                && setBlackConentStatusBar(window, mIsLightMode);
        // From API 23 the platform flag is set whatever the hooks returned, and the method reports
        // success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int vis = window.getDecorView().getSystemUiVisibility();
            if (mIsLightMode) {
                vis = vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis = vis & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.getDecorView().setSystemUiVisibility(vis);
            return true;
        }
        return result;
    }

    /**
     * 设置Activity中状态栏占位holder的高度为状态栏高度。
     */
    public static void showStatusBarHolder(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Log.i("TTTTTTTT", Build.VERSION.SDK_INT + ".....19");
            return;
        }
        Log.i("TTTTTTTT", Build.VERSION.SDK_INT + "..9999...19");
        if (activity == null) {
            return;
        }

        View holder = activity.findViewById(ResourcesUtils.getId(activity, ID_STATUS_BAR_HOLDER));
        // A missing holder view or missing layout params makes this a no-op.
        if (holder == null || holder.getLayoutParams() == null) {
            return;
        }

        ensureStatusBarHeight(activity, false);
        holder.getLayoutParams().height = HEIGHT_STATUS_BAR;
        // 5.0以下上需要上铺底色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.setBackgroundColor(COLOR_STATUS_BAR);
        }
    }

    /**
     * 设置Fragment中状态栏占位holder的高度为状态栏高度。
     */
    public static void showStatusBarHolder(Fragment fragment) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Needs the fragment attached and its view created, so it must be called from
        // onViewCreated or later; otherwise nothing happens.
        if (fragment.getActivity() == null || fragment.getView() == null) {
            return;
        }

        View holder = fragment.getView().findViewById(ResourcesUtils.getId(fragment.getActivity(), ID_STATUS_BAR_HOLDER));
        if (holder == null || holder.getLayoutParams() == null) {
            return;
        }

        ensureStatusBarHeight(fragment.getActivity(), false);
        holder.getLayoutParams().height = HEIGHT_STATUS_BAR;
        // 5.0以下上需要上铺底色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.setBackgroundColor(COLOR_STATUS_BAR);
        }
    }

    /**
     * 设置Flyme系统状态栏字体颜色。
     */
    private static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag bit comes from a static field, hence the null receiver, while the flags
                // come from this window's params; setAttributes pushes the changed params back to
                // the window.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {

            }
        }
        // result stays false when any reflective step throws, which lets setLightMode try the next
        // hook.
        return result;
    }

    /**
     * 设置MIUI系统状态栏字体颜色。
     */
    private static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class<?> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The flag value is read reflectively; setExtraFlags takes a value and a mask, so
                // passing the flag twice sets it, and passing 0 with the flag as mask clears it.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * 设置OPPO系统状态栏字体颜色
     */
    private static boolean OPPOetStatusBarLightMode(Window window, boolean lightStatusBar) {
        boolean result = false;
        try {
            Class<?> colorBuild = Class.forName("com.color.os.ColorBuild");
            Method getVersionMethod = colorBuild.getDeclaredMethod("getColorOSVERSION");
            getVersionMethod.setAccessible(true);
            int colorOsVersion = (Integer) getVersionMethod.invoke(null);
            // Counts as success only for version 6 or newer on API 22 and up; it then uses the
            // navigation-bar flag helper, and any reflection failure returns false.
            if (colorOsVersion >= 6 && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                setBlackConentStatusBar(window, lightStatusBar);
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 按dark设置或清除浅色导航栏标志
     */
    private static boolean setBlackConentStatusBar(Window window, boolean dark) {
        boolean result = false;
        // result is never changed, so callers always get false.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        if (dark) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            systemUiVisibility &= (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        return result;
    }

    private static void ensureStatusBarHeight(Activity activity, boolean forceReload) {
        // Measures only when forced or when nothing is cached; both callers here pass forceReload
        // as false.
        if (forceReload || HEIGHT_STATUS_BAR <= 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // A positive frame top is taken as the height, so a top of 72 caches 72 px; a zero
            // top, as before layout, falls back to the system dimen status_bar_height, and if that
            // is missing the cache stays 0.
            if (frame.top > 0) {
                HEIGHT_STATUS_BAR = frame.top;
                return;
            }

            int statusBarResId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarResId > 0) {
                HEIGHT_STATUS_BAR = activity.getResources().getDimensionPixelSize(statusBarResId);
            }
        }
    }


}
