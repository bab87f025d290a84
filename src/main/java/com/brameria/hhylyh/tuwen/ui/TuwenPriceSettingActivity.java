/*
 * Lets the user enter a unit price and open the consultation service with it. A TextWatcher on the
 * price field enables the commit button only for whole numbers from 0 to 600. Tapping commit posts
 * the user's account, staff and type IDs, the product and service IDs and the price to the
 * openServer endpoint. On a zero result code it opens TuWenOrderListActivity, posts a true
 * openTuwenServer event so TuwenNonactivatedActivity closes, and finishes. Any other code shows
 * the server's message, and the phone number row opens the dialer.
 */
package com.brameria.hhylyh.tuwen.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.AppUtil;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import org.simple.eventbus.EventBus;

public class TuwenPriceSettingActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right2)
    LinearLayout llRight2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tel_num)
    TextView tvTelNum;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_buttonleft)
    RadioButton tvButtonleft;
    @BindView(R.id.tv_buttonright)
    RadioButton tvButtonright;
    @BindView(R.id.tv_radiogroup)
    RadioGroup tvRadiogroup;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.et_input_price)
    EditText etInputPrice;
    @BindView(R.id.tv_count1)
    TextView tvCount1;
    @BindView(R.id.bt_commit)
    Button btCommit;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_tuwen_price_setting);
    }

    @Override
    public void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("图文咨询设置");

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Runs on every edit and keeps the commit button's enabled state and background in step
        // with the field's value.
        etInputPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Clearing the field disables the button silently, with no toast, and returns
                    // before parsing.
                    if (TextUtils.isEmpty(s)) {
                        btCommit.setEnabled(false);
                        btCommit.setBackgroundResource(R.drawable.bt_gray_round_corner_solid_big_bg);
                        return;
                    }
                    // Non-numeric text, or a number past the long range such as
                    // "99999999999999999999", throws here and lands in the catch. The catch
                    // disables the button and shows a toast.
                    long parseLong = Long.parseLong(s.toString());
                    // Bounds are inclusive: "0" and "600" enable the button, while "601" or "-5"
                    // disable it and show a toast. The toast repeats on each keystroke that leaves
                    // the value out of range.
                    if (parseLong >= 0 && parseLong <= 600) {
                        btCommit.setEnabled(true);
                        btCommit.setBackgroundResource(R.drawable.bt_blue_round_corner_solid_big_bg);
                    } else {
                        btCommit.setEnabled(false);
                        btCommit.setBackgroundResource(R.drawable.bt_gray_round_corner_solid_big_bg);
                        ToastUtil.showToast(TuwenPriceSettingActivity.this, "无效价格");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    btCommit.setEnabled(false);
                    btCommit.setBackgroundResource(R.drawable.bt_gray_round_corner_solid_big_bg);
                    ToastUtil.showToast(TuwenPriceSettingActivity.this, "无效价格");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_left, R.id.tv_tel_num, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_tel_num:
                // ACTION_DIAL only opens the dialer with the number filled in, and the user places
                // the call. The number is whatever text the view shows.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                String num = tvTelNum.getText().toString();
                intent.setData(Uri.parse("tel:" + num));
                startActivity(intent);
                break;
            case R.id.bt_commit:
                //确认设置  请求打开图文咨询
                openTuwenService(etInputPrice.getText().toString());
                break;
        }
    }

    /**
     * 打开图文咨询
     *
     * @param inputValue 图文咨询单价
     */
    private void openTuwenService(String inputValue) {
        // Only the empty case is checked here; the range rule lives in the watcher, which leaves
        // the button disabled for bad values.
        if (TextUtils.isEmpty(inputValue)) {
            ToastUtil.showToast(this, "价格不能为空");
            return;
        }
        // The progress dialog is shown before the try, and each exit below (response, network
        // error, exception) dismisses it.
        showProgressDialog();
        try {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            // productId switches between two fixed values on AppUtil.isRelease().
            // TuwenSettingActivity's requests use the same pair, so the two screens must change
            // together.
            jsonObject.put("productId", AppUtil.isRelease() ? "20361" : "20584");
            jsonObject.put("serverId", 1011);
            // isPatc 1 requests the service on, matching the value TuwenSettingActivity sends when
            // its switch is checked.
            jsonObject.put("isPatc", 1);
            // The price goes as the raw typed string, not the parsed long, so "050" is sent as
            // "050".
            jsonObject.put("servicePrice", inputValue);

            String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/diagnosis/openServer";
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(final BaseNetResponse response) {
                    dismissProgressDialog();
                    Log.e("wzw", response.toString());
                    // If the response or its body is null, only the dialog is dismissed and the
                    // screen stays as it is.
                    if (response != null && response.getExtra() != null) {
                        String json = (String) response.getExtra();
                        // The body is read as a CommonBean, whose code 0 means success and whose
                        // message is shown otherwise.
                        CommonBean bean = GsonUtil.getGsonInfo().fromJson(json, CommonBean.class);
                        if (bean.code == 0) {
                            Intent intent = new Intent(TuwenPriceSettingActivity.this, TuWenOrderListActivity.class);
                            // The order list is started with is_open_tuwen_service_on set to true.
                            intent.putExtra("is_open_tuwen_service_on", true);
                            startActivity(intent);
                            //通知数据改变
                            EventBus.getDefault().post(true, "openTuwenServer");
                            finish();
                        } else {
                            ToastUtil.showToast(TuwenPriceSettingActivity.this, bean.message);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    dismissProgressDialog();
                    ToastUtil.showToast(TuwenPriceSettingActivity.this, "服务器异常");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }


    @Override
    public void onClickEvent(View v) {

    }
}
