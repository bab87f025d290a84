/*
 * Untitled dialog for choosing a server environment from a radio group. The button setters forward
 * taps to DialogInterface listeners. Confirm passes WHICH_TEST or WHICH_RELEASE, and cancel passes
 * BUTTON_NEGATIVE. Once a listener is given, neither button dismisses the dialog, so that listener
 * must close it.
 */
package com.brameria.hhylyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;

/**
 * 切换服务器环境：选测试或正式后点确定，确定监听收到的 which 为 WHICH_TEST(2) 或 WHICH_RELEASE(4)
 */
public class EnvirenmentSwitchDialog extends Dialog {

    public static final int WHICH_TEST = 2;
    public static final int WHICH_RELEASE = 4;

    private final TextView tvTitle;
    private final TextView tvContent;
    private final RadioGroup rgEnvirenment;
    private final TextView tvNegative;
    private final TextView tvPositive;

    public EnvirenmentSwitchDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_envirenment_switch);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        rgEnvirenment = (RadioGroup) findViewById(R.id.rg_envirenment);
        tvNegative = (TextView) findViewById(R.id.tv_negative);
        tvPositive = (TextView) findViewById(R.id.tv_positive);
    }

    /**
     * Writes into the layout's own title view, because the window title feature is removed.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTvContent(String content) {
        tvContent.setText(content);
    }

    /**
     * 确定：未选环境时不回调
     */
    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        tvPositive.setText(text);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = rgEnvirenment.getCheckedRadioButtonId();
                // With nothing checked, or no listener, the tap does nothing and the dialog stays
                // open.
                if (checked == -1 || listener == null) {
                    return;
                }
                // Any checked button other than rb_test counts as release; checking rb_test sends
                // 2.
                listener.onClick(EnvirenmentSwitchDialog.this, checked == R.id.rb_test ? WHICH_TEST : WHICH_RELEASE);
            }
        });
    }

    /**
     * 取消：listener 为 null 时只关闭
     */
    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        tvNegative.setText(text);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(EnvirenmentSwitchDialog.this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    // Without a listener, cancel simply closes the dialog.
                    dismiss();
                }
            }
        });
    }
}
