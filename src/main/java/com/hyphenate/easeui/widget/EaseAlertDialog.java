/*
 * The dialog is built once in the constructor and shown by show(). Each button passes its outcome,
 * along with the caller's Bundle unchanged, to the AlertDialogUser.
 */
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 确认框：标题（可空）、内容，“确定”和可选的“取消”；结果连同调用方给的 Bundle 交给 AlertDialogUser
 */
public class EaseAlertDialog {
    private final AlertDialog dialog;

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle, final AlertDialogUser user,
                           boolean showCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // With a null user the button only dismisses the dialog.
                        if (user != null) {
                            user.onResult(true, bundle);
                        }
                    }
                });
        if (title != null) {
            builder.setTitle(title);
        }
        // No cancel listener is set, so back or an outside tap closes the dialog without calling
        // onResult.
        if (showCancel) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (user != null) {
                        user.onResult(false, bundle);
                    }
                }
            });
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }
}
