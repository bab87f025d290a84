/*
 * Untitled dialog for picking a service time range. The begin row, end row and OK button share one
 * handler, which passes the clicked view to the caller's listener; the listener tells them apart
 * by id. Only OK also dismisses the dialog, after the listener has run.
 */
package com.brameria.hhylyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.brameria.hhylyh.R;

/**
 * 选择服务时间段：点开始时间（R.id.rl_begintime）、结束时间（R.id.rl_endtime）或确定（R.id.ok）
 * 都把被点的 view 交给 onOkButtonClick，由调用方处理；点确定后关闭
 */
public class ChooseServerTimeDialog extends Dialog {

    public interface ChooseServerTimeDialogclickLitener {
        void onOkButtonClick(View view);
    }

    public ChooseServerTimeDialog(Context context, final ChooseServerTimeDialogclickLitener litener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_server_time);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; clicks then do nothing, except that OK still closes
                // the dialog.
                if (litener != null) {
                    litener.onOkButtonClick(v);
                }
                // Taps on the begin and end rows leave the dialog open while the caller handles
                // them.
                if (v.getId() == R.id.ok) {
                    dismiss();
                }
            }
        };
        findViewById(R.id.rl_begintime).setOnClickListener(click);
        findViewById(R.id.rl_endtime).setOnClickListener(click);
        findViewById(R.id.ok).setOnClickListener(click);
    }
}
