/*
 * Shows each common phrase entry as a single row holding its description text.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.adapter;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.ChatCommonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 常用语弹窗中的列表，一行一条常用语
 */
public class ChatMsgAdapter extends BaseQuickAdapter<ChatCommonBean.CommonChatBean, BaseViewHolder> {

    public ChatMsgAdapter(int layoutResId, List<ChatCommonBean.CommonChatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatCommonBean.CommonChatBean item) {
        // Only the description is shown; the entry's id is not used in this adapter.
        helper.setText(R.id.tv_chat_msg, item.getDescription());
    }
}
