/*
 * Title-less dialog pinned to the top of the window at full width, built from the dialog_serach
 * layout with an edit field prefilled from content. The search button and the keyboard's search
 * action both run finish. finish hands the trimmed text to the listener and then dismisses the
 * dialog.
 */
package com.brameria.hhylyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.hhylyh.R;

/**
 * 顶部的搜索输入框：点“搜索”或键盘搜索键时把输入（去掉首尾空格）交给 onfinish 并关闭
 */
public class SerachDialog extends Dialog {

    /**
     * Receives the trimmed search text, which may be empty if nothing was typed.
     */
    public interface SerachFinishclickLitener {
        void onfinish(String content);
    }

    private final EditText etSerach;
    private final SerachFinishclickLitener litener;

    /**
     * @param content 输入框的初始文字
     */
    public SerachDialog(Context context, SerachFinishclickLitener litener, String content) {
        super(context);
        this.litener = litener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_serach);
        Window window = getWindow();
        // getWindow can return null, and the layout changes are skipped in that case.
        if (window != null) {
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        etSerach = (EditText) findViewById(R.id.et_serach);
        if (content != null) {
            etSerach.setText(content);
            // Places the cursor after the prefilled text so typing appends to it.
            etSerach.setSelection(content.length());
        }
        findViewById(R.id.tv_serach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for the others keeps the
                // keyboard's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    private void finish() {
        // A null listener just closes the dialog; trimming removes leading and trailing spaces.
        if (litener != null) {
            litener.onfinish(etSerach.getText().toString().trim());
        }
        dismiss();
    }
}
