// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatFragment as the maker changed
// it: the base of the project's chat fragments, a plain chat screen built in code (title bar over the ChatView:
// message list and input bar). Subclasses fill it in from initView and give the chat info and presenter.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;

public abstract class TUIBaseChatFragment extends Fragment {
    protected View baseView;
    protected TitleBarLayout titleBar;
    protected ChatView chatView;
    /** Background picture of the chat, handed to title-bar extensions; none is set here. */
    protected String mChatBackgroundThumbnailUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBarLayout(context);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        chatView = new ChatView(context);
        root.addView(chatView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        baseView = root;
        return baseView;
    }

    /** Titles the screen with the chat's name (or id); the back icon closes the screen. */
    protected void initView() {
        ChatInfo chatInfo = getChatInfo();
        if (chatInfo != null) {
            titleBar.getMiddleTitle().setText(chatInfo.getChatName() != null ? chatInfo.getChatName() : chatInfo.getId());
        }
        titleBar.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    public abstract ChatInfo getChatInfo();

    public abstract GroupChatPresenter getPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
    }
}
