/*
 * Lists the user's group conversations from the Tencent IM SDK in a RecyclerView, with a
 * placeholder view when there are none. The list field is shared with the adapter and is refilled
 * in place, so the adapter always shows that instance. Data is loaded on every onResume and again
 * whenever the SDK reports a new or changed conversation, through a listener. The listener is
 * added once the views are set up and removed in onDestroy.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：图文咨询的群会话列表，最新的在前；会话有变化时重新读取。点一条进入该咨询的聊天。
 */
public class MessageChatListActivity extends BaseActivity {
    /**
     * Passed to the adapter in initView. It must be cleared and refilled, never replaced, or the
     * adapter keeps showing the old list.
     */
    private final List<V2TIMConversation> list = new ArrayList<>();
    private CommonMessageListAdapter adapter;
    private View emptyView;

    /**
     * Neither callback uses the conversations it is handed. Any new or changed conversation
     * triggers a full re-query, so the list is always rebuilt from the SDK's view.
     */
    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            loadConversations();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadConversations();
        }
    };

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message_chat_list);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        LinearLayout llLeft = (LinearLayout) findViewById(R.id.ll_left);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        // The load callback toggles this placeholder, so it has to be found before the first load
        // finishes.
        emptyView = findViewById(R.id.ll_emputyView);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonMessageListAdapter(R.layout.item_common_message_list, list, this);
        recycler.setAdapter(adapter);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The listener calls loadConversations, which touches adapter and emptyView. It is
        // registered only after initView has created them.
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made while another screen was on top, such as
        // after returning from a chat.
        loadConversations();
    }

    /**
     * 读取全部群会话
     */
    private void loadConversations() {
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        filter.setConversationType(V2TIMConversation.V2TIM_GROUP);
        // The filter keeps group conversations only. Starting at offset 0 with Integer.MAX_VALUE
        // as the count asks for the whole list in a single page, so no paging state is kept.
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, Integer.MAX_VALUE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        // Clearing first means conversations the SDK no longer returns drop out. A
                        // call that returns nothing empties the list.
                        list.clear();
                        list.addAll(result.getConversationList());
                        adapter.notifyDataSetChanged();
                        // Example: a reply with zero conversations leaves list empty, so the
                        // placeholder becomes VISIBLE; any result shows the rows and hides it.
                        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On error the list is left as it was, and only the SDK's description is
                        // shown.
                        showToast(desc);
                    }
                });
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.ll_left) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before the superclass teardown, so the SDK stops calling back into an activity
        // that is going away.
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        super.onDestroy();
    }
}
