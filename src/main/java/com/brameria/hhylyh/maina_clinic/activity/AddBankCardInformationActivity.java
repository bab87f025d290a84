/*
 * Lets a logged-in user register a bank card for withdrawals by entering a card number and holder
 * name and picking the branch's province, city and district on a separate picker screen. The
 * picker's reply fills the shared region fields and sets isCity, and the submit handler will not
 * send anything until that has happened. getDetailData then posts everything as JSON through
 * OkHttp and handles the reply on the UI thread. On success it closes most open screens and opens
 * the withdrawal page.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.maina_clinic.bean.ChooseBankCardBean;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.OKHelper2;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 账户提现 新增银行卡
 */
public class AddBankCardInformationActivity extends BaseActivity {
    private EditText et_bank_number, et_bank_name;
    private TextView tv_city;
    String doctorid;
    private String id1, id2, id3;//省市区id
    private String name1, name2, name3;//省市区名称
    private TextView tv_city1;
    /**
     * Set to true only in onActivityResult, once a region has come back from the picker. Submit
     * refuses to proceed while it is false, so the six region fields below are never sent unset.
     */
    public boolean isCity = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_addbankcard_information);
    }

    @Override
    public void dealLogicBeforeInitView() {
        doctorid = SoftApplication.softApplication.getUserInfo().staffid;
        dealBack(this);
        showTitle(this, "填写银行卡信息");
    }

    @Override
    public void initView() {
        et_bank_number = (EditText) findViewById(R.id.et_bank_number);
        et_bank_name = (EditText) findViewById(R.id.et_bank_name);
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_city1 = (TextView) findViewById(R.id.tv_city1);
        tv_submit.setOnClickListener(this);
        // Tapping the region row opens the picker with request code 1001. Its answer arrives in
        // onActivityResult.
        findViewById(R.id.ll_selectcity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(AddBankCardInformationActivity.this, OutMoneySelectCityActivity.class);
                AddBankCardInformationActivity.this.startActivityForResult(it, 1001);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        int id = v.getId();
        if (R.id.tv_submit == id) {
            String bank_number, bank_name;
            bank_number = et_bank_number.getText().toString().trim();
            bank_name = et_bank_name.getText().toString().trim();

            // The checks run in order and return at the first failure, so only the first missing
            // field is reported. A blank card number is reported even if the name is blank too.
            if (bank_number == null || "".equals(bank_number)) {
                showToast("请输入银行卡号");
                return;
            } else if (bank_name == null || "".equals(bank_name)) {
                showToast("请输入姓名");
                return;
            } else if (!isCity) {
                showToast("请选择开户行所在地");
                return;
            } else {
                getDetailData(bank_number, bank_name);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply is recognised by its result code, not its request code. The picker must
        // therefore finish with result code 1001 for the selection to be taken.
        if (1001 == resultCode) {
            id1 = data.getStringExtra("id1");
            id2 = data.getStringExtra("id2");
            id3 = data.getStringExtra("id3");
            name1 = data.getStringExtra("name1");
            name2 = data.getStringExtra("name2");
            name3 = data.getStringExtra("name3");
            // The three names are joined with no separator, so "A", "B" and "C" show as "ABC". The
            // text turns black to mark the field as filled.
            tv_city1.setText(name1 + name2 + name3);
            tv_city1.setTextColor(Color.BLACK);
            isCity = true;
        }
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * Returns at once. The outcome is handled later in the OkHttp callbacks, so nothing after the
     * enqueue call can rely on the request having finished.
     */
    public void getDetailData(final String cardno, String bank_name) {
        if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        }

        try {
            JSONObject object = new JSONObject();
            object.put("accountid", SoftApplication.softApplication.getUserInfo().accountid);  //账户ID
            object.put("accounttype", 1);  //账户类型
            object.put("cardno", cardno);  //银行卡号
            object.put("province", id1);
            object.put("city", id2);
            object.put("district", id3);
            object.put("provincename", name1);
            object.put("cityname", name2);
            object.put("districtname", name3);
            object.put("personname", bank_name);   //   名字
            object.put("staffid", SoftApplication.softApplication.getUserInfo().staffid);
            object.put("stafftype", SoftApplication.softApplication.getUserInfo().stafftype);


            RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
            Request request = new Request.Builder().url(SoftApplication.softApplication.getAppInfo().new_service + "/hisuc/balance/finance-accountwithdraw")
                    .post(formBody)
                    .build();
            Log.i("zhuds", "新增银行卡->url: " + request.url().toString() + "======参数======" + object.toString());

            // enqueue runs the callbacks on an OkHttp worker thread, which is why all UI work
            // below is posted through runOnUiThread.
            OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure is only logged. No toast is shown and the screen stays
                    // as it is.
                    Log.i("zhuds", "----新增银行卡-----失败----===" + e.toString());
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    // The body is read only for a 2xx response; otherwise body stays null and the
                    // UI branch shows the server-error toast instead. The finally block closes the
                    // body on every path.
                    String body = null;
                    try {
                        if (response.isSuccessful()) {
                            body = response.body().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                    }
                    // Copied into a final local so the Runnable below can capture it.
                    final String orderInfo = body;
                    AddBankCardInformationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!response.isSuccessful()) {
                                ToastUtil.showToast(AddBankCardInformationActivity.this, "服务器异常");
                            } else {
                                try {

                                    Log.i("zhuds", "------新增银行卡---成功----===" + orderInfo);
                                    final ChooseBankCardBean mOutMoney = GsonUtil.getGsonInfo().fromJson(orderInfo, ChooseBankCardBean.class);
                                    // This API reports success as code 200. Any other code shows
                                    // the server's msg text.
                                    if (mOutMoney.code == 200) {
                                        // Finishes every tracked activity except the home,
                                        // earnings and withdrawal screens. This screen is not
                                        // excluded, so it closes itself too. A fresh withdrawal
                                        // page is then started on top of what remains.
                                        for (Activity activity : SoftApplication.unDestroyActivityList) {
                                            if (activity == null) continue;
                                            if (activity instanceof MainActivity) continue;
                                            if (activity instanceof MineEarningsActivity1) continue;
                                            if (activity instanceof OutMoneyActivity) continue;
                                            activity.finish();
                                        }
                                        AddBankCardInformationActivity.this.startActivity(new Intent(AddBankCardInformationActivity.this, OutMoneyActivity.class));
                                    } else {
                                        ToastUtil.showToast(AddBankCardInformationActivity.this, mOutMoney.msg);
                                    }

                                } catch (Exception e) {
                                    // Covers a JSON parse failure or a null bean. It is only
                                    // printed, so the user gets no message.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
        } catch (Exception e1) {
        }
    }
}
