package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseWebActivity;

public class WebActivity2 extends BaseWebActivity {
	/**
	 * These extra keys are shared by the jump helpers and dealLogicBeforeInitView.
	 */
	private static final String WEBINFO = "webInfo";
	private static final String TITLE = "title";
	private static final String ISURL = "isUrl";
	private String webInfo;
	private boolean isUrl;
	private WebView webView;
	/**
	 * Reset to false at each onPageStarted, set to true by onReceivedError, and read in
	 * onPageFinished to choose between the page and the empty view.
	 */
	private boolean isbad = false;
	private String title;
	private TextView tv_title;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_web);
	}

	@Override
	public void dealLogicBeforeInitView() {
		webInfo = getIntent().getStringExtra(WEBINFO);
		isUrl = getIntent().getBooleanExtra(ISURL, false);
		// title is null when the three-argument helper started this screen. onPageFinished then
		// falls back to the page's own title.
		title = getIntent().getStringExtra(TITLE);
	}

	@Override
	public void initView() {
		webView = (WebView) findViewById(R.id.webview);
		findViewById(R.id.ll_right).setOnClickListener(this);
		findViewById(R.id.ll_left).setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void dealLogicAfterWebInitView() {
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		// Web storage database files go in the app-private directory returned by
		// getDir("database").
		settings.setDatabasePath(softApplication.getDir("database", Context.MODE_PRIVATE).getPath());
		settings.setDomStorageEnabled(true);// 开启 dom storage API 功能
		settings.setGeolocationEnabled(true);// 开启 Geolocation（定位功能）
		WebChromeClient wvcc = new WebChromeClient();
		webView.setWebChromeClient(wvcc);
		// 开启混合模式
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Compatibility mode lets a secure page load some insecure content. The setter exists
			// only from API 21.
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		if (isUrl) {
			webView.loadUrl(webInfo);
			webView.setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Every navigation is routed through processUrl, and true tells the WebView
					// not to load the URL on its own.
					return processUrl(view, url);
				}

				public void onPageStarted(android.webkit.WebView view, String url, android.graphics.Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					isbad = false;
				};

				public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
						String failingUrl) {
					isbad = true;
				};

				public void onPageFinished(android.webkit.WebView view, String url) {
					super.onPageFinished(view, url);
					// Four fixed titles are shown as passed. Any other title, or none, uses the
					// loaded page's title.
					if ("上传报告".equals(title)) {
						tv_title.setText("上传报告");
					} else if ("待审核报告".equals(title)) {
						tv_title.setText("待审核报告");
					} else if ("已审核报告".equals(title)) {
						tv_title.setText("已审核报告");
					} else if ("电子病历".equals(title)) {
						tv_title.setText("电子病历");
					} else {
						String web_title = webView.getTitle();
						tv_title.setText(web_title);
					}
					// On failure the WebView is hidden and a failure message is shown. Otherwise
					// it is made visible again, which undoes a hide from an earlier failed page.
					if (isbad) {
						showEmputyView("访问失败了");
						view.setVisibility(View.GONE);
						setTitle("访问失败了");
					} else {
						webView.setVisibility(View.VISIBLE);
					}
				};

				private boolean processUrl(WebView view, String url) {
					Log.i("url", "processUrl--->" + url);
					if (url.startsWith("oasis://")) {// 自己的scheme
						if (url.startsWith("oasis://recordNurseAddok")) {// 护理建档
							setResult(1200);
							finish();
						}
					} else {
						// Ordinary links load in this same WebView rather than an external
						// browser.
						view.loadUrl(url);
					}
					return true;
				}
			});
		} else {
			// Inline HTML mode installs no WebViewClient, so the failure tracking and header-title
			// logic above do not run here.
			webView.loadDataWithBaseURL("about:blank", webInfo, "text/html", "utf-8", null);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			// Left steps back through web history, while right closes the screen at once.
			onBackPressed();
			break;
		case R.id.ll_right:
			finish();
			break;
		default:
			break;
		}
	}

	public static void jumpWebActivity(Context context, String webInfo, boolean isUrl) {
		Intent intent = new Intent();
		intent.setClass(context, WebActivity2.class);
		intent.putExtra(WEBINFO, webInfo);
		intent.putExtra(ISURL, isUrl);
		context.startActivity(intent);
	}

	public static void jumpWebActivity(Context context, String webInfo, boolean isUrl, String title) {
		Intent intent = new Intent();
		intent.setClass(context, WebActivity2.class);
		intent.putExtra(WEBINFO, webInfo);
		intent.putExtra(ISURL, isUrl);
		intent.putExtra(TITLE, title);
		context.startActivity(intent);
	}

	/**
	 * Same as the String overload, but it puts a boolean under the title key.
	 */
	public static void jumpWebActivity(Context context, String webInfo, boolean isUrl, boolean title) {
		Intent intent = new Intent();
		intent.setClass(context, WebActivity2.class);
		intent.putExtra(WEBINFO, webInfo);
		intent.putExtra(ISURL, isUrl);
		intent.putExtra(TITLE, title);
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Web history is consumed first. The activity finishes only when no earlier page remains.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public WebView setWebUA() {
		// Hands this screen's WebView to the BaseWebActivity contract.
		return webView;
	}

}
