/*
 * Group chat screen that reads order and patient details from the launching intent's extras, sets
 * the stored IM chat type to "1", and sets the group chat type on the ChatInfo to "2" when
 * isJianKangZX is true or "1" otherwise. It then passes all the intent extras, plus the GroupInfo,
 * to a TUIGroupChatFragment1 placed in the empty_view container. The fragment is wired to a new
 * GroupChatPresenter whose listener is already started. Finally the status bar is coloured, and
 * permission results are forwarded to a permissions manager and to the fragment.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.permission.PermissionsManager;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯IM群聊页
 */
public class TUIGroupChatActivity1 extends TUIBaseActivity {
    private static final String TAG = "TUIGroupChatActivity1";
    private TUIGroupChatFragment1 chatFragment;
    private String userAccountId;
    private GroupChatPresenter presenter;
    private String patientid;
    String toChatUsername;
    String graphicId;
    String orderStatus;
    String patientName;
    long countdownTime;
    boolean hasFilledReport;
    boolean isJianKangZX;
    /**
     * Taken from the "group_id" extra and used as the single id in the group info request.
     */
    private String groupId;

    @Override
    public void initChat(ChatInfo chatInfo) {
        TUIChatLog.i(TAG, "inti chat " + chatInfo);
        // Only a null chatInfo fails this test; it shows a toast and returns before any extra is
        // read.
        if (!(chatInfo instanceof ChatInfo)) {
            TUIChatLog.e(TAG, "init group chat failed , chatInfo = " + chatInfo);
            ToastUtil.toastShortMessage("init group chat failed.");
            return;
        }
        // getExtras must return a bundle here, because every read below and the fragment arguments
        // rely on it.
        toChatUsername = getIntent().getExtras().getString("userId");
        graphicId = getIntent().getExtras().getString("graphicId");
        orderStatus = getIntent().getExtras().getString("tuwen_order_status");
        patientName = getIntent().getExtras().getString("patient_name");
        countdownTime = getIntent().getExtras().getLong("countdown_time");
        hasFilledReport = getIntent().getExtras().getBoolean("has_filled_Report");
        isJianKangZX = getIntent().getExtras().getBoolean("isJianKangZX");
        groupId = getIntent().getExtras().getString("group_id");
        SharedPrefHelper.getInstance().setIMChatType("1");
        if (isJianKangZX) {
            chatInfo.setGroupChatType("2");
        } else {
            chatInfo.setGroupChatType("1");
        }
        // The group info request is asynchronous; the steps below do not wait for its reply.
        initGroupName();
        // A conversation that is not a group stops here, after the extras and the chat type have
        // been set but before any fragment exists.
        if (!TUIChatUtils.isGroupChat(chatInfo.getType())) {
            Log.d(TAG, "init group chat failed , chatInfo = " + chatInfo);
            ToastUtil.toastShortMessage("init group chat failed.");
            return;
        }

        GroupInfo groupInfo = (GroupInfo) chatInfo;
        Log.d(TAG, "=====groupInfo:" + groupInfo);
        Log.d(TAG, "=====groupInfo.getChatName:" + groupInfo.getChatName());
        Log.d(TAG, "=====graphicId1:" + graphicId);
        chatFragment = new TUIGroupChatFragment1();
        // The intent's extras bundle is reused as the fragment arguments, so the fragment sees
        // userId, graphicId and the other extras alongside "chatInfo".
        Bundle bundle = getIntent().getExtras();
        bundle.putSerializable("chatInfo", groupInfo);
        chatFragment.setArguments(bundle);
        (presenter = new GroupChatPresenter()).initListener();
        chatFragment.setPresenter(presenter);
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // at the cost of it being lost if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
        initStatusBarView();
    }


    private void initGroupName() {
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                v2TIMGroupInfoResults.get(0).getGroupInfo().getGroupName();
            }

            @Override
            public void onError(int code, String desc) {
                Log.d("V2TIMMessage", "======code:" + code);
            }
        });
    }
    private void initStatusBarView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // Set after the fallback above, so this blue is the colour the status bar keeps in both
        // branches.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ff3999ff"));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        // chatFragment is assigned only on the success path of initChat, so this forward needs
        // that path to have run first.
        chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
