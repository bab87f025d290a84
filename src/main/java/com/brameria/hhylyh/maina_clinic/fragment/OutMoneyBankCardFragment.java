/*
 * Shows the bank-card tab of the withdrawal screen: it loads the user's withdrawal card, checks
 * the typed amount against the available balance, and posts a withdrawal application. onCreateView
 * reads the available balance from the hosting OutMoneyActivity, and onResume fetches the card
 * list so that cardno, cardId and flag match the server. Tapping submit validates the amount and
 * hands it to the activity's getImageCaptcha, while submitOutMoney posts an amount, a code and the
 * stored cardId. Both network calls read the body on OkHttp's callback thread and only touch views
 * after switching to the UI thread while the fragment still has an activity.
 */
package com.brameria.hhylyh.maina_clinic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.maina_clinic.activity.GetMoneySet;
import com.brameria.hhylyh.maina_clinic.activity.AddBankCardInformationActivity;
import com.brameria.hhylyh.maina_clinic.activity.OutMoneyActivity;
import com.brameria.hhylyh.maina_clinic.activity.OutMoneyOKActivity;
import com.brameria.hhylyh.maina_clinic.bean.AllBankCardBean;
import com.brameria.hhylyh.maina_clinic.bean.ChooseBankCardBean;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.OKHelper2;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.widget.ClearEditText;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 提现界面银行卡界面
 */
public class OutMoneyBankCardFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_add_card;
    private ClearEditText et_money;
    private TextView tv_money;
    private TextView tv_submit;
    private TextView tv_know;
    private OutMoneyActivity activity;
    private TextView tv_city1;
    /**
     * Number of the card shown; null or empty means no card, and submit is refused with a toast
     * until getDetailData finds one.
     */
    public String cardno;
    String doctorid;
    /**
     * Available balance parsed from the activity's withdraw string; it stays 0.0 when the activity
     * or withdraw is null, so any positive amount then counts as too large.
     */
    double money;
    /**
     * Sent as withdrawCardId in submitOutMoney; it is 0 until a card list with at least one entry
     * has been loaded.
     */
    private int cardId;//银行卡ID
    /**
     * True only after the last successful fetch found a card; it decides which screen the add-card
     * row opens.
     */
    boolean flag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_out_money_bankcard, null);
        tv_add_card = view.findViewById(R.id.tv_add_card);
        LinearLayout linearLayout = view.findViewById(R.id.ll_addback);
        linearLayout.setOnClickListener(this);
        et_money = view.findViewById(R.id.et_money);
        // Numeric keyboard with a decimal point, so the field normally holds text that
        // Double.valueOf can parse.
        et_money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_money.addTextChangedListener(mTextWatcher);
        tv_money = view.findViewById(R.id.tv_money);
        tv_submit = view.findViewById(R.id.tv_submit);
        tv_know = view.findViewById(R.id.tv_know);
        tv_city1 = view.findViewById(R.id.tv_city1);
        tv_submit.setOnClickListener(this);
        doctorid = SoftApplication.softApplication.getUserInfo().staffid;
        activity = (OutMoneyActivity) getActivity();
        if (activity != null && activity.withdraw != null) {
            et_money.setHint("可提现" + activity.withdraw);
            // withdraw must be a numeric string here, because parseDouble throws
            // NumberFormatException otherwise.
            money = Double.parseDouble(activity.withdraw);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so the card picked or added in GetMoneySet or
        // AddBankCardInformationActivity appears on return.
        getDetailData();

    }

    /**
     * Live check of the typed amount: with a balance of 50, typing "60" shows the over-balance
     * warning and "45" hides it again.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String string = et_money.getText().toString().trim();
            // An empty field skips the check, so clearing the text leaves the warning as it was.
            if (!"".equals(string) && string != null) {
                Double aDouble;
                try {
                    aDouble = Double.valueOf(string);
                } catch (NumberFormatException e) {
                    // incomplete input such as "."
                    return;
                }
                if (aDouble > money) {
                    tv_money.setVisibility(View.VISIBLE);
                } else {
                    tv_money.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //获取银行卡的详情
    public void getDetailData() {
        // Without a network the card fields keep their previous values, so an earlier card stays
        // selectable.
        if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        }
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();

        // The user's staff type and id go in the query string, so the list is specific to that
        // user.
        String url = SoftApplication.softApplication.getAppInfo().new_service +
                "/hisuc/balance/finance-accountwithdraw?staffType=" + userInfo.stafftype + "&staffId=" + userInfo.staffid;


        Request request = new Request.Builder().url(url).get().build();

        Log.i("appdebug", "银行卡查询->url: " + request.url().toString());

        OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; views and card fields stay unchanged.
                Log.i("appdebug", "----银行卡查询-----失败----===" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls back on a worker thread after the fragment may have been detached,
                // so a null activity drops the result. The body is read here, off the UI thread.
                final String body = response.isSuccessful() ? response.body().string() : null;
                // The body has already been read into a string, so closing the response frees the
                // connection before the UI work.
                response.close();
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            String s;
                            try {
                                s = body;
                                Log.i("appdebug", "------银行卡查询---成功----===" + s);
                                AllBankCardBean bankCardBean = GsonUtil.getGsonInfo().fromJson(s, AllBankCardBean.class);
                                // Any other code leaves views and fields untouched; a null
                                // datalist throws inside this try and is swallowed by the catch
                                // below.
                                if (bankCardBean.code == 200) {
                                    if (bankCardBean.data != null && bankCardBean.data.datalist.size() > 0) {
                                        AllBankCardBean.DataBean.DatalistBean datalistBean = bankCardBean.data.datalist.get(0);
                                        // Location label is province, city and district joined
                                        // with no separator.
                                        tv_city1.setText(datalistBean.provincename + datalistBean.cityname + datalistBean.districtname);
                                        tv_add_card.setText(datalistBean.bankname);
                                        cardno = datalistBean.cardno;
                                        cardId = datalistBean.id;
                                        flag = true;
                                    } else {
                                        tv_add_card.setText("请添加银行卡");
                                        // Clearing cardno makes the submit check refuse the
                                        // withdrawal until a card is added.
                                        cardno = "";
                                        tv_city1.setText("开户行所在地");
                                        flag = false;
                                    }

                                    if (bankCardBean.data != null) {
                                        // The server's notice text is shown whenever data is
                                        // present, even when the card list is empty.
                                        tv_know.setText(bankCardBean.data.content);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToast(activity, "服务器异常");
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts a withdrawal application as JSON with the amount string as given, the code, the
     * owner's staff id and type, and cardId from the last card fetch.
     */
    public void submitOutMoney(String bankcardmoney, String code) {


        try {
            JSONObject rootObject = new JSONObject();
            rootObject.put("balance", bankcardmoney);
            rootObject.put("code", code);
            rootObject.put("ownerId", SoftApplication.softApplication.getUserInfo().staffid);
            rootObject.put("ownerType", SoftApplication.softApplication.getUserInfo().stafftype);
            // Uses whichever card getDetailData stored last, so a fetch must have succeeded for a
            // real card id to be sent.
            rootObject.put("withdrawCardId", cardId);
            // The JSON body is sent as application/json, built from the JSONObject's string form.
            MediaType JSON = MediaType.parse("application/json");
            RequestBody requestBody = RequestBody.create(JSON, rootObject.toString());
            Log.i("appdebug", "============提现申请参数=============" + rootObject.toString());
            String url = SoftApplication.softApplication.getAppInfo().new_service +
                    "/hisuc/balance/flow/withdraw/apply";

            Request request = new Request.Builder().url(url).post(requestBody).build();

            Log.i("appdebug", "提现申请->url: " + request.url().toString());

            OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures are logged and shown as a toast.
                    Log.i("appdebug", "----提现申请-----失败----===" + e.toString());
                    // The fragment may already be detached when OkHttp fails, so the toast is
                    // posted only when an activity is still present.
                    FragmentActivity hostActivity = getActivity();
                    if (hostActivity != null) {
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(R.string.network_is_not_available);
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // As in getDetailData, the body is read off the UI thread and the result is
                    // dropped when the fragment no longer has an activity.
                    final String body = response.isSuccessful() ? response.body().string() : null;
                    response.close();
                    FragmentActivity hostActivity = getActivity();
                    if (hostActivity == null) {
                        return;
                    }
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response.isSuccessful()) {
                                String s;
                                try {
                                    s = body;
                                    Log.i("appdebug", "------提现申请---成功----===" + s);
                                    ChooseBankCardBean bankCardBean = GsonUtil.getGsonInfo().fromJson(s, ChooseBankCardBean.class);
                                    // Code 200 opens the success screen; any other code shows the
                                    // server's msg and calls the activity's douDou.
                                    if (bankCardBean.code == 200) {
                                        Intent intent = new Intent(getActivity(), OutMoneyOKActivity.class);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showToast(getActivity(), bankCardBean.msg);
                                        activity.douDou();

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A body that cannot be parsed into ChooseBankCardBean shows
                                    // the generic server-error toast.
                                    ToastUtil.showToast(hostActivity, "服务器异常");
                                }
                            } else {
                                // Non-2xx HTTP status codes show the generic server-error toast
                                // without parsing the body.
                                ToastUtil.showToast(getActivity(), "服务器异常");
                            }
                        }
                    });
                }
            });


        } catch (Exception e) {

        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With no card loaded the row opens the add-card form, otherwise it opens GetMoneySet;
            // onResume refetches on return either way.
            case R.id.ll_addback:
                if (!flag) {
                    startActivity(new Intent(getActivity(), AddBankCardInformationActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), GetMoneySet.class));
                }
                break;
            case R.id.tv_submit:
                // Checks run in order: a card, then a non-empty amount, a parsable number, the 10
                // minimum, and finally the balance.
                if (cardno == null || "".equals(cardno)) {
                    showToast("请添加银行卡");
                    return;
                }
                String money = et_money.getText().toString().trim();
                if (money == null || money.length() == 0) {
                    showToast("请填写提现金额");
                    return;
                }
                Double aDouble;
                try {
                    // Input that cannot be parsed, such as ".", ends the click silently with no
                    // toast.
                    aDouble = Double.valueOf(money);
                } catch (NumberFormatException e) {
                    // incomplete input such as "."
                    return;
                }
                // Minimum withdrawal is 10, so "9.5" is refused with a toast and "10" passes.
                if (aDouble < 10) {
                    showToast("可提现10元以上金额");
                    return;
                }
                // Above the balance the warning is shown and the request stops; with a balance of
                // 50, "50" passes and "50.01" stops here.
                if (aDouble > this.money) {
                    tv_money.setVisibility(View.VISIBLE);
                    return;
                }
                //弹出验证码输入框
                activity.getImageCaptcha(aDouble + "", 1);
                break;

        }
    }
}
