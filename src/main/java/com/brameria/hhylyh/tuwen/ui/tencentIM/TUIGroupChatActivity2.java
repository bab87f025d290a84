/*
 * Sets up the group-chat screen once the base activity supplies a ChatInfo. It tags the chat type,
 * builds TUIGroupChatFragment2 with the launch extras plus the ChatInfo, wires in a new
 * GroupChatPresenter, and styles the status bar. It also passes permission results on to the
 * permission helper and to the fragment.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.graphics.Color;
import android.os.Bundle;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.permission.PermissionsManager;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

/**
 * 腾讯IM群聊页（家庭保健团队、私人医生群）：启动参数 group_id、chatId、chatType、isHomeGroup、groupType、isOver
 * 原样交给 TUIGroupChatFragment2。
 */
public class TUIGroupChatActivity2 extends TUIBaseActivity {
    private static final String TAG = "TUIGroupChatActivity2";
    private TUIGroupChatFragment2 chatFragment;
    private GroupChatPresenter presenter;

    @Override
    public void initChat(ChatInfo chatInfo) {
        TUIChatLog.i(TAG, "inti chat " + chatInfo);
        // Only a GroupInfo is accepted. Anything else shows a toast and returns, leaving
        // chatFragment null and showing no chat.
        if (!(chatInfo instanceof GroupInfo)) {
            TUIChatLog.e(TAG, "init group chat failed , chatInfo = " + chatInfo);
            ToastUtil.toastShortMessage("init group chat failed.");
            return;
        }
        // 本页的聊天类型记为 "2"
        SharedPrefHelper.getInstance().setIMChatType("2");
        chatInfo.setGroupChatType("2");
        chatFragment = new TUIGroupChatFragment2();
        // The intent's own extras become the fragment arguments, so every launch parameter reaches
        // the fragment unchanged, with "chatInfo" added to them.
        Bundle bundle = getIntent().getExtras();
        bundle.putSerializable("chatInfo", chatInfo);
        chatFragment.setArguments(bundle);
        (presenter = new GroupChatPresenter()).initListener();
        chatFragment.setPresenter(presenter);
        // The fragment goes into the container R.id.empty_view. commitAllowingStateLoss does not
        // throw if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ff3999ff"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionsManager hears about the result first, then the fragment, which can also react
        // to it.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        // chatFragment is null when initChat returned early for a non-group ChatInfo.
        if (chatFragment != null) {
            chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
