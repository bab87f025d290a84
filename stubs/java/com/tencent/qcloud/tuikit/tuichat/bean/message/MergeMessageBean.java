// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean: a forwarded bundle of
// messages. Nothing in this build forwards messages, so the parser never makes one.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class MergeMessageBean extends TUIMessageBean {
}
