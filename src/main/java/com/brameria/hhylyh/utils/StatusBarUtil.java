/*
 * Adjusts the current activity's status bar through its window and decor view: its color,
 * transparency with content drawn underneath, dark or light icons, and whether the layout root
 * leaves room for system bars. Each method works on its own. setTranslucentStatus and
 * setStatusBarDarkTheme use the activity directly, so they need a non-null one.
 */
package com.brameria.hhylyh.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：颜色、透明、深色文字图标
 */
public class StatusBarUtil {

	/**
	 * 根布局是否 fitsSystemWindows（true 时内容不延伸到状态栏下面）
	 */
	public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
		if (activity == null) {
			return;
		}
		ViewGroup contentFrame = (ViewGroup) activity.findViewById(android.R.id.content);
		if (contentFrame == null) {
			return;
		}
		// The first child of the content frame is the root of the layout given to setContentView.
		// Before a layout is set there is no child, and nothing changes.
		View rootView = contentFrame.getChildAt(0);
		if (rootView != null) {
			rootView.setFitsSystemWindows(fitSystemWindows);
		}
	}

	/**
	 * 设置状态栏透明，内容延伸到状态栏下
	 */
	public static void setTranslucentStatus(Activity activity) {
		Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			View decorView = window.getDecorView();
			// LAYOUT_FULLSCREEN lets content lay out under the status bar, and LAYOUT_STABLE keeps
			// the insets fixed. The flags are ORed in so that flags already set are kept.
			int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
			// The translucent flag is cleared so the system does not draw its own tinted scrim
			// over the transparent color set below.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
		} else {
			// Before Lollipop the status bar color cannot be set, so the translucent window flag
			// is the way to draw content beneath it.
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * 状态栏文字图标用深色（dark 为 true）或浅色；Android 6.0 以下不支持时返回 false
	 */
	public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return false;
		}
		View decorView = activity.getWindow().getDecorView();
		int vis = decorView.getSystemUiVisibility();
		if (dark) {
			// LIGHT_STATUS_BAR makes the icons dark. Clearing it with the inverted mask leaves
			// every other visibility flag untouched.
			vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		} else {
			vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		decorView.setSystemUiVisibility(vis);
		return true;
	}

	/**
	 * 设置状态栏颜色（Android 5.0 及以上）
	 */
	public static void setStatusBarColor(Activity activity, int color) {
		if (activity == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// setStatusBarColor only takes effect while the window draws system bar backgrounds,
			// so this flag is added first.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		}
	}
}
