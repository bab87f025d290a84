/*
 * Shows either a URL or inline HTML in a WebView, chosen by the isUrl extra set by
 * jumpWebActivity. In URL mode, every link loads in place, with no custom scheme handling. A
 * WebViewClient tracks load failure in isbad and, on page finish, copies the page title into the
 * header or swaps in an empty view. The left button is made visible and steps back through web
 * history. The right button closes the screen.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseWebActivity;

public class WebActivity3 extends BaseWebActivity {
	private static final String WEBINFO = "webInfo";
	private static final String ISURL = "isUrl";
	private String webInfo;
	private boolean isUrl;
	private WebView webView;
	private boolean isbad = false;
	private TextView tv_title;
	private LinearLayout ll_left;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_web3);
	}

	@Override
	public void dealLogicBeforeInitView() {
		webInfo = getIntent().getStringExtra(WEBINFO);
		isUrl = getIntent().getBooleanExtra(ISURL, false);
	}

	@Override
	public void initView() {
		webView = (WebView) findViewById(R.id.webview);
		findViewById(R.id.ll_right).setOnClickListener(this);
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		// The left button is shown explicitly here, so activity_web3 may start with it hidden.
		ll_left.setVisibility(View.VISIBLE);
		ll_left.setOnClickListener(this);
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
					// Every link, whatever its scheme, loads in this WebView, and returning true
					// stops the default handling.
					view.loadUrl(url);
					return true;
				}

				public void onPageStarted(android.webkit.WebView view, String url, android.graphics.Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					// Cleared at each page start, so a failure on an earlier page does not mark
					// the new one.
					isbad = false;
				};

				public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
						String failingUrl) {
					// Set on any load error and read once the page finishes.
					isbad = true;
				};

				public void onPageFinished(android.webkit.WebView view, String url) {
					super.onPageFinished(view, url);
					// The header always mirrors the loaded page's title, because this screen takes
					// no title extra.
					String web_title = webView.getTitle();
					tv_title.setText(web_title);
					// On failure the WebView is hidden and a failure message is shown. Otherwise
					// it is made visible again after an earlier failure.
					if (isbad) {
						showEmputyView("访问失败了");
						view.setVisibility(View.GONE);
						setTitle("访问失败了");
					} else {
						webView.setVisibility(View.VISIBLE);
					}
				};
			});

		} else {
			// Inline HTML mode installs no WebViewClient, so the header title and failure view are
			// not updated.
			webView.loadDataWithBaseURL("about:blank", webInfo, "text/html", "utf-8", null);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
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
		intent.setClass(context, WebActivity3.class);
		intent.putExtra(WEBINFO, webInfo);
		intent.putExtra(ISURL, isUrl);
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
		return webView;
	}

}
