/*
 * Base class for fragments that bundles screen helpers around the shared application object.
 * Network calls check connectivity first and then go through the application's sequential or
 * concurrent request method. A flag set in onDestroy lets callbacks test isDestoryed before
 * touching views. Only one progress dialog is kept at a time. Two optional overlays exist: a list
 * empty view, added as a ListView header and shown or hidden from the registered adapter's count,
 * and a network-error view for WebView pages that subclasses attach themselves.
 */
package com.brameria.hhylyh.framework.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.util.BuryingPointUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.CommonUtil;

/**
 * 项目中所有fragment的基类，提供与 BaseActivity 相同的常用功能：
 * 网络请求、加载框、Toast、标题、返回键和无数据显示。
 */
public class BaseFragment extends Fragment {

	/** 建好即有：宿主会在fragment加入之前就调用它的刷新（如ZLFWfragment） */
	protected SoftApplication softApplication = SoftApplication.softApplication;

	/** 加载进度条 */
	private ProgressDialog progressDialog;

	/** onDestroy之后为true，网络回调据此放弃更新界面 */
	private boolean destroyed;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Refreshed from the static field on create; the field initializer already copied it at
		// construction time.
		softApplication = SoftApplication.softApplication;
	}

	@Override
	public void onDestroy() {
		// Set before super so the flag is already true while the rest of teardown runs.
		destroyed = true;
		super.onDestroy();
	}

	/**
	 * fragment已销毁或已离开activity
	 */
	public boolean isDestoryed() {
		// A null activity also counts, which covers a fragment that is detached but not yet
		// destroyed.
		return destroyed || getActivity() == null;
	}

	/**
	 * 所在的activity从后台回到前台时由activity调用
	 */
	public void onfRestart() {

	}

	public void showToast(String text) {
		// With no activity the toast is skipped. The application context is used, so the toast
		// does not hold the activity.
		if (getActivity() != null) {
			Toast.makeText(getActivity().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
		}
	}

	public void showToast(int resId) {
		if (getActivity() != null) {
			Toast.makeText(getActivity().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获得网络数据；没有网络时只提示，不调用监听
	 */
	public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
		// When offline the listener is never called, so any cleanup done inside it, such as
		// dismissing a progress dialog, does not happen either.
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			softApplication.requestNetWork(request, onCompleteListener);
		} else {
			showToast(R.string.network_is_not_available);
		}
	}

	/**
	 * 同 getNetWorkDate，请求并发执行
	 */
	public void getNetWorkDate2(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			softApplication.requestNetWorkConcurrent(request, onCompleteListener);
		} else {
			showToast(R.string.network_is_not_available);
		}
	}

	public void showProgressDialog() {
		showProgressDialog("加载中...");
	}

	public void showProgressDialog(String txt) {
		Activity activity = getActivity();
		// Nothing is shown for a detached fragment or a finishing activity, since the dialog would
		// have no valid window.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		// A dialog that is still showing is dismissed before being replaced, which keeps at most
		// one on screen.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(txt);
		try {
			// If the window token is already gone, the exception is printed and the field still
			// points at the unshown dialog.
			progressDialog.show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 窗口已经不在了
				e.printStackTrace();
			}
		}
		// The field is cleared on every call, even when nothing was showing or dismiss threw.
		progressDialog = null;
	}

	/**
	 * 显示返回按钮，点击时关闭所在的activity
	 */
	public void dealBack(final Activity curActivity) {
		// The button is looked up in the activity's layout, not the fragment's; if it is absent,
		// nothing happens.
		View ll_left = curActivity.findViewById(R.id.ll_left);
		if (ll_left != null) {
			ll_left.setVisibility(View.VISIBLE);
			ll_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The keyboard is hidden before finishing, so it is not left up over the
					// previous screen.
					dismissSoftKeyboard(curActivity);
					curActivity.finish();
				}
			});
		}
	}

	/**
	 * @param v 包含标题textview的布局
	 */
	public void showTitle(View v, String titleString) {
		TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
		// A null or empty title leaves the old text in place and records no burying point.
		if (tv_title != null && !StringUtil.isNullOrEmpty(titleString)) {
			tv_title.setText(titleString);
			BuryingPointUtil.setBuryingPoint(titleString);
		}
	}

	public void dismissSoftKeyboard(Activity activity) {
		// With no focused view, getCurrentFocus returns null; the exception is caught, so the call
		// becomes a no-op.
		try {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public View emputyView;
	LinearLayout ll_emputyView;
	TextView emputyTextView;
	BaseAdapter adapter;

	/**
	 * 初始化无数据显示
	 */
	public void initEmputyView() {
		// Inflated with a null parent, so layout params on the layout's root are not applied until
		// the view is added somewhere.
		emputyView = LayoutInflater.from(getActivity()).inflate(R.layout.emputy_view, null);
		ll_emputyView = (LinearLayout) emputyView.findViewById(R.id.ll_emputyView);
		emputyTextView = (TextView) emputyView.findViewById(R.id.rl_tv_em);
	}

	public void hideEmputyView() {
		// Before initEmputyView or setListView has run, this method and showEmputyView do nothing.
		if (ll_emputyView != null)
			ll_emputyView.setVisibility(View.GONE);
	}

	/**
	 * @param emputyStr 无数据显示的字符串，为空时显示默认文字
	 */
	public void showEmputyView(String emputyStr) {
		// Null, "" or "   " all become the default text.
		if (emputyStr == null || "".equals(emputyStr.trim())) {
			emputyStr = "暂时还没有数据...";
		}
		if (ll_emputyView != null) {
			ll_emputyView.setVisibility(View.VISIBLE);
			emputyTextView.setText(emputyStr);
		}
	}

	/**
	 * 根据adapter的数据判断是否显示无数据
	 */
	public void isShowEmputyView(String emputyMsg) {
		// A missing adapter counts as empty, so the empty view is shown until setAdapter is called
		// with data.
		if (adapter != null && adapter.getCount() > 0) {
			hideEmputyView();
		} else {
			showEmputyView(emputyMsg);
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 无数据显示作为列表的头部
	 */
	public void setListView(ListView listView) {
		if (listView == null)
			return;
		initEmputyView();
		// On older Android versions addHeaderView must come before the ListView's setAdapter, so
		// call setListView first.
		listView.addHeaderView(emputyView);
		// Hidden at first; isShowEmputyView decides later from the adapter count.
		hideEmputyView();
	}

	/**
	 * 在WebView的UA后追加应用版本信息（与 BaseWebActivity 相同）
	 */
	public void setWebUa(WebView webView) {
		String oldUA = "" + webView.getSettings().getUserAgentString();
		// Worked example: a UA of "X" and version "1.2" give "Xandroid-oasisapp-doctor/1.2" with
		// no separating space. Each further call appends the suffix again.
		webView.getSettings().setUserAgentString(oldUA + "android-oasisapp-doctor/" + softApplication.getAppVersionName());
	}

	/** 断网页面 */
	protected View emputyView_net;
	private LinearLayout ll_emputyView_net;

	/**
	 * 初始化断网页面：“返回”关闭所在的activity，“重新加载”在有网络时刷新webView。
	 * 断网页面没有父布局，由子类加入自己的布局。
	 */
	public void initEmputyViewforWeb(final WebView webView) {
		// A new error view is inflated on every call; the earlier one and its listeners are
		// replaced.
		emputyView_net = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_network, null);
		ll_emputyView_net = (LinearLayout) emputyView_net.findViewById(R.id.ll_emputyView);
		Button tv_back = (Button) emputyView_net.findViewById(R.id.button_emptyNewwork_back);
		Button tv_refresh = (Button) emputyView_net.findViewById(R.id.button_emptyNewwork_again);
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked at tap time because the fragment may have left its activity since setup.
				if (getActivity() != null) {
					getActivity().finish();
				}
			}
		});
		tv_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connectivity is checked when the button is tapped. Offline, the error view stays
				// visible and the WebView stays hidden.
				if (getActivity() != null && CommonUtil.isNetworkAvailable(getActivity())) {
					webView.reload();
					webView.setVisibility(View.VISIBLE);
					ll_emputyView_net.setVisibility(View.GONE);
				} else {
					ll_emputyView_net.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 隐藏断网页面
	 */
	public void hideEmputyViewforWe() {
		// Only the error view is hidden; the WebView's visibility is left as it was.
		if (ll_emputyView_net != null) {
			ll_emputyView_net.setVisibility(View.GONE);
		}
	}
}
