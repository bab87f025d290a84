/*
 * Plugs the EyeChatEnd row into EaseChatRowPresenter by overriding its row factory, so each
 * message this presenter handles is drawn with that view.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EyeChatEnd;

public class EyeChatEndPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EyeChatEnd(cxt, message, position, adapter);
    }

    /**
     * Empty override, so a tap on this row's bubble triggers nothing here.
     */
    @Override
    public void onBubbleClick(EMMessage message) {

    }

    /**
     * Empty override without a call to super, so the base class's handling of received messages
     * does not run for this row type.
     */
    @Override
    protected void handleReceiveMessage(EMMessage message) {
    }

}
