/*
 * Confirmation screen opened for a result after a successful action. The which extra, defaulting
 * to 0, picks the message: 0 shows the confirmed-patient text with a visible close button, and 1
 * shows the accepted text with the button hidden. Other values leave the layout's own text and
 * button state as they are. The close button only finishes the activity.
 */
package com.brameria.hhylyh.mainb_labour.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;

public class SuccessActivity extends BaseActivity {

    private TextView successMsg;
    private Button btn_affirm;
    private int which;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_success);
        dealBack(this);
        showTitle(this,R.string.success_title);
    }

    @Override
    public void dealLogicBeforeInitView() {
        which = getIntent().getIntExtra("which", 0);

    }

    @Override
    public void initView() {
        successMsg = (TextView) findViewById(R.id.tv_successMsg);
        btn_affirm = (Button) findViewById(R.id.btn_affirm);
    }

    @Override
    public void dealLogicAfterInitView() {

        // This runs after initView, because both views must already be found before their text and
        // visibility can be set.
        switch (which) {
            case 0:
                successMsg.setText("已确认预约病人！");
                btn_affirm.setVisibility(View.VISIBLE);
                break;
            case 1:
                successMsg.setText("已接诊成功！");
                btn_affirm.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The listener is attached even when the button is hidden, which is harmless because a
        // gone view gets no clicks.
        btn_affirm.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_affirm:
                finish();
                break;

            default:
                break;
        }

    }

}
