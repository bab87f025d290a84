// Replacement for the QR scan screen com.zxing.acitivity.MipcaActivityCapture. There is no camera decoding
// here: the screen takes the code's text as typed (or handed in as the "result" extra) and, on 确定, returns it
// with RESULT_OK in the "result" extra, as the scanner does; back returns RESULT_CANCELED.
package com.zxing.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MipcaActivityCapture extends Activity {
    public static final String EXTRA_RESULT = "result";

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("二维码/条码内容");
        input = new EditText(this);
        input.setSingleLine(true);
        String given = getIntent().getStringExtra(EXTRA_RESULT);
        if (given != null) {
            input.setText(given);
        }
        Button ok = new Button(this);
        ok.setText("确定");
        root.addView(title);
        root.addView(input);
        root.addView(ok);
        setContentView(root);
        setTitle("扫一扫");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                Intent result = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_RESULT, text);
                result.putExtras(bundle);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
