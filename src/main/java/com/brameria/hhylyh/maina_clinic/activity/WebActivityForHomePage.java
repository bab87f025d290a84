/*
 * Shows web content in a WebView, either by loading a URL or by rendering an HTML string. The
 * isUrl extra chooses the mode, and the static jumpWebActivity helpers put it in the starting
 * intent. For URLs, a WebViewClient keeps link navigation inside the view and tracks load errors
 * with isbad: onPageStarted clears it and onReceivedError sets it. onPageFinished then shows
 * either the page or an empty-state message. Back moves through the WebView's history before it
 * closes the screen.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseWebActivity;

public class WebActivityForHomePage extends BaseWebActivity {

	private WebView webView;
	private static final String WEBINFO = "webInfo";
	private static final String ISURL = "isUrl";
	private static final String TITLE = "title";
	private boolean isUrl;
	private String webInfo;
	private String title;
	private TextView tv_title;
	/**
	 * Error flag for the current load. It is reset at each page start, so one failed page does not
	 * mark the pages loaded after it.
	 */
	private boolean isbad = false;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_web);
	}

	@Override
	public void dealLogicBeforeInitView() {
		webInfo = getIntent().getStringExtra(WEBINFO);
		isUrl = getIntent().getBooleanExtra(ISURL, false);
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
		webView.setWebChromeClient(new WebChromeClient());
		// A private app directory, passed to setDatabasePath as the web database location.
		String storage = softApplication.getDir("database", Context.MODE_PRIVATE)
				.getPath();

		settings.setDatabasePath(storage);
		// 开启 DOM storage 功能
		settings.setDomStorageEnabled(true);
		// 开启定位功能
		settings.setGeolocationEnabled(true);

		// setMixedContentMode exists only from Lollipop on, which is why it sits behind the
		// version check.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		if (isUrl) {
			webView.loadUrl(webInfo);
			webView.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Loads every link in this same view and returns true, so the link does not
					// leave the WebView.
					return processUrl(view, url);
				}



				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);

					isbad = false;

				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					isbad = true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					tv_title.setText(title);
					// On an error the WebView is hidden, and both the empty view and the title
					// show the failure text.
					if (isbad) {
						showEmputyView("访问失败了");
						view.setVisibility(View.GONE);
						setTitle("访问失败了");
					} else {
						webView.setVisibility(View.VISIBLE);
					}
				}

				private boolean processUrl(WebView wv, String url) {
					wv.loadUrl(url);
					return true;
				}

			});
		} else {
			// In HTML-string mode no WebViewClient is set here, so the isbad tracking and the
			// failure view apply only to URL loads. The base URL about:blank is the base for any
			// relative links.
			webView.loadDataWithBaseURL("about:blank", webInfo, "text/html", "utf-8",
					null);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_right:
			finish();
			break;
		case R.id.ll_left:
			onBackPressed();
			break;
		}
	}

	/**
	 * Starts the screen without a title extra.
	 */
	public static void jumpWebActivity(Context context, String webInfo, boolean isUrl) {
		Intent i = new Intent();
		i.setClass(context, WebActivityForHomePage.class);
		i.putExtra(WEBINFO, webInfo);
		i.putExtra(ISURL, isUrl);
		context.startActivity(i);
	}

	public static void jumpWebActivity(Context context, String webInfo,
			boolean isUrl, String title) {
		Intent i = new Intent();
		i.setClass(context, WebActivityForHomePage.class);
		i.putExtra(WEBINFO, webInfo);
		i.putExtra(ISURL, isUrl);
		i.putExtra(TITLE, title);
		context.startActivity(i);
	}

	/**
	 * Puts a boolean under the same TITLE key that the string overload fills with text.
	 */
	public static void jumpWebActivity(Context context, String webInfo,
			boolean isUrl, boolean title) {
		Intent i = new Intent();
		i.setClass(context, WebActivityForHomePage.class);
		i.putExtra(WEBINFO, webInfo);
		i.putExtra(ISURL, isUrl);
		i.putExtra(TITLE, title);
		context.startActivity(i);
	}

	/**
	 * Steps back through the WebView's history first, and finishes only when there is nothing left
	 * to go back to.
	 */
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	/**
	 * Returns this screen's WebView to the base class.
	 */
	@Override
	public WebView setWebUA() {
		return webView;
	}

}
