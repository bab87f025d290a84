/*
 * Shows a web page whose URL arrives in the "webInfo" extra, under the fixed title set in
 * dealLogicBeforeInitView. initView looks up the WebView. onResume then configures it, loads the
 * URL and installs a client that sends every in-page navigation to callDialog. callDialog asks the
 * user to confirm a phone call before handing the number to PhoneCallUtil. onDestroy clears and
 * destroys the WebView.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseWebActivity;
import com.brameria.hhylyh.util.PhoneCallUtil;
import com.brameria.hhylyh.utils.DisplayUtil;

public class WebForRobDetailActivity extends BaseWebActivity {

	private WebView webView;
	private TextView tv_title;
	private ProgressBar pb_progress;

	private String title;
	private String webInfo;

	/**
	 * Hands the base class this WebView, which is null until initView has run.
	 */
	@Override
	public WebView setWebUA() {
		return webView;
	}

	@Override
	protected void onResume() {
		// onResume runs each time the activity returns to the foreground, so the settings are
		// reapplied and webInfo is reloaded each time.
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);// 打开
		settings.setAppCacheEnabled(true); // 开启缓存
		settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
		settings.setPluginState(WebSettings.PluginState.ON);
		// 设置字符集
		settings.setDefaultTextEncodingName("utf-8");
		// The database path is an app-private directory named "database", obtained through
		// softApplication.
		settings.setDatabasePath(softApplication.getDir("database", MODE_PRIVATE)
				.getPath());
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		WebChromeClient webChromeClient = new WebChromeClient();
		webView.setWebChromeClient(webChromeClient);
		// setMixedContentMode exists only from Lollipop on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		/**
		 * 加载数据
		 */
		webView.loadUrl(webInfo);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// callDialog always returns true, so the WebView never loads the clicked URL
				// itself.
				return processUrl(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The fixed title replaces the title text each time a page finishes loading.
				tv_title.setText(title);
			}

			private boolean processUrl(WebView view, String url) {
					return callDialog(view,url);
			}
		});
		super.onResume();
	}
	
	private boolean callDialog(WebView view, String url) {
		// The first four characters of the URL are dropped and the rest is shown and dialled as
		// the number. A URL shorter than four characters makes substring throw.
		final String finalUrl = url.substring(4, url.length());
		StringUtil.isNotNull(finalUrl);
		final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_call_phone);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// The dialog width is five sixths of the screen width; for example, a 1080 px screen gives
		// 900 px.
		p.width = (DisplayUtil.getScreenWidth(this) * 5) / 6;
		dialogWindow.setAttributes(p);
		TextView tv_cancel = (TextView) dialog.findViewById(R.id.textView3);
		TextView tv_content = (TextView) dialog.findViewById(R.id.textView1);
		TextView tv_sure = (TextView) dialog.findViewById(R.id.textView4);
		tv_content.setText("您确定要拨打 " + finalUrl + " 吗？");
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				try {
					// The call is placed only for a non-empty number. Any exception from
					// PhoneCallUtil is printed and not propagated.
					if (!StringUtil.isNullOrEmpty(finalUrl)) {
						PhoneCallUtil.call(WebForRobDetailActivity.this, finalUrl);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.show();
		return true;
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_web_for_rob);
	}

	@Override
	public void dealLogicBeforeInitView() {
		title = "服务介绍";
		webInfo = getIntent().getStringExtra("webInfo");
	}

	@Override
	public void initView() {
		webView = (WebView) findViewById(R.id.webview);
		pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// ll_right also gets the listener, but onClickEvent handles only ll_left, so clicks on
		// ll_right do nothing.
		findViewById(R.id.ll_right).setOnClickListener(this);
		findViewById(R.id.ll_left).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterWebInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// Cleanup errors are caught and printed, so onDestroy still returns normally.
			try {
				webView.clearHistory();
				webView.clearCache(true);
				webView.removeAllViews();
				webView.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
