/*
 * EditText that handles the context-menu paste itself so that only plain text is inserted; other
 * menu actions and empty clipboards fall back to the default behavior.
 */
package com.brameria.hhylyh.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 粘贴时只粘贴纯文字（去掉剪贴板内容的格式）
 */
public class PasteEditText extends AppCompatEditText {

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Falls through to the default paste when the clipboard holds nothing usable.
            if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                // coerceToText turns the first clip item into text; toString below then drops any
                // styling spans.
                CharSequence text = item.coerceToText(getContext());
                // Selection indices can be -1 when there is no selection, so they are raised to 0;
                // min and max also handle a selection made backwards.
                int start = Math.max(0, getSelectionStart());
                int end = Math.max(0, getSelectionEnd());
                getEditableText().replace(Math.min(start, end), Math.max(start, end), text.toString());
                // Returning true marks the paste as handled.
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
