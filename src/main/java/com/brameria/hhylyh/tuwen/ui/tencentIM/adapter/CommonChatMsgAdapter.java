/*
 * Lists common phrase entries, each row with an edit button and a delete button. Taps are reported
 * through DelelChatListener, which the owner supplies.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.adapter;

import android.view.View;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.ChatCommonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 常用语设置页的列表：每条常用语带“编辑”和“删除”
 */
public class CommonChatMsgAdapter extends BaseQuickAdapter<ChatCommonBean.CommonChatBean, BaseViewHolder> {
    /**
     * Called on every edit or delete tap without a null check, so callers must pass a listener.
     */
    private final DelelChatListener listener;

    public interface DelelChatListener {
        /** 删除 id 对应的常用语 */
        void isDeleteForChat(int id);

        /** 编辑这条常用语 */
        void isEditChat(ChatCommonBean.CommonChatBean bean);
    }

    public CommonChatMsgAdapter(int layoutResId, List<ChatCommonBean.CommonChatBean> data, DelelChatListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatCommonBean.CommonChatBean item) {
        helper.setText(R.id.tv_chat_msg, item.getDescription());
        // Handlers are set anew on each bind, so a recycled row reports the item it shows now, not
        // one it showed before.
        helper.getView(R.id.tv_chat_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit callback receives the whole bean, description included.
                listener.isEditChat(item);
            }
        });
        helper.getView(R.id.tv_chat_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete passes only the int id; the owner has to find or remove the matching
                // entry itself.
                listener.isDeleteForChat(item.getId());
            }
        });
    }
}
