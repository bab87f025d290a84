/*
 * WebView whose settings enable JavaScript and DOM storage on construction; the one-argument
 * constructor delegates with null attributes, so both paths get the same settings.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 打开 JavaScript 和本地存储的 WebView
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
