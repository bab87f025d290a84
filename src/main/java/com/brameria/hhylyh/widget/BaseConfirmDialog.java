/*
 * Shared base for two-button confirmation dialogs. It inflates the subclass's layout, which must
 * contain tv_negative and tv_positive, sizes the window to five sixths of the screen width, and
 * routes each button to its listener. A button with no listener just dismisses. Once a listener is
 * set, the dialog stays open unless that listener closes it.
 */
package com.brameria.hhylyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.util.DensityUtil;

/**
 * 带“取消 / 确定”两个按钮的提示框的公共部分：按钮点击交给调用方设置的监听，未设置时只关闭
 */
abstract class BaseConfirmDialog extends Dialog {

    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    BaseConfirmDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, this gives 900 px on a 1080 px wide display.
            lp.width = DensityUtil.getWidth(context) * 5 / 6;
            window.setAttributes(lp);
        }
        // The listener field is read at click time, so the setters work before or after show.
        findViewById(R.id.tv_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    /**
     * The id must exist in the layout and be a TextView, or this throws.
     */
    void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
