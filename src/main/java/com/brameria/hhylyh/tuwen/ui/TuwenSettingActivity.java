/*
 * Shows and changes the state of the consultation service through an on/off switch, the current
 * unit price and a price dialog. After its views are set up, it asks the queryStatus endpoint for
 * the saved state and fills the switch and price from the reply. A user toggle and a confirmed
 * dialog price both go through changeTuwenOn. That method posts to updateStatus and, on success,
 * stores the price and posts the switch state under the openTuwenServer tag. The isInit flag links
 * these steps: it stays false until the saved state has been applied, and while it is false the
 * switch listener ignores one change.
 */
package com.brameria.hhylyh.tuwen.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.AppUtil;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.tuwen.activity.TuwenHandbookActivity;
import com.brameria.hhylyh.tuwen.domain.TuwenServiceStatus;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class TuwenSettingActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tel_num)
    TextView tvTelNum;
    @BindView(R.id.sw_tuwen_on)
    Switch swTuwenOn;
    @BindView(R.id.ll_tuwen_operationManual)
    LinearLayout llTuwenOperationManual;
    @BindView(R.id.tv_price_text)
    TextView tvPriceText;
    @BindView(R.id.ll_show_price)
    LinearLayout llShowPrice;
    @BindView(R.id.tv_sw_status_desc)
    TextView tvSwStatusDesc;

    /**
     * False until the queried state is applied to the switch. While it is false, the listener
     * swallows one change and sets it true, and every exit of queryTuwenStatus also sets it true.
     */
    private boolean isInit = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_tuwen_setting);
    }

    @Override
    public void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("图文咨询设置");
        //默认状态  已关闭，患者找到您的几率会大大降低
        tvSwStatusDesc.setText("已关闭，患者找到您的几率会大大降低");
        swTuwenOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The first change while isInit is false comes from queryTuwenStatus calling
                // setChecked, so it is not sent back to the server. Later changes send the switch
                // state with the price currently shown.
                if (!isInit) {
                    isInit = true;
                } else {
                    String inputPrice = tvPriceText.getText().toString();
                    changeTuwenOn(isChecked, inputPrice);
                }
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        queryTuwenStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_left, R.id.ll_show_price, R.id.tv_tel_num, R.id.ll_tuwen_operationManual})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_show_price:
                showSetPriceDialog();
                break;
            case R.id.ll_tuwen_operationManual:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The row stays disabled until onStop, so a second tap before the handbook
                    // screen covers this one cannot start it twice.
                    llTuwenOperationManual.setEnabled(false);
                    String h2url = SoftApplication.softApplication.getAppInfo().h2_address;
                    startActivity(new Intent(this, TuwenHandbookActivity.class));
                }
                break;
            case R.id.tv_tel_num:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                String num = tvTelNum.getText().toString();
                intent.setData(Uri.parse("tel:" + num));
                startActivity(intent);
                break;
        }
    }

    /**
     * 输入价格弹框
     */
    private void showSetPriceDialog() {
        // The dialog closes on an outside touch, which runs the cancel listener below; the OK
        // button closes it only after a valid price.
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.set_price_dialog);
        final EditText etInputPrice = (EditText) dialog.findViewById(R.id.et_input_price);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tv_cancle);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏软键盘
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String inputValue = etInputPrice.getText().toString();
                    // 对话框数量判空    0 - 600
                    if (StringUtil.isNull(inputValue)) {
                        ToastUtil.showToast(TuwenSettingActivity.this, "价格不能为空");
                        return;
                    } else {
                        // Bounds are inclusive, 0 to 600. Text that is not a whole number throws
                        // and is shown as invalid input, leaving the dialog open.
                        long parseLong = Long.parseLong(inputValue);
                        if (parseLong > 600 || parseLong < 0) {
                            ToastUtil.showToast(TuwenSettingActivity.this, "请输入合理的价格");
                            return;
                        }
                        //改变价格
                        changeTuwenOn(swTuwenOn.isChecked(), inputValue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(TuwenSettingActivity.this, "无效输入");
                    return;
                }
                // Dismissal does not wait for the update request; its result arrives later in
                // changeTuwenOn's listener.
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // 隐藏软键盘
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        dialog.show();
    }

    //核实当前状态
    private void queryTuwenStatus() {
        showProgressDialog();
        try {
            // org.json's put declares a checked JSONException, which the catch below handles. Here
            // serverId goes as a number, while changeTuwenOn sends it as a string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("productId", AppUtil.isRelease() ? "20361" : "20584");
            jsonObject.put("serverId", 1011);

            String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/diagnosis/queryStatus";
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(final BaseNetResponse response) {
                    dismissProgressDialog();
                    if (response != null && response.getExtra() != null) {
                        Log.e("wzw", response.toString());
                        String json = (String) response.getExtra();
                        TuwenServiceStatus tuwenServer = GsonUtil.getGsonInfo().fromJson(json, TuwenServiceStatus.class);
                        // A non-zero code shows the server's message and leaves the switch and
                        // price as they were.
                        if (tuwenServer.getCode() == 0) {
                            //serverStatus  只有 1 才能操作开启和关闭 服务
                            if (tuwenServer.getData().getServerStatus() == 1) {
                                //核实后更新UI
                                int isPatc = tuwenServer.getData().getIsPatc();
                                // setChecked notifies the listener only when the state actually
                                // changes. In that case the listener consumes the change;
                                // otherwise the next line sets isInit true. Either way, later
                                // toggles reach the server.
                                swTuwenOn.setChecked(isPatc == 1);
                                isInit = true;
                                // The switch listener never updates the status text, so it is
                                // refreshed here from the restored state.
                                changeSw();
                                String productPrice = tuwenServer.getData().getProductPrice();
                                // A missing price or "0" shows "0". A price with a decimal point
                                // is cut at the last point, so "120.00" shows "120" and "12.5"
                                // shows "12".
                                if (StringUtil.isNotNull(productPrice) && !"0".equals(productPrice)) {
                                    if (productPrice.contains(".")) {
                                        productPrice.split(".");
                                        int index = productPrice.lastIndexOf(".");
                                        tvPriceText.setText(productPrice.substring(0, index));
                                    } else {
                                        tvPriceText.setText(productPrice);
                                    }
                                } else {
                                    tvPriceText.setText("0");
                                }
                            } else {
                                //图文咨询服务异常
                                isInit = true;
                                // A serverStatus other than 1 closes the screen after the toast.
                                ToastUtil.showToast(TuwenSettingActivity.this, "服务器异常");
                                finish();
                            }
                        } else {
                            isInit = true;
                            ToastUtil.showToast(TuwenSettingActivity.this, tuwenServer.getMessage());
                        }
                    } else {
                        isInit = true;
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    isInit = true;
                    dismissProgressDialog();
                    ToastUtil.showToast(TuwenSettingActivity.this, "服务器异常");
                }
            });
        } catch (Exception e) {
            isInit = true;
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    //isChecked   价格inputValue
    private void changeTuwenOn(boolean isChecked, final String inputValue) {
        // A turn-on with no price is refused. Unchecking here fires the switch listener again with
        // isInit true, so changeTuwenOn runs once more with false and an off request is sent.
        if (isChecked && !StringUtil.isNotNull(inputValue)) {
            ToastUtil.showToast(this, "请设置图文咨询单价");
            swTuwenOn.setChecked(false);
            tvSwStatusDesc.setText("已关闭，患者找到您的几率会大大降低");
            return;
        }
        // As in the query, each exit below dismisses this progress dialog.
        showProgressDialog();
        try {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("productId", AppUtil.isRelease() ? "20361" : "20584");
            jsonObject.put("serverId", "1011");
            // These are strings, as serverId is here: "1" for on, "0" for off.
            jsonObject.put("isPatc", isChecked ? "1" : "0");
            jsonObject.put("servicePrice", inputValue);

            String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/diagnosis/updateStatus";
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(final BaseNetResponse response) {
                    dismissProgressDialog();
                    // Runs before the body is checked, so the status text follows the switch
                    // whatever the reply.
                    changeSw();
                    if (response != null && response.getExtra() != null) {
                        Log.e("wzw", response.toString());
                        String json = (String) response.getExtra();
                        CommonBean bean = GsonUtil.getGsonInfo().fromJson(json, CommonBean.class);
                        if (bean.code == 0) {
                            // The shown price changes only after the server accepts it, and it is
                            // also what a later toggle sends.
                            tvPriceText.setText(inputValue);
                            //通知数据改变
                            EventBus.getDefault().post(swTuwenOn.isChecked(), "openTuwenServer");
                        } else {
                            ToastUtil.showToast(TuwenSettingActivity.this, bean.message);
                            // Reload the saved state; the reload's own switch change is swallowed.
                            isInit = false;
                            queryTuwenStatus();
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    dismissProgressDialog();
                    ToastUtil.showToast(TuwenSettingActivity.this, "服务器异常");
                    // After a network error the switch keeps the user's choice and the text
                    // follows it; no reload is made.
                    changeSw();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            changeSw();
        }
    }

    /**
     * 更改状态
     */
    private void changeSw() {
        // Network callbacks can arrive after finish(), for example after the serverStatus branch
        // closes the screen; the text is left alone then.
        if (!TuwenSettingActivity.this.isFinishing()) {
            if (swTuwenOn.isChecked()) {
                tvSwStatusDesc.setText("已开启，患者可以向您发起图文咨询");
            } else {
                tvSwStatusDesc.setText("已关闭，患者找到您的几率会大大降低");
            }
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Re-enables the handbook row disabled on tap, so it works again when this screen returns.
        if (llTuwenOperationManual != null) {
            llTuwenOperationManual.setEnabled(true);
        }
    }
}
