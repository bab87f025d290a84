/*
 * Shows the page at the given URL in an untitled dialog. The web view is created in code, runs
 * JavaScript, keeps navigation inside itself, and is two thirds of the screen height. show
 * stretches the window to full width, and dismiss stops any load still running.
 */
package com.brameria.hhylyh.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 视频通话中查看客户健康档案：全宽对话框里的网页
 */
public class HealthRecordDialog extends Dialog {
    private final WebView webView;

    public HealthRecordDialog(Context context, String url) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, links would leave the dialog and open in an external browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels * 2 / 3));
        webView.loadUrl(url);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Setting the layout after super.show() makes the dialog span the screen width instead
            // of the default dialog width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void dismiss() {
        webView.stopLoading();
        super.dismiss();
    }
}
