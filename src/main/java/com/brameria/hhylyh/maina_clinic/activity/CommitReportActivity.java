/*
 * Collects a report for the order whose id arrives in the "bookid" extra: five numeric fields, a
 * record field and, when the second radio option is chosen, a reason field. Every click re-reads
 * all fields and range-checks et_tiwenshu as a decimal from 35 to 42, and et_gaoya and et_diyashu
 * as whole numbers from 0 to 299. The submit button then requires non-empty fields and valid
 * ranges before it opens a confirm dialog. Confirming sends the values captured at that click
 * through commitReportRequest and finishes with RESULT_OK when the response code is 0. Start-up
 * also clears any JPush notifications stored under this order id.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.receiver.MyReceiver;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.widget.CommonTopBar;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

/**
 * Acts as the listener for the radio group and for focus changes on three numeric fields; view
 * clicks reach onClickEvent, which dispatches on view id.
 */
public class CommitReportActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,View.OnFocusChangeListener {

    private CommonTopBar common_top_bar;
    private RadioGroup rg_wancheng;
    private View ll_unfinish_reason;
    private EditText et_yuanyin;
    private EditText et_tiwenshu;
    private EditText et_maiboshu;
    private EditText et_huxishu;
    private EditText et_gaoya;
    private EditText et_diyashu;
    private EditText et_jilu;
    /**
     * These strings are snapshots taken on the last click; commitReport sends the snapshots, so
     * edits made after the confirm dialog opened are not included.
     */
    private String yuanyin = "";
    private String tiwen;
    private String maibo;
    private String huxi;
    private String gaoya;
    private String diya;
    private String jilu;
    private LinearLayout llYuYueDetailBottom;
    private TextView tvYuYueDetailCancel;
    private TextView tvYuYueDetailRightBtn;
    private String preorderid;
    private View ll_unfinish_jilu;
    /**
     * Outcome of the last range check for each field. They start false and keep their old value
     * when the field was empty at the click.
     */
    boolean isLegalTiwen,isLegalGaoya,isLegalDiya;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_commit_report);
        ViewUtils.inject(this);

    }

    @Override
    public void dealLogicBeforeInitView() {
        // The starting intent must carry extras with the key "bookid". This id is sent with the
        // report and is also the key for the notification cleanup.
        preorderid = getIntent().getExtras().getString("bookid");
    }

    @Override
    public void initView() {
        common_top_bar = (CommonTopBar) findViewById(R.id.common_top_bar);
        common_top_bar.setTitle("上传报告");
        common_top_bar.setRightImage(R.drawable.common_topright_empty);
        ll_unfinish_reason = (LinearLayout) findViewById(R.id.ll_unfinish_reason);
        ll_unfinish_jilu = (LinearLayout) findViewById(R.id.ll_unfinish_jilu);
        llYuYueDetailBottom = (LinearLayout) findViewById(R.id.llYuYueDetailBottom);
        tvYuYueDetailRightBtn = (TextView) findViewById(R.id.tvYuYueDetailRightBtn);
        tvYuYueDetailCancel = (TextView) findViewById(R.id.tvYuYueDetailCancel);
        // All four views route clicks to this activity, and onClickEvent tells them apart by id.
        tvYuYueDetailRightBtn.setOnClickListener(this);
        tvYuYueDetailCancel.setOnClickListener(this);
        // Tapping either row only moves focus into the edit text inside it.
        ll_unfinish_reason.setOnClickListener(this);
        ll_unfinish_jilu.setOnClickListener(this);
        et_tiwenshu = (EditText) findViewById(R.id.et_tiwenshu);
        et_maiboshu = (EditText) findViewById(R.id.et_maiboshu);
        et_huxishu = (EditText) findViewById(R.id.et_huxishu);
        et_gaoya = (EditText) findViewById(R.id.et_gaoyashu);
        et_diyashu = (EditText) findViewById(R.id.et_diyashu);
        rg_wancheng = (RadioGroup) findViewById(R.id.rg_wancheng);
        ll_unfinish_reason = findViewById(R.id.ll_unfinish_reason);
        et_yuanyin = (EditText) findViewById(R.id.et_yuanyin);
        et_jilu = (EditText) findViewById(R.id.et_jilu);


        // The selected radio button sets isFinish, which decides whether the reason field is
        // required.
        rg_wancheng.setOnCheckedChangeListener(this);

        // cleaRecverall looks up preorderid, so it must run after that field has been read from
        // the intent.
        zhuCeRecver();
        cleaRecverall();
    }

    @Override
    public void dealLogicAfterInitView() {

        // Sets up the bottom bar so that only the enabled submit button is visible.
        setStatusToUI();

        // Limits et_tiwenshu to one digit after the decimal point while the user types.
        et_tiwenshu.addTextChangedListener(new TextWatcher() {
            String temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                temp = s.toString();
                if (!TextUtils.isEmpty(temp)) {
                    //找到小数点
                    int posDot = temp.indexOf(".");
                    // posDot is -1 when there is no dot and 0 for input such as ".5"; in both
                    // cases the text is left as typed.
                    if (posDot > 0) {
                        //如果只想保留一位小数点，则为2，两位小数位3，以此类推
                        if (temp.length() - posDot > 2) {
                            s = s.delete(posDot + 2, posDot + 3);//删除多余输入的字
                            et_tiwenshu.setText(s.toString());
                            // setText leaves the cursor at the start, so it is moved back to the
                            // end and typing continues after the last digit.
                            et_tiwenshu.setSelection(s.length());
                        }
                    }
                }

            }
        });

        // These three fields share one focus listener, which warns about out-of-range values when
        // the user leaves a field.
        et_tiwenshu.setOnFocusChangeListener(this);
        et_gaoya.setOnFocusChangeListener(this);
        et_diyashu.setOnFocusChangeListener(this);
    }

    @Override
    public void onClickEvent(View view) {

        // Every click takes fresh trimmed copies of all fields, including clicks on the two rows,
        // which do not submit.
        tiwen = et_tiwenshu.getText().toString().trim();
        maibo = et_maiboshu.getText().toString().trim();
        huxi = et_huxishu.getText().toString().trim();
        gaoya = et_gaoya.getText().toString().trim();
        diya = et_diyashu.getText().toString().trim();
        yuanyin = et_yuanyin.getText().toString().trim();
        jilu = et_jilu.getText().toString().trim();


        // A flag is recomputed only when its field is non-empty. Both submit branches reject empty
        // fields first, so the flags they read always come from this click.
        if(!TextUtils.isEmpty(tiwen)){
            double d_data;
            try{
                d_data=Double.parseDouble(tiwen);
            }catch(NumberFormatException e){
                d_data=0;// not a number, such as a lone "."; 0 is out of range, so it counts as invalid
            }
            if(d_data<35 || d_data>42){
                isLegalTiwen=false;
            }else{
                isLegalTiwen=true;
            }
        }
      // parseInt also fails on decimals such as "120.5", so a decimal value here counts as out of
      // range.
      if(!TextUtils.isEmpty(gaoya)){
          int i_data;
          try{
              i_data=Integer.parseInt(gaoya);
          }catch(NumberFormatException e){
              i_data=-1;// not a whole number, such as "120/80"; -1 is out of range, so it counts as invalid
          }
            if(i_data<0 || i_data>299){
                isLegalGaoya=false;
            }else{
                isLegalGaoya=true;
            }
        }
        if(!TextUtils.isEmpty(diya)){
            int i_data;
            try{
                i_data=Integer.parseInt(diya);
            }catch(NumberFormatException e){
                i_data=-1;// not a whole number; -1 is out of range, so it counts as invalid
            }
            if(i_data<0 || i_data>299){
                isLegalDiya=false;
            }else{
                isLegalDiya=true;
            }
        }

        switch (view.getId()) {
            case R.id.tvYuYueDetailRightBtn:

                // The finished (1) and unfinished (0) branches differ only in that the unfinished
                // one also requires the reason field.
                if (isFinish == 1) {
                    if (TextUtils.isEmpty(tiwen) || TextUtils.isEmpty(maibo) || TextUtils.isEmpty(huxi) || TextUtils.isEmpty(gaoya) || TextUtils.isEmpty(diya) || TextUtils.isEmpty(jilu)){
                        ToastUtil.showToast(this, "输入值不能为空,请正确填写数据");
                    }else{
                        // The temperature check runs first; the two pressure fields share one
                        // message, so only one toast appears per click.
                        if(!isLegalTiwen){
                            showToast("体温值正确范围为【35℃～42℃】");
                        }else if(!isLegalGaoya || !isLegalDiya){
                            showToast("血压值正确范围为【0 ~ 299mmHg】");
                        }else{
                            // The dialog shows only a title, with a left button to keep editing
                            // and a right button that submits.
                            showSystemInfoDialog(View.VISIBLE, "写好了，确认提交报告","", "再改改", "确定", View.GONE);
                        }
                    }

                } else {
                    if (TextUtils.isEmpty(tiwen) || TextUtils.isEmpty(maibo) || TextUtils.isEmpty(huxi) || TextUtils.isEmpty(gaoya) || TextUtils.isEmpty(diya) || TextUtils.isEmpty(yuanyin) || TextUtils.isEmpty(jilu) ){
                        ToastUtil.showToast(this, "输入值不能为空,请正确填写数据");
                    }else{
                        if(!isLegalTiwen){
                            showToast("体温值正确范围为【35℃～42℃】");
                        }else if(!isLegalGaoya || !isLegalDiya){
                            showToast("血压值正确范围为【0 ~ 299mmHg】");
                        }else{
                            showSystemInfoDialog(View.VISIBLE, "写好了，确认提交报告","", "再改改", "确定", View.GONE);
                        }
                    }


                }


                break;
            case R.id.ll_unfinish_reason:
                et_yuanyin.requestFocus();
                break;
            case R.id.ll_unfinish_jilu:
                et_jilu.requestFocus();
                break;
            default:
                break;
        }
    }


    /**
     * Builds the confirmation dialog; its title color, width and buttons are set here, and the
     * right side triggers commitReport.
     */
    public void showSystemInfoDialog(int titleStatus, String title,String content, String txtLeft, String txtRight, int edtStatus) {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        // Tapping outside the dialog closes it without submitting, just like the left button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_commit_report);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setVisibility(titleStatus);
        tvTitle.setText(title);
        tvTitle.setTextColor(getResources().getColor(R.color.blue_5CB9EF));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is five sixths of the screen, so a 1080-pixel-wide screen gives a 900-pixel
        // dialog.
        lp.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
        window.setAttributes(lp);

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvLeft);
        tvCancel.setText(txtLeft);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        View llRight = dialog.findViewById(R.id.llRight);
        final TextView tvConfirm = (TextView) dialog.findViewById(R.id.tvRight);
        tvConfirm.setText(txtRight);
        // The listener sits on the llRight container, so the whole right area confirms. The dialog
        // closes before the request starts.
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                commitReport();
            }
        });

        dialog.show();
    }



    private void commitReport() {
        // When no network is available, a toast is shown and nothing is sent.
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {
            showToast(R.string.network_is_not_available);
        } else {
            // Both ids come from the logged-in user held by softApplication.
            UserInfo ui=softApplication.getUserInfo();
            String customerid=ui.customerid;
            String nurseid=ui.nurseid;
            // isFinish+"" sends "1" or "0". yuanyin is an empty string for finished reports
            // because choosing the finished option clears et_yuanyin.
            Request request = RequestMaker.getInstance().commitReportRequest(nurseid, customerid,preorderid,tiwen,maibo,huxi,gaoya,diya,isFinish+"",yuanyin,jilu);
            showProgressDialog();
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>(){

                @Override
                public void onComplete(SubBaseResponse result, String resultString) {
                    dismissProgressDialog();
                    // Only code 0 counts as success; any other result just removes the progress
                    // dialog and leaves the form open for another try.
                    if (result != null&&result.code==0) {
                        showToast("提交成功");
                        // The caller receives RESULT_OK with an empty intent, which signals only
                        // that the report went through.
                        Intent i = new Intent();
                        setResult(RESULT_OK, i);
                        CommitReportActivity.this.finish();
                    }
                }});

        }

    }


    /**
     * The cancel button is hidden, and the right button shows "提交" in white on bg_corner_ql and is
     * enabled.
     */
    public void setStatusToUI() {
        llYuYueDetailBottom.setVisibility(View.VISIBLE);

        setViews(View.GONE, View.VISIBLE, View.GONE, "", "提交", R.color.black, R.color.white, R.drawable.login_shape_gray,
                R.drawable.bg_corner_ql, false, true);

    }


    /**
     * Only cv, rv, rs, rc, rb and re are applied. They set the cancel button's visibility and the
     * right button's visibility, text, background, text color and enabled state.
     */
    public void setViews(int cv, int rv, int hv, String cs, String rs, int cc, int rc, int cb, int rb, boolean ce, boolean re) {
        tvYuYueDetailCancel.setVisibility(cv);
        tvYuYueDetailRightBtn.setText(rs);
        tvYuYueDetailRightBtn.setVisibility(rv);
        tvYuYueDetailRightBtn.setBackgroundResource(rb);
        tvYuYueDetailRightBtn.setTextColor(getResources().getColor(rc));
        tvYuYueDetailRightBtn.setEnabled(re);

    }

    private BroadcastReceiver receivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.brameria.hhylyh.receiver.MyReceiver")) {


            }
        }
    };

    /**
     * Registers receivers for the MyReceiver action string while this screen is set up.
     */
    private void zhuCeRecver() {

        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.brameria.hhylyh.receiver.MyReceiver");
        registerReceiver(receivers, intentfilter);

    }

    /**
     * MyReceiver.opt12 maps an order id to the JPush notification ids posted for it. Each of those
     * notifications is cleared, and a null map or a missing key leaves everything as it is.
     */
    private void cleaRecverall() {
        if (MyReceiver.opt12 != null && MyReceiver.opt12.containsKey(preorderid)) {
            List<Integer> list = MyReceiver.opt12.get(preorderid);
            for (int i = 0; i < list.size(); i++) {
                JPushInterface.clearNotificationById(this, list.get(i));
            }
            // Removing the entry means the same ids are not cleared again the next time this
            // order's screen opens.
            MyReceiver.opt12.remove(preorderid);

        }
    }

    private BroadcastReceiver receiverstwo = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("OPT12_ACTION")) {
            }
        }
    };

    /**
     * Starts at 1, so the reason field is not required until the radio group reports the second
     * option.
     */
    private int isFinish = 1;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_wancheng:
                isFinish = 1;
                ll_unfinish_reason.setVisibility(View.GONE);
                // Clearing the reason means switching to unfinished and back does not send a stale
                // reason.
                et_yuanyin.setText("");
                break;
            case R.id.rb_weiwancheng:
                isFinish = 0;
                ll_unfinish_reason.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Only warns when a field loses focus with an out-of-range or non-numeric value. It blocks
     * nothing, and the submit click re-checks the same ranges.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_tiwenshu:
                String data=et_tiwenshu.getText().toString();
                // The warning fires only when the field loses focus with text in it, not while the
                // user is typing.
                if(!TextUtils.isEmpty(data) && !hasFocus){
                    double d_data;
                    try{
                        d_data=Double.parseDouble(data);
                    }catch(NumberFormatException e){
                        d_data=0;// not a number, such as a lone "."; warned about as out of range
                    }
                    if(d_data<35 || d_data>42){
                        showToast("体温值正确范围为【35℃～42℃】");
                    }
                }
                break;
            case R.id.et_gaoyashu:
                String data_g=et_gaoya.getText().toString();
                if(!TextUtils.isEmpty(data_g) && !hasFocus){
                    int i_data;
                    try{
                        i_data=Integer.parseInt(data_g);
                    }catch(NumberFormatException e){
                        i_data=-1;// not a whole number; warned about as out of range
                    }
                    if(i_data<0 || i_data>299){
                        showToast("血压值正确范围为【0 ~ 299mmHg】");
                    }
                }
                break;
            case R.id.et_diyashu:
                String data_d=et_diyashu.getText().toString();
                if(!TextUtils.isEmpty(data_d) && !hasFocus){
                    int i_data;
                    try{
                        i_data=Integer.parseInt(data_d);
                    }catch(NumberFormatException e){
                        i_data=-1;// not a whole number; warned about as out of range
                    }
                    if(i_data<0 || i_data>299){
                        showToast("血压值正确范围为【0 ~ 299mmHg】");
                    }
                }
                break;
            default:
                break;
        }
    }
}
