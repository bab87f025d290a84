// Stand-in for TUIKit's chat view as the maker changed it (its class is not named by the project's code; the chat
// fragments reach it as TUIBaseChatFragment.chatView and read the maker's panels from its fields): the message
// list of the conversation, the maker's order/tool panels (all hidden until a screen shows them) and the input
// bar. Messages typed into the bar go to the screen's send listener, then out through the presenter.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageChatSendListener;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;

public class ChatView extends LinearLayout {
    // Banner shown when this user was logged in elsewhere (the stand-in never does that).
    public View kickedForOfflineLayout;
    // Consultation order panels (group chat 1).
    public RelativeLayout rl_order, rl_time, rl_write_result;
    public TextView tv_cancle_order, tv_define_order, tv_time_finish, tv_write_result;
    public LinearLayout ll_tp;
    public TextView tv_picture, tv_result, tv_drug, mTvOpenCheck, tv_more;
    // Home-doctor group panels (group chat 2).
    public RelativeLayout home_members_cl;
    public TextView home_members, customer_members;
    public LinearLayout chat_bottom_ll, guests_bottom_ll, self_doctor_ll1, self_doctor_ll2;
    public TextView common_chat, recommend_goods, mention_others, call_phone, health_dangan, guests_health_dangan;
    public TextView self_tv_result, self_mTvOpenCheck, self_tv_drug, self_jksc, self_common_chat,
            self_recommend_goods, self_mention_others, self_fuwu_option;

    public InputView mInputView;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    private final MessageRecyclerView messageLayout;
    private final MessageRecyclerView.MessageAdapter messageAdapter;
    private GroupChatPresenter presenter;
    private ChatInfo chatInfo;
    private IMessageChatSendListener messageSendListener;

    /**
     * The whole view is built in code here, with each panel a row of plain text labels, whereas
     * TUIKit's chat view inflates its layout from an XML resource.
     */
    public ChatView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        TextView kicked = label("您的账号已在其他设备登录");
        kicked.setBackgroundColor(Color.parseColor("#FFF3CD"));
        kickedForOfflineLayout = hidden(kicked);

        rl_order = relativeRow();
        tv_cancle_order = label("取消订单");
        tv_define_order = label("接诊");
        rl_order.addView(tv_cancle_order, alignedParams(RelativeLayout.ALIGN_PARENT_START));
        rl_order.addView(tv_define_order, alignedParams(RelativeLayout.ALIGN_PARENT_END));

        rl_time = relativeRow();
        tv_time_finish = label("");
        rl_time.addView(tv_time_finish, alignedParams(RelativeLayout.CENTER_IN_PARENT));

        home_members_cl = relativeRow();
        home_members = label("我的团队");
        customer_members = label("客户成员");
        home_members_cl.addView(home_members, alignedParams(RelativeLayout.ALIGN_PARENT_START));
        home_members_cl.addView(customer_members, alignedParams(RelativeLayout.ALIGN_PARENT_END));

        messageLayout = new MessageRecyclerView(context);
        messageAdapter = messageLayout.new MessageAdapter();
        messageLayout.setAdapter(messageAdapter);
        mAdapter = messageAdapter;
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        rl_write_result = relativeRow();
        tv_write_result = label("病情摘要");
        rl_write_result.addView(tv_write_result, alignedParams(RelativeLayout.CENTER_IN_PARENT));

        ll_tp = toolRow();
        tv_picture = tool(ll_tp, "图片");
        tv_result = tool(ll_tp, "病情摘要");
        tv_drug = tool(ll_tp, "开处方");
        mTvOpenCheck = tool(ll_tp, "开检查单");
        tv_more = tool(ll_tp, "常用语");

        chat_bottom_ll = toolRow();
        common_chat = tool(chat_bottom_ll, "常用语");
        recommend_goods = tool(chat_bottom_ll, "推荐好物");
        mention_others = tool(chat_bottom_ll, "@成员");
        call_phone = tool(chat_bottom_ll, "电话");
        health_dangan = tool(chat_bottom_ll, "健康档案");

        guests_bottom_ll = toolRow();
        guests_health_dangan = tool(guests_bottom_ll, "健康档案");

        self_doctor_ll1 = toolRow();
        self_tv_result = tool(self_doctor_ll1, "病情摘要");
        self_mTvOpenCheck = tool(self_doctor_ll1, "开检查单");
        self_tv_drug = tool(self_doctor_ll1, "开处方");
        self_jksc = tool(self_doctor_ll1, "");

        self_doctor_ll2 = toolRow();
        self_common_chat = tool(self_doctor_ll2, "常用语");
        self_recommend_goods = tool(self_doctor_ll2, "推荐好物");
        self_mention_others = tool(self_doctor_ll2, "@成员");
        self_fuwu_option = tool(self_doctor_ll2, "服务协议");

        mInputView = new InputView(context);
        mInputView.setMessageHandler(new InputView.MessageHandler() {
            @Override
            public void sendMessage(TUIMessageBean messageBean) {
                ChatView.this.sendMessage(messageBean);
            }
        });
        addView(mInputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    private <V extends View> V hidden(V view) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private RelativeLayout relativeRow() {
        return hidden(new RelativeLayout(getContext()));
    }

    private RelativeLayout.LayoutParams alignedParams(int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        return params;
    }

    private LinearLayout toolRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return hidden(row);
    }

    private TextView tool(LinearLayout row, String text) {
        TextView view = label(text);
        row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    public InputView getInputLayout() {
        return mInputView;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
        if (presenter != null) {
            presenter.setChatView(this);
        }
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        onMessageListChanged();
    }

    public void setMessageSendListener(IMessageChatSendListener messageSendListener) {
        this.messageSendListener = messageSendListener;
    }

    /** The screen's send listener sees (and may change) the message first; then it goes out. */
    private void sendMessage(TUIMessageBean messageBean) {
        if (messageBean == null || presenter == null || chatInfo == null) {
            return;
        }
        if (messageSendListener != null) {
            messageSendListener.callBack(messageBean);
        }
        presenter.sendMessage(messageBean);
    }

    /** Shows the presenter's messages as they are now and scrolls to the newest. */
    public void onMessageListChanged() {
        if (presenter != null) {
            messageAdapter.setData(presenter.getMessageList());
        }
        scrollToNewest();
    }

    public void scrollToNewest() {
        if (messageAdapter.getItemCount() > 0) {
            messageLayout.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }
}
