/*
 * Lets a doctor pick a reason for declining a consultation order or for refunding it, then submits
 * that reason to the server. The intent's type extra picks the mode: "1" keeps the layout's
 * decline wording, and "2" relabels the six radio buttons with refund reasons. Checking any button
 * enables submit, and the sixth reveals a free-text field whose text becomes the reason. On submit
 * the reason is validated and posted as JSON with the graphicId extra. A response code of 0
 * broadcasts an EventBus event and closes the screen.
 */
package com.brameria.hhylyh.tuwen.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.tuwen.TuwenEventbusAction;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import org.simple.eventbus.EventBus;

/*
 * 不接此单 / 退款原因
 */
public class CancleOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate through
     * CancleOrderActivity_ViewBinding and stay null until then.
     */
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.tv_commit)
    public TextView tv_commit;
    @BindView(R.id.rl_root)
    public RadioGroup rl_root;
    @BindView(R.id.radiob_1)
    public RadioButton radiob_1;
    @BindView(R.id.radiob_2)
    public RadioButton radiob_2;
    @BindView(R.id.radiob_3)
    public RadioButton radiob_3;
    @BindView(R.id.radiob_4)
    public RadioButton radiob_4;
    @BindView(R.id.radiob_5)
    public RadioButton radiob_5;
    @BindView(R.id.radiob_6)
    public RadioButton radiob_6;
    @BindView(R.id.tv_prompt)
    public TextView tv_prompt;
    @BindView(R.id.et_other_detail)
    EditText etOtherDetail;
    @BindView(R.id.ll_other_reason_container)
    LinearLayout llOtherReasonContainer;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Read once from the intent and must be non-null, since every branch calls equals on it; at
     * commit, any value other than "1" sends a refund.
     */
    private String type;//1.不接单 2退款原因
    /**
     * The reason sent to the server; set by onCheckedChanged and, for the sixth button, re-read
     * from the text field at submit time.
     */
    private String refuseReason = "";
    private String graphicId = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_chat_cacle_order);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Both extras are read before initView, which branches on type.
        type = getIntent().getStringExtra("type");
        graphicId = getIntent().getStringExtra("graphicId");
        ll_left.setOnClickListener(this);
        rl_root.setOnCheckedChangeListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Type "1" keeps the radio labels and prompt from the layout; a value other than "1" or
        // "2" leaves the title unchanged.
        if (type.equals("1")) {//不接单理由
            tv_title.setText("不接此单");
        } else if (type.equals("2")) {//退款原因
            tv_title.setText("退款原因");
            radiob_1.setText("患者病情不在范围，转其他科室方向");
            radiob_2.setText("患者反复纠缠挂号、住院等非医疗问题");
            radiob_3.setText("患者过分纠结，无精力回复");
            radiob_4.setText("病情特别复杂，不适合网上咨询解决");
            radiob_5.setText("近期工作繁忙，没有时间回复");
            radiob_6.setText("其他退款原因");
            tv_prompt.setVisibility(View.GONE);
        }
        ll_left.setVisibility(View.VISIBLE);

    }

    @Override
    public void dealLogicAfterInitView() {
        etOtherDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted: "  ab  " shows 2/200字.
                String s1 = s.toString().trim();
                tvNum.setText(s1.length() + "/200字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_commit:
                // Only "1" routes to refusal; "2" or any other type goes to refund.
                if (type.equals("1")) {
                    refuseOrder();//拒单接口
                } else {
                    refund();//申请退款的接口
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any check, including the first, enables submit and gives it the blue background; nothing
        // here disables it again.
        tv_commit.setEnabled(true);
        tv_commit.setBackgroundResource(R.drawable.shap_blue_bg);
        switch (checkedId) {
            case R.id.radiob_1:
                // The visible label text itself becomes the reason, so in refund mode the server
                // receives the relabelled text set in initView.
                refuseReason = (String) radiob_1.getText();
                llOtherReasonContainer.setVisibility(View.GONE);
                break;
            case R.id.radiob_2:
                refuseReason = (String) radiob_2.getText();
                llOtherReasonContainer.setVisibility(View.GONE);
                break;
            case R.id.radiob_3:
                refuseReason = (String) radiob_3.getText();
                llOtherReasonContainer.setVisibility(View.GONE);
                break;
            case R.id.radiob_4:
                refuseReason = (String) radiob_4.getText();
                llOtherReasonContainer.setVisibility(View.GONE);
                break;
            case R.id.radiob_5:
                refuseReason = (String) radiob_5.getText();
                llOtherReasonContainer.setVisibility(View.GONE);
                break;
            case R.id.radiob_6:
                // Captures the field's text at the moment of checking, which is often empty; the
                // submit methods re-read it so that later typing is not lost.
                refuseReason = etOtherDetail.getText().toString();
                llOtherReasonContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void refuseOrder() {
        // Re-reading here picks up text typed after the sixth button was checked; refusal trims
        // it, so "     ab" counts as 2 characters and fails.
        if (radiob_6.isChecked()) {
            refuseReason = etOtherDetail.getText().toString().trim();
        }

        if (!StringUtil.isNotNull(refuseReason)) {
            ToastUtil.showToast(this, "拒单理由不能为空");
            return;
        }
        // Length is counted in chars: "近期太忙" has 4 and is rejected, while every refund label set
        // in initView is longer and passes.
        if (refuseReason.length() < 5) {
            ToastUtil.showToast(this, "拒单理由不能少于5个字");
            return;
        }
        // The dialog is dismissed on every exit: a response, a network error, or an exception
        // while building the request.
        showProgressDialog();
        try {
            JSONObject param = new JSONObject();
            param.put("graphicId", graphicId);
            param.put("isAccept", "32");//拒单
            param.put("doctorsRefusedReasons", refuseReason);
            String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/consultationReport/createRefuseReason";
            // The reply arrives through the listener, with the JSON body expected as a String in
            // getExtra.
            NetExecutor.getInstance().jsonRequestPost(url, null, param.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    dismissProgressDialog();
                    // A null response or null body only dismisses the dialog, leaving the screen
                    // open with no message.
                    if (response != null) {
                        if (response.getExtra() != null) {
                            String json = (String) response.getExtra();
                            CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(json, CommonBean.class);
                            // Only code 0 counts as success; any other code shows the server's
                            // message and keeps the screen open for another try.
                            if (commonBean.code == 0) {
                                // Two events with the value true are posted, tagged "destory_chat"
                                // and REJECT_ORDER; subscribers must use these exact tags.
                                EventBus.getDefault().post(true, "destory_chat");
                                EventBus.getDefault().post(true, TuwenEventbusAction.REJECT_ORDER);
                                finish();
                            } else {
                                ToastUtil.showToast(CancleOrderActivity.this, commonBean.message);
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    dismissProgressDialog();
                    Toast.makeText(CancleOrderActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Reached if building or sending the request throws; the dialog opened above is closed
            // so the screen stays usable.
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    private void refund() {
        if (radiob_6.isChecked()) {
            // Unlike refusal, the refund text is not trimmed, so surrounding spaces count toward
            // the five-character minimum.
            refuseReason = etOtherDetail.getText().toString();
        }
        if (!StringUtil.isNotNull(refuseReason)) {
            ToastUtil.showToast(this, "退款原因不能为空");
            return;
        }
        if (refuseReason.length() < 5) {
            ToastUtil.showToast(this, "退款原因不能少于5个字");
            return;
        }
        showProgressDialog();
        try {
            JSONObject param = new JSONObject();
            param.put("graphicId", graphicId);
            // The refund request sends only graphicId and the reason, with no accept flag.
            param.put("doctorsRefundReasons", refuseReason);
            String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/consultationReport/createRefundReason";
            NetExecutor.getInstance().jsonRequestPost(url, null, param.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    dismissProgressDialog();
                    if (response != null) {
                        if (response.getExtra() != null) {
                            String json = (String) response.getExtra();
                            CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(json, CommonBean.class);
                            if (commonBean.code == 0) {
                                // Success posts a single REFUND event with the value true before
                                // closing.
                                EventBus.getDefault().post(true, TuwenEventbusAction.REFUND);
                                finish();
                            } else {
                                ToastUtil.showToast(CancleOrderActivity.this, commonBean.message);
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    dismissProgressDialog();
                    Toast.makeText(CancleOrderActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field after super.onCreate; each view access elsewhere depends on
        // this having run.
        ButterKnife.bind(this);
    }
}
