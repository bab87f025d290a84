/*
 * Lets a clinician write the illness summary and recommendation that close a picture-and-text
 * consultation, or view a report the server already holds. Setup reads graphicId and userAccountId
 * from the launching Intent and registers on the EventBus, so graphicId must be set before
 * initView fetches the report. The fetch decides the mode: a report with text locks both fields
 * read-only, while no report text loads any local draft and shows the bottom bar. Saving writes a
 * draft to SharedPrefHelper keyed by graphicId; sending validates the lengths, posts the report,
 * announces it on the bus and finishes. Voice results come back through the two tagged subscriber
 * methods.
 */
package com.brameria.hhylyh.tuwen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.baiduspeech.activity.ActivityUiDialog;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.main.bean.MessageEvent;
import com.brameria.hhylyh.tuwen.bean.DiseaseResultBean;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述：病情摘要/结论
 */
public class DiseaseResultActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.rl_bottom_bt)
    public RelativeLayout rl_bottom_bt;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.rl_other)
    public RelativeLayout rl_other;
    @BindView(R.id.et_disease)
    public EditText et_disease;
    @BindView(R.id.et_suggest)
    public EditText et_suggest;
    @BindView(R.id.tv_keep)
    public TextView tv_keep;
    @BindView(R.id.tv_send)
    public TextView tv_send;

    @BindView(R.id.iv_voice_result)
    public ImageView iv_voice_result;
    @BindView(R.id.iv_voice_suggest)
    public ImageView iv_voice_suggest;

    @BindView(R.id.tv_init_num)
    public TextView tv_init_num;
    @BindView(R.id.tv_suggest_num)
    public TextView tv_suggest_num;


    /**
     * Consultation key used for the report request, the draft key and the create body;
     * getStringExtra replaces this empty default with null when the extra is absent.
     */
    private String graphicId = "";
    /**
     * Only used as the recipient of the template message sent after a report is created.
     */
    private String userAccountId = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_chat_result);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Registration lets the two @Subscriber methods below receive voice results; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        graphicId = getIntent().getStringExtra("graphicId");
        userAccountId = getIntent().getStringExtra("userAccountId");

        ll_left.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_keep.setOnClickListener(this);

        iv_voice_result.setOnClickListener(this);
        iv_voice_suggest.setOnClickListener(this);

        tv_send.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv_title.setText("病情摘要/结论");
        ll_left.setVisibility(View.VISIBLE);
        // Hidden until the report request shows that nothing is on file, so a locked report never
        // shows the bottom bar.
        rl_bottom_bt.setVisibility(View.GONE);

        requestConetnt(graphicId);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Both watchers count the trimmed text, so surrounding spaces are not counted: "  abc "
        // shows "已输入3字/100字". The counter only informs; the 100 and 1000 limits are enforced when
        // sending, not while typing.
        et_disease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String hasNumber = charSequence.toString().trim();
                tv_init_num.setText("已输入" + hasNumber.length() + "字/100字");
            }


            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        et_suggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String hasNumber = charSequence.toString().trim();
                tv_suggest_num.setText("已输入" + hasNumber.length() + "字/1000字");
            }


            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus would keep this destroyed activity and could deliver
        // voice results to its dead views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClickEvent(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_close:
                rl_other.setVisibility(View.GONE);
                break;
            // The draft check uses the untrimmed text and applies no length limits, so an
            // incomplete draft can be saved as long as neither field fails StringUtil.isNotNull.
            case R.id.tv_keep://保存草稿
                String disease = et_disease.getText().toString();
                String suggest = et_suggest.getText().toString();
                if (!StringUtil.isNotNull(disease)) {
                    ToastUtil.showToast(this, "请填写病情摘要");
                    return;
                }
                if (!StringUtil.isNotNull(suggest)) {
                    ToastUtil.showToast(this, "请填写总结建议");
                    return;
                }
                saveDraft(graphicId, disease, suggest);

                break;
            // The "type" extra tells ActivityUiDialog which field the recognised speech is for:
            // "2" for the illness summary and "3" for the recommendation.
            case R.id.iv_voice_result:
                intent = new Intent(this, ActivityUiDialog.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.iv_voice_suggest:
                intent = new Intent(this, ActivityUiDialog.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.tv_send:
                // Sending trims first, then checks in order: both fields present, summary 5 to 100
                // characters, recommendation 10 to 1000. The first check that fails shows its
                // toast and stops, e.g. a 4-character summary stops at "病情摘要至少5个字" even if the
                // recommendation is also too short.
                String disease1 = et_disease.getText().toString().trim();
                String suggest1 = et_suggest.getText().toString().trim();
                if (!StringUtil.isNotNull(disease1)) {
                    ToastUtil.showToast(this, "请填写病情摘要");
                    return;
                }
                if (!StringUtil.isNotNull(suggest1)) {
                    ToastUtil.showToast(this, "请填写总结建议");
                    return;
                }
                if (disease1.length() < 5) {
                    ToastUtil.showToast(this, "病情摘要至少5个字");
                    return;
                }
                if (disease1.length() > 100) {
                    ToastUtil.showToast(this, "病情摘要最多100个字");
                    return;
                }
                if (suggest1.length() < 10) {
                    ToastUtil.showToast(this, "总结建议至少10个字");
                    return;
                }
                if (suggest1.length() > 1000) {
                    ToastUtil.showToast(this, "总结建议最多1000个字");
                    return;
                }
                createReport(disease1, suggest1);
                break;
        }
    }

    String message = "";
    String message_suggest = "";

    //图文病情摘要草稿
    private void saveDraft(String graphicId, String message_diease, String message_suggest) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("disease", message_diease);
        jsonObject.put("suggest", message_suggest);
        String str = jsonObject.toJSONString();
        SharedPrefHelper.getInstance().setTuwenDraft(graphicId, str);
        ToastUtil.showToast(this, "草稿已保存");
    }

    /**
     * Fills both fields from the stored draft. With no draft it clears them. It returns without
     * touching the fields when graphicId fails StringUtil.isNotNull.
     */
    private void getDraft(String graphicId) {
        if (!StringUtil.isNotNull(graphicId)) {
            return;
        }
        String draftStr = SharedPrefHelper.getInstance().getTuwenDraft(graphicId);
        Log.e("草稿", draftStr);
        if (StringUtil.isNotNull(draftStr)) {
            // Reads back the keys that saveDraft writes, so the two methods must keep the key
            // names "disease" and "suggest" in step.
            JSONObject j = JSON.parseObject(draftStr);
            String disease = j.getString("disease");
            String suggest = j.getString("suggest");
            et_disease.setText(disease);
            et_suggest.setText(suggest);
        } else {
            et_disease.setText("");
            et_suggest.setText("");
        }
    }


    /**
     * @Name requestConetnt
     * @Description 获取病情摘要
     */
    private void requestConetnt(String graphicId) {
        // Asks the server for an existing report for this consultation and picks the screen mode
        // from the answer; the progress dialog is dismissed on both success and error.
        showProgressDialog();
        String url = SoftApplication.softApplication.getAppInfo().new_service
                + "/patc/consultationReport/getConsultationReport";
        try {
            Map<String, String> map = new HashMap<>();
            map.put("id", graphicId);
            NetExecutor.getInstance().formRequest(0, url, null, map,
                    0, "", DiseaseResultBean.class, new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            dismissProgressDialog();
                            if (response != null && response.getExtra() != null) {
                                DiseaseResultBean diseaseResultBean = (DiseaseResultBean) response.getExtra();
                                // When code is not 0 nothing more happens: the fields stay empty
                                // and the bottom bar stays hidden.
                                if (diseaseResultBean.getCode() == 0) {
                                    DiseaseResultBean.DataBean dataBean = diseaseResultBean.getData();
                                    if (dataBean != null) {
                                        String abstract1 = dataBean.getIllnessAbstract();
                                        String summary1 = dataBean.getIllnessSummary();
                                        // Either text being present counts as an existing report.
                                        // Both fields are then filled, made unfocusable so they
                                        // can't be edited, greyed, and their voice buttons
                                        // disabled.
                                        if (StringUtil.isNotNull(abstract1) || StringUtil.isNotNull(summary1)) {
                                            et_disease.setText(abstract1);
                                            et_suggest.setText(summary1);
                                            // Together with the hidden bottom bar this leaves the
                                            // screen read-only; the draft is not consulted in this
                                            // branch.
                                            et_disease.setFocusable(false);
                                            et_suggest.setFocusable(false);
                                            et_disease.setTextColor(Color.parseColor("#ff999999"));
                                            et_suggest.setTextColor(Color.parseColor("#ff999999"));

                                            iv_voice_result.setEnabled(false);
                                            iv_voice_suggest.setEnabled(false);

                                        } else {
                                            // No report text yet, so restore any saved draft and
                                            // show the bottom bar for drafting or sending.
                                            getDraft(graphicId);
                                            rl_bottom_bt.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Same as the no-text branch, for a response with no data
                                        // object at all.
                                        getDraft(graphicId);
                                        rl_bottom_bt.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNetError(BaseNetResponse response) {
                            dismissProgressDialog();
                            Toast.makeText(SoftApplication.softApplication, "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the report as a JSON body. On code 0 it notifies bus subscribers under the tag
     * "send_disease" with both texts, sends a template message of type 4 carrying the summary to
     * userAccountId, and closes the screen. Any other code shows the server's message and leaves
     * the form as it was.
     */
    private void createReport(String disease, String suggest) {
        showProgressDialog();
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/consultationReport/create";
        try {
            JSONObject jo = new JSONObject();
            jo.put("graphicId", graphicId);
            jo.put("illnessAbstract", disease);
            jo.put("illnessSummary", suggest);
            NetExecutor.getInstance().jsonRequestPost(url, null, jo.toString(), 0,
                    "", null, new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            dismissProgressDialog();
                            if (response != null && response.getExtra() != null) {
                                // The response extra is cast to String and parsed into CommonBean
                                // with Gson.
                                String str = (String) response.getExtra();
                                CommonBean bean = GsonUtil.getGsonInfo().fromJson(str, CommonBean.class);
                                if (bean.code == 0) {
                                    MessageEvent messageEvent = new MessageEvent();
                                    messageEvent.message = disease;
                                    messageEvent.suggest = suggest;
                                    EventBus.getDefault().post(messageEvent, "send_disease");
                                    SoftApplication.softApplication.sendTemplateMsg(userAccountId, 4, disease);
                                    finish();
                                } else {
                                    ToastUtil.showToast(DiseaseResultActivity.this, bean.message);
                                }
                            }
                        }

                        @Override
                        public void onNetError(BaseNetResponse response) {
                            dismissProgressDialog();
                            Toast.makeText(DiseaseResultActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @Name isDiseaseRsult 语音识别结果追加到病情摘要
     */
    @Subscriber(tag = "isDiseaseRsult")
    public void isDiseaseRsult(String message) {
        // Appends the recognised text to the summary field instead of replacing it, then puts the
        // cursor at the end. For example, "头痛" plus "三天" gives "头痛三天" with the cursor at 4. The
        // appended text can push the field past 100 characters; only sending rejects that.
        String old_message = et_disease.getText().toString();

        if (StringUtil.isNotNull(message)) {
            et_disease.setText(old_message + message);
            et_disease.setSelection(old_message.length() + message.length());
        } else {
            ToastUtil.showToast(this, "没有结果");
        }
    }

    /**
     * @Name isDiseaseSuggest 语音识别结果追加到总结建议
     */
    @Subscriber(tag = "isDiseaseSuggest")
    public void isDiseaseSuggest(String message) {
        // Same append and cursor logic as isDiseaseRsult, applied to the recommendation field; the
        // 1000-character limit is likewise checked only on send.
        String old_message = et_suggest.getText().toString();

        if (StringUtil.isNotNull(message)) {
            et_suggest.setText(old_message + message);
            et_suggest.setSelection(old_message.length() + message.length());
        } else {
            ToastUtil.showToast(this, "没有结果");
        }
    }

}
