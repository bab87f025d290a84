// Stand-in for TUIKit's chat message list (its class is not named by the project's code; the chat fragments reach
// it as chatView.getMessageLayout()): one row per message of the conversation, own messages on the right.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MessageRecyclerView extends RecyclerView {
    private OnItemClickListener onItemClickListener;
    private int selectedPosition = -1;

    public MessageRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** The pop-up menu of a message row: copying the text of a text message. */
    public void showItemPopMenu(final TUIMessageBean messageBean, View view) {
        // Only text messages get a menu in this stub, and its one entry copies the text, whereas
        // TUIKit's message menu also offers actions such as delete and recall.
        if (messageBean == null || messageBean.getV2TIMMessage() == null || messageBean.getV2TIMMessage().getTextElem() == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("复制");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", messageBean.getV2TIMMessage().getTextElem().getText()));
                selectedPosition = -1;
                return true;
            }
        });
        menu.show();
    }

    /** What a row shows for a message: sender, then the text or the kind of message. */
    static String describe(TUIMessageBean bean) {
        V2TIMMessage message = bean.getV2TIMMessage();
        String who = message.getNickName() != null && !message.getNickName().isEmpty() ? message.getNickName() : message.getSender();
        String what;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                what = message.getTextElem().getText();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                what = "[图片]";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                what = "[语音]";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                what = "[附件]";
                break;
            default:
                what = "[自定义消息]";
                break;
        }
        return who + "：" + what;
    }

    /** The rows of the list; the data is the presenter's message list, read as it is at each refresh. */
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<TUIMessageBean> data = new ArrayList<>();

        public void setData(List<TUIMessageBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each message is one padded TextView holding a plain "sender：content" line, unlike
            // TUIKit's rows, which draw bubbles with avatars.
            TextView row = new TextView(parent.getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final TUIMessageBean bean = data.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(describe(bean));
            row.setGravity(bean.getV2TIMMessage().isSelf() ? Gravity.END : Gravity.START);
            row.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageClick(v, bean);
                    }
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageLongClick(v, bean);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
