/*
 * Builds a title-less dialog from the dialog_hhyl layout with one message and two buttons. Callers
 * create it with an optional listener, then call setdialogText and optionally hideChanceButton
 * before showing it. Each button click goes to the listener first and then dismisses the dialog.
 */
package com.brameria.hhylyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.hhylyh.R;

/**
 * 通用提示框：一段文字和“确定 / 取消”两个按钮，点按钮先回调再关闭
 */
public class HhylDialog extends Dialog {

    /**
     * Callback for the two buttons; each method gets the clicked button view.
     */
    public interface HhylDialogclickLitener {
        void onOkButtonClick(View v);

        void onChanceButtonClick(View v);
    }

    private final TextView tvContent;
    private final Button btnOk;
    private final Button btnChance;

    public HhylDialog(Context context, final HhylDialogclickLitener litener) {
        super(context);
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hhyl);
        tvContent = (TextView) findViewById(R.id.tv_dialog_content);
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnChance = (Button) findViewById(R.id.btn_chance);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then only closes the dialog.
                if (litener != null) {
                    litener.onOkButtonClick(v);
                }
                dismiss();
            }
        });
        btnChance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (litener != null) {
                    litener.onChanceButtonClick(v);
                }
                dismiss();
            }
        });
    }

    public void hideChanceButton() {
        // GONE removes the button from the layout as well as hiding it.
        btnChance.setVisibility(View.GONE);
    }

    /**
     * 设置提示文字和两个按钮的文字；按钮文字为空时保持原样
     */
    public void setdialogText(String content, String okText, String chanceText) {
        tvContent.setText(content);
        // Null or empty button text leaves the layout's default label in place.
        if (okText != null && okText.length() > 0) {
            btnOk.setText(okText);
        }
        if (chanceText != null && chanceText.length() > 0) {
            btnChance.setText(chanceText);
        }
    }
}
