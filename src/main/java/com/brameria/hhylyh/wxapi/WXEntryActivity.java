package com.brameria.hhylyh.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信结果跳转Activity
 *
 */
public class WXEntryActivity extends WXCallbackActivity {
}
