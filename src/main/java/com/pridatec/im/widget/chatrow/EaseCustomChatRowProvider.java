/*
 * Lets callers supply custom chat rows: the number of row types, each message's type, and the row
 * itself.
 */
package com.pridatec.im.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider{
    
    public int getCustomChatRowTypeCount();

    public int getCustomChatRowType(EMMessage message);

    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);

}
