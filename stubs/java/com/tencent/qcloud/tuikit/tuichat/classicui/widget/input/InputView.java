// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView as the maker changed it:
// the chat input bar. Typed text is sent through the IM stand-in as a text message of type "1" (mentioning the
// members picked with "@"); a "+" row offers picture, refund, evaluation and end-of-chat entries that call the
// screen's listeners. There is no camera or picture picker here: startSendPhoto / startCaptureCheckPermission
// only log.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.inputedittext.TIMMentionEditText;
import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageChatEvaluateListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageChatFinishChatListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageChatReturnPayListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageChatUploadImageListener;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.ArrayList;
import java.util.List;

public class InputView extends LinearLayout {
    private static final String TAG = "InputView";
    /** messageType of text typed into the bar. */
    private static final String TEXT_MESSAGE_TYPE = "1";

    public TIMMentionEditText mTextInput;
    private final LinearLayout moreRow;
    private final List<String> atUserIdList = new ArrayList<>();
    private MessageHandler messageHandler;
    private IMessageChatUploadImageListener selectImageListener;
    private IMessageChatReturnPayListener returnPayListener;
    private IMessageChatEvaluateListener evaluateListener;
    private IMessageChatFinishChatListener finishChatListener;

    /** Where the bar hands its messages (the ChatView around it). */
    public interface MessageHandler {
        void sendMessage(TUIMessageBean messageBean);
    }

    /**
     * Only a text field, a send button and a "+" row are built here; TUIKit's input bar also
     * offers voice recording and an emoji panel, which this stub lacks.
     */
    public InputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        Button more = new Button(context);
        more.setText("+");
        inputRow.addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextInput = new TIMMentionEditText(context);
        inputRow.addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        inputRow.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        moreRow = new LinearLayout(context);
        moreRow.setOrientation(HORIZONTAL);
        moreRow.setVisibility(GONE);
        addMoreEntry("图片", new Runnable() {
            @Override
            public void run() {
                if (selectImageListener != null) {
                    selectImageListener.callBack();
                }
            }
        });
        addMoreEntry("退费", new Runnable() {
            @Override
            public void run() {
                if (returnPayListener != null) {
                    returnPayListener.callBack();
                }
            }
        });
        addMoreEntry("邀请评价", new Runnable() {
            @Override
            public void run() {
                if (evaluateListener != null) {
                    evaluateListener.callBack();
                }
            }
        });
        addMoreEntry("结束会话", new Runnable() {
            @Override
            public void run() {
                if (finishChatListener != null) {
                    finishChatListener.callBack();
                }
            }
        });
        addView(moreRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreRow.setVisibility(moreRow.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mTextInput.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                if (atUserIdList.isEmpty()) {
                    sendTextDataMessage(text, TEXT_MESSAGE_TYPE);
                } else {
                    sendTextAtDataMessage(text, new ArrayList<>(atUserIdList));
                }
                mTextInput.setText("");
                atUserIdList.clear();
            }
        });
    }

    private void addMoreEntry(String label, final Runnable action) {
        Button entry = new Button(getContext());
        entry.setText(label);
        entry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreRow.setVisibility(GONE);
                action.run();
            }
        });
        moreRow.addView(entry, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setSelectImageListener(IMessageChatUploadImageListener listener) {
        this.selectImageListener = listener;
    }

    public void setReturnPayListener(IMessageChatReturnPayListener listener) {
        this.returnPayListener = listener;
    }

    public void setEvaluateListener(IMessageChatEvaluateListener listener) {
        this.evaluateListener = listener;
    }

    public void setFinishChatListener(IMessageChatFinishChatListener listener) {
        this.finishChatListener = listener;
    }

    /** Sends text as a text message whose cloud custom data is {"messageType": messageType}. */
    public void sendTextDataMessage(String text, String messageType) {
        send(ChatMessageBuilder.buildTextMessage(text, messageType, null));
    }

    /** Sends typed text mentioning the given user ids. */
    public void sendTextAtDataMessage(String text, List<String> atUserList) {
        send(ChatMessageBuilder.buildTextMessage(text, TEXT_MESSAGE_TYPE, atUserList));
    }

    private void send(TUIMessageBean messageBean) {
        if (messageHandler == null) {
            Log.w(TAG, "input bar not attached to a chat; message dropped");
            return;
        }
        messageHandler.sendMessage(messageBean);
    }

    public void appendText(String text) {
        mTextInput.append(text);
        mTextInput.setSelection(mTextInput.getText().length());
    }

    /** Adds a mention of one member ("@name "), as when an avatar is long-pressed. */
    public void addInputText(String name, String id) {
        if (id == null || id.isEmpty()) {
            return;
        }
        appendText("@" + (name == null || name.isEmpty() ? id : name) + " ");
        atUserIdList.add(id);
    }

    /**
     * Adds the members picked after an "@" (ids and names at the same index): the first name goes right after
     * an "@" already at the end of the text, the others get their own.
     */
    public void updateInputText(ArrayList<String> idList, ArrayList<String> nameList) {
        for (int i = 0; i < idList.size() && i < nameList.size(); i++) {
            boolean atTyped = i == 0 && mTextInput.getText().toString().endsWith("@");
            appendText((atTyped ? "" : "@") + nameList.get(i) + " ");
            atUserIdList.add(idList.get(i));
        }
    }

    public void startSendPhoto() {
        Log.w(TAG, "no picture picker in this build");
    }

    public void startCaptureCheckPermission() {
        Log.w(TAG, "no camera in this build");
    }
}
