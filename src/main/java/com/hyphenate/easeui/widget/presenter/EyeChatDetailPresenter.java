/*
 * Plugs the EyeChatDetail row into EaseChatRowPresenter by overriding its row factory, so each
 * message this presenter handles is drawn with that view.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EyeChatDetail;

public class EyeChatDetailPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EyeChatDetail(cxt, message, position, adapter);
    }

    /**
     * Empty override, so a tap on this row's bubble triggers nothing here.
     */
    @Override
    public void onBubbleClick(EMMessage message) {

    }
}
