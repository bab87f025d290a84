package com.brameria.hhylyh.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.mapapi.model.LatLng;
import com.brameria.hhylyh.util.StringUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.util.BuryingPointUtil;
import com.brameria.hhylyh.util.PhoneCallUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.LocationUtil;
import com.brameria.hhylyh.widget.WebView4ScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstMyRoomFragment extends BaseFragment implements View.OnClickListener {

	public ImageView iv_right;
	public LinearLayout ll_right;
	private WebView4ScrollView webView;
	private ProgressBar pb_progress;// 加载进度
	private TextView tv_title;
	private String webInfo;
	private WebSettings webSettings;
	private String encode;
	private View view;
	private String shopMallAddressInfo;
	private UMengShareHelper uMengShareHelper;// 友盟分享
	private static String SHAREIMAGEURL = "http://www.portal.example/test/friend.png";
	/**
	 * Intent extra key under which openwebview passes the target link to WebActivityForHome.
	 */
	private static String WEBINFO = "webInfo";
	/**
	 * Share fields hold whatever was written last, either by a share link in
	 * shouldOverrideUrlLoading or by oasisshowshare from the page.
	 */
	String sharetitle, sharecontent, shareurl, shareimage, doctorid;
	private LinearLayout rl_title;
	private SwipeRefreshLayout swipeRefreshLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_my_room, null);
		webInfo = SoftApplication.softApplication.getAppInfo().portalAddress + "/" + "home";
		uMengShareHelper = new UMengShareHelper(getActivity());
		Log.i("devlog", "=======MyRoomFragment==========" + webInfo);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// initView must run first because dealLogicAfterWebInitView uses webView and tv_title,
		// which are only found there.
		initView();
		dealLogicAfterWebInitView();
		super.onActivityCreated(savedInstanceState);
	}

	public void initView() {

		iv_right = (ImageView) view.findViewById(R.id.iv_right);
		iv_right.setBackgroundResource(R.drawable.dengdeng);
		rl_title = (LinearLayout) view.findViewById(R.id.rl_title);
		rl_title.setVisibility(View.GONE);
		ll_right = (LinearLayout) view.findViewById(R.id.ll_right);
		tv_title = (TextView) view.findViewById(R.id.tv_title);// 标题
		webView = (WebView4ScrollView) view.findViewById(R.id.webview);
		pb_progress = (ProgressBar) view.findViewById(R.id.pb_progress);
		ll_right.setOnClickListener(this);// 监听webView右边的点击

		view.findViewById(R.id.ll_left).setOnClickListener(this);
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				//下拉刷新逻辑
				if (CommonUtil.isNetworkAvailable(getActivity())) {
					loadNew();
				}
			}
		});

		webView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				// Pull-to-refresh is enabled only while the page is scrolled to the very top, so a
				// downward drag inside a scrolled page scrolls the page instead of starting a
				// refresh.
				swipeRefreshLayout.setEnabled(webView.getScrollY() == 0);
			}
		});

		setWebUa(webView);
		// The empty view starts hidden; onReceivedError shows it and loadNew hides it again.
		initEmputyViewforWeb(webView);
		hideEmputyViewforWe();
		shopMallAddressInfo = SoftApplication.softApplication.getAppInfo().shopMallAddress;
		// A logged-in user with an account id gets the full cookie set from syncCookie; with no
		// user, accountid and ACCESS_TOKEN cookies are written with empty values for the shop
		// address.
		if (SoftApplication.softApplication.getUserInfo() != null) {
			if (SoftApplication.softApplication.getUserInfo().accountid != null) {
				if (syncCookie()) {
					Log.i("首页", "----accountid--首页---嘻嘻设置2");
				}
			}

		} else {
			CookieManager cookieManager2 = CookieManager.getInstance();
			cookieManager2.setCookie(shopMallAddressInfo, "accountid=" + ";Max_Age=3600;path=/;domain=" + "portal.example");
			cookieManager2.setCookie(shopMallAddressInfo, "ACCESS_TOKEN=" + ";Max_Age=3600;path=/;domain=" + "portal.example");
			String newCookie = cookieManager2.getCookie(webInfo);
			Log.i("devlog", "----syncCookie-----" + !TextUtils.isEmpty(newCookie));
			Log.i("首页", "----accountid--首页---啦啦设置22");
			// 版本号判断,5.0以后不需要进行同步
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				// 同步CookieSyncManager
				CookieSyncManager.createInstance(getActivity()).sync();
			}

		}
		Log.i("devlog", "=======webInfo===========" + webInfo);
	}

	/**
	 * Reloads the current page rather than the home URL, undoes the error state set in
	 * onReceivedError and stops the refresh spinner; called from pull-to-refresh and, via the main
	 * thread, from the loadNewWebView bridge method.
	 */
	private void loadNew() {
		webView.reload();
		webView.setVisibility(View.VISIBLE);
		hideEmputyViewforWe();
		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * 处理视图加载后的WebView逻辑
	 */
	public void dealLogicAfterWebInitView() {
		// 防止长按
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so the WebView shows no selection or
				// context menu.
				return true;
			}
		});

		webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);// 按概览模式加载页面
		webSettings.setJavaScriptEnabled(true);// 开启js
		webSettings.setAppCacheEnabled(true);
		// 设置cache
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// setWebChromeClient keeps only the last client, so the title-handling client set further
		// down replaces this one.
		webView.setWebChromeClient(new WebChromeClient());
		webSettings.setPluginState(WebSettings.PluginState.ON);

		webSettings.setDefaultTextEncodingName("utf-8");

		// The app-private "database" directory is used as the web database path.
		String databaseDir = SoftApplication.softApplication.getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(databaseDir);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		// 兼容模式加载混合内容
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		}
		// 开启Javascript和本地代码交互
		webView.addJavascriptInterface(new Obj4H5(getActivity()), "obj4H5");
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);

		webSettings.setGeolocationEnabled(true);
		// 设置焦点
		webView.requestFocus();
		// 设置Web加载内容
		webView.loadUrl(webInfo);

		// 设置Web视图
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// 断网或者网络连接超时
				webView.setVisibility(View.GONE);
				showEmputyView("");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// oasis://share&&&标题&&&简介&&&链接[&&&图片] 形式的链接触发分享,tel: 链接弹出拨号确认
				if (url.startsWith("oasis://")) {
					if (url.startsWith("oasis://share")) {
						String[] mString = url.split("&&&");
						sharetitle = url.split("&&&")[1];
						sharecontent = url.split("&&&")[2];
						shareurl = url.split("&&&")[3];
						if (mString.length == 5) {
							shareimage = url.split("&&&")[4];
						} else {
							shareimage = SHAREIMAGEURL;
						}

						try {
							// Title and content are URL-decoded, e.g. "a%20b" becomes "a b"; if
							// decoding throws, placeholder text is used instead.
							sharetitle = URLDecoder.decode(sharetitle, "UTF-8");
							sharecontent = URLDecoder.decode(sharecontent, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							sharetitle = "标题";
							sharecontent = "简介";
							e.printStackTrace();
						}

						shareMethod(shareurl, sharetitle, shareimage, sharecontent);
					}
				} else {
					if (url.startsWith("tel:")) {
						// The number is the text after the first colon, e.g. "tel:10086" gives
						// "10086", and is only dialed after the user confirms.
						String phone = url.split(":")[1];
						showCallPhoneDialog(phone);
					} else if (isTrustedUrl(url)) {
						view.loadUrl(url);
					} else {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
				// Returning true in every branch means the WebView never follows a link by itself;
				// each navigation goes through the branches above.
				return true;
			}

		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);

			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The page title fills the title bar and is also passed to BuryingPointUtil.
				tv_title.setText(title);
				BuryingPointUtil.setBuryingPoint(title);
			}

		});
	}

	/**
	 * 同步cookie是否成功
	 */
	public boolean syncCookie() {
		// createInstance must precede CookieSyncManager.getInstance further down, which throws if
		// no instance was created.
		CookieSyncManager.createInstance(getActivity());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// All existing cookies are cleared before the user's values are written, so cookies of an
		// earlier session do not remain; the sleep then blocks the calling thread for half a
		// second.
		cookieManager.removeSessionCookie();// 移除登录以前的Cookie
		cookieManager.removeAllCookie();
		SystemClock.sleep(500);
		String accountid = SoftApplication.softApplication.getUserInfo().accountid;
		Log.i("devlog", "=========accountid==========" + accountid);
		// Every cookie is written against the shop address; the token cookie has no Max_Age or
		// path, the others last 3600 seconds at path "/".
		cookieManager.setCookie(shopMallAddressInfo, "token=" + SharedPrefHelper.getInstance().getUserToken() + ";domain=portal.example");
		cookieManager.setCookie(shopMallAddressInfo, "ACCESS_TOKEN=" + SharedPrefHelper.getInstance().getTookenValue() + ";Max_Age=3600;path=/;domain=" + "portal.example");
		cookieManager.setCookie(shopMallAddressInfo, "accountid=" + accountid + ";Max_Age=3600;path=/;domain=" + "portal.example");
		// Optional profile fields become cookies only when they are non-null.
		if (SoftApplication.softApplication.getUserInfo().customerid != null) {
			cookieManager.setCookie(shopMallAddressInfo, "customerid=" + SoftApplication.softApplication.getUserInfo().customerid + ";Max_Age=3600;path=/;domain=" + "portal.example");
		}
		if (SoftApplication.softApplication.getUserInfo().invitercode != null) {
			cookieManager.setCookie(shopMallAddressInfo, "invitercode=" + SoftApplication.softApplication.getUserInfo().invitercode + ";Max_Age=3600;path=/;domain=" + "portal.example");
		}
		if (SoftApplication.softApplication.getUserInfo().mobile != null) {
			cookieManager.setCookie(shopMallAddressInfo, "mobile=" + SoftApplication.softApplication.getUserInfo().mobile + ";Max_Age=3600;path=/;domain=" + "portal.example");
		}
		if (SoftApplication.softApplication.getUserInfo().name != null) {
			// The name is URL-encoded, e.g. "a b" becomes "a+b".
			cookieManager.setCookie(shopMallAddressInfo, "name=" + setEncode(SoftApplication.softApplication.getUserInfo().name) + ";Max_Age=3600;path=/;domain=" + "portal.example");// URL编码,避免中文乱码
		}

		String newCookie = cookieManager.getCookie(shopMallAddressInfo);
		Log.i("devlog", "=========newCookie==========" + !TextUtils.isEmpty(newCookie));
		// 版本号判断,5.0以后不需要进行同步
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// 同步CookieSyncManager
			CookieSyncManager.getInstance().sync();
		} else {
			cookieManager.flush();

		}
		// 返回cookie是否为空
		return !TextUtils.isEmpty(newCookie);

	}

	@Override
	public void onClick(View v) {
	}

	private boolean isTrustedUrl(String url) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		if (host.equals(Uri.parse(webInfo).getHost())) {
			return true;
		}
		return shopMallAddressInfo != null && host.equals(Uri.parse(shopMallAddressInfo).getHost());
	}

	private void shareMethod(String shareurl2, String title, String shareImage, String descString) {
	}

	class Obj4H5 {

		@SuppressWarnings("unused")
		private Context activity;
		private String islogin;

		public Obj4H5(Context activity) {
			this.activity = activity;
		}

		/**
		 * js调用,打开新的网页
		 * 
		 */
		@JavascriptInterface
		public void openwebview(String data) {
			try {
				// Expected input looks like {"linkurl":"...","ifNavigation":"1","isRefresh":1};
				// linkurl is required, and the optional keys are read only when their name appears
				// anywhere in the raw text, otherwise defaulting to "0" and 0.
				JSONObject jsonobject = new JSONObject(data);
				String linkurl = jsonobject.getString("linkurl");
				String ifNavigation = "0";
				if (data.contains("ifNavigation")) {
					ifNavigation = jsonobject.getString("ifNavigation");
				}
				int isRefresh = 0;
				if (data.contains("isRefresh")) {
					isRefresh = jsonobject.getInt("isRefresh");
				}
				Intent intent = new Intent(getActivity(), WebActivityForHome.class);
				intent.putExtra(WEBINFO, linkurl);
				intent.putExtra("ifNavigation", ifNavigation);
				intent.putExtra("isRefresh", isRefresh);
				startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		/**
		 * 分享
		 */
		@JavascriptInterface
		public void oasisshare(String data1) {
			String sharetitle1, sharecontent1, shareurl1, shareimage1;
			try {
				// All four keys are required; if any is missing, JSONException is logged and
				// nothing is shared.
				JSONObject jsonObject = new JSONObject(data1);
				shareurl1 = jsonObject.getString("shareurl");
				sharetitle1 = jsonObject.getString("sharetitle");
				sharecontent1 = jsonObject.getString("sharecontent");
				shareimage1 = jsonObject.getString("shareimage");
				shareMethod(shareurl1, sharetitle1, shareimage1, sharecontent1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 获取认证并取认证弹窗
		@JavascriptInterface
		public void oasisscertification(String data) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				// The status arrives as a string and is parsed to an int, e.g. "2" gives 2, which
				// selects the dialog type.
				int certtype = Integer.parseInt(jsonObject.getString("status"));
				// 得到认证并取认证弹窗
				DialogUtil.showRegisterDialog(getActivity(), certtype);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 网页后退一页
		@JavascriptInterface
		public void oasisfinish() {
			// WebView history is touched on the main thread, and only when there is a page to go
			// back to.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (webView.canGoBack()) {
						webView.goBack();
					}
				}
			});
		}

		// 显示toast
		@JavascriptInterface
		public void oasisshowtoast(String data) {
			String message;
			try {
				JSONObject jsonobject = new JSONObject(data);
				// The message is read here and shown later on the main thread by the posted
				// runnable.
				message = jsonobject.getString("message");
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showToast(message);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 保存分享内容并显示分享图标
		@JavascriptInterface
		public void oasisshowshare(String data) {
			try {
				JSONObject jsonobject = new JSONObject(data);
				// flag is read only to require its presence; a missing key stops parsing before
				// the share fields are written.
				jsonobject.getString("flag");
				shareurl = jsonobject.getString("shareurl");
				sharetitle = jsonobject.getString("sharetitle");
				sharecontent = jsonobject.getString("sharecontent");
				shareimage = jsonobject.getString("shareimage");
			} catch (JSONException e) {
				e.printStackTrace();

			}

			// The share icon is shown even when parsing failed, in which case the share fields
			// keep earlier or partly updated values; the handler posts to the looper of the thread
			// that created the fragment.
			handler.post(new Runnable() {
				@Override
				public void run() {
					ll_right.setVisibility(View.VISIBLE);
					iv_right.setVisibility(View.VISIBLE);
				}
			});

		}

		// 重新加载当前网页
		@JavascriptInterface
		public void loadNewWebView() {

			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadNew();
				}
			});

		}

		// 上报并返回当前经纬度
		@JavascriptInterface
		public String getPosition() {
			Log.i("devlog", "=====示例大厦====");

			try {
				// Coordinates come from preferences as strings, are parsed to doubles only for the
				// upload and are returned unchanged, e.g. {"longitude":"116.4","latitude":"39.9"};
				// null is returned on a JSON error.
				String latitude = SharedPrefHelper.getInstance().getLatitude();
				String longitude = SharedPrefHelper.getInstance().getLongitude();
				LocationUtil locationUtil = new LocationUtil(getActivity());
				locationUtil.getLocation();
				locationUtil.onUpLoadLocation(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("longitude", longitude);
				jsonObj.put("latitude", latitude);

				Log.i("devlog", "=======城市编码====my====" + jsonObj.toString());
				return jsonObj.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	// 首页消息回调
	private Handler handler = new Handler() {

	};

	// 拨打电话确认弹窗
	public void showCallPhoneDialog(final String phone) {
		// The dialog is five sixths of the screen width, e.g. 900 px on a 1080 px screen, and
		// ignores touches outside it.
		final Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_call_phone);
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.width = DisplayUtil.getScreenWidth(getActivity()) * 5 / 6;
		win.setAttributes(params);
		TextView tv1 = (TextView) dialog.findViewById(R.id.textView3);
		TextView tv2 = (TextView) dialog.findViewById(R.id.textView1);
		// textView1 shows the prompt, textView3 cancels and textView4 dials.
		tv2.setText("您确定要拨打 " + phone + " 吗？");
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView tv = (TextView) dialog.findViewById(R.id.textView4);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				try {
					// An empty number skips the call, and any exception from dialing is caught
					// after the dialog is already gone.
					if (!StringUtil.isNullOrEmpty(phone)) {
						PhoneCallUtil.call(getActivity(), phone);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 返回键:网页能后退则后退,否则弹出退出确认框
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every path returns false, so the caller is always told the key was not consumed; the web
		// history is used first.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView.canGoBack()) {
				webView.goBack();
				return false;
			} else {
				// With no page to go back to, a back press asks whether to exit.
				showSystemExitDialog();
			}
		}
		return false;
	}

	public void showSystemExitDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog);
		TextView tv_title = (TextView) dialog.findViewById(R.id.textView2);
		tv_title.setText("提示");
		TextView tv_content = (TextView) dialog.findViewById(R.id.textView1);
		tv_content.setText("您确定退出吗");
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.width = DisplayUtil.getScreenWidth(getActivity()) * 5 / 6;
		win.setAttributes(params);
		TextView tvBack = (TextView) dialog.findViewById(R.id.textView3);
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView tvCintinue = (TextView) dialog.findViewById(R.id.textView4);
		tvCintinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Confirming quits the application object and then finishes the hosting activity.
				SoftApplication.softApplication.quit();
				getActivity().finish();
			}
		});
		dialog.show();
	}

	/**
	 * 为了避免乱码进行编码转换
	 * 
	 * @param str1
	 * @return
	 */
	public String setEncode(String str1) {
		try {
			// The result is stored in the encode field and returned; if encoding throws, the
			// previous value of encode is returned, or null if it was never set.
			encode = URLEncoder.encode(str1, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encode;
	}


}
