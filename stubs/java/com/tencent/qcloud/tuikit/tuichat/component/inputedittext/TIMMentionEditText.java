// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.component.inputedittext.TIMMentionEditText: the chat
// text field, telling its listener when an "@" is typed or added so the screen can offer group members.
package com.tencent.qcloud.tuikit.tuichat.component.inputedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class TIMMentionEditText extends EditText {
    public static final String TIM_MENTION_TAG = "@";

    private OnMentionInputListener onMentionInputListener;

    public TIMMentionEditText(Context context) {
        this(context, null);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single "@" added at the end or in the middle counts, not pasted text containing one.
                if (count == 1 && onMentionInputListener != null
                        && TIM_MENTION_TAG.equals(s.subSequence(start, start + count).toString())) {
                    onMentionInputListener.onMentionCharacterInput(TIM_MENTION_TAG);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnMentionInputListener(OnMentionInputListener onMentionInputListener) {
        this.onMentionInputListener = onMentionInputListener;
    }

    public interface OnMentionInputListener {
        void onMentionCharacterInput(String tag);
    }
}
