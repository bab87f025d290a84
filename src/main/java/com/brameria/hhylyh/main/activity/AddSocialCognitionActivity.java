/*
 * Collects a start month, an end month and a post name of up to 100 characters, checks that the
 * start is not after the end, and posts them as an honor record of type 3. The two month pickers
 * store strings in the form yyyy年MM月; those same strings are parsed for the order check and sent
 * unchanged.
 */
package com.brameria.hhylyh.main.activity;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddSocialCognitionActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_begin_time)
    public TextView tv_begin_time;
    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;

    @BindView(R.id.bt_commit)
    public TextView bt_commit;
    @BindView(R.id.et_title)
    public EditText et_title;

    /**
     * Null until a month is picked; holds the picker's formatted text, which is also the value
     * submitted.
     */
    private String begin_time;

    /**
     * Same form as begin_time, set only by the end-month picker.
     */
    private String end_time;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_social);
    }

    @Override
    public void dealLogicBeforeInitView() {
        ll_left.setOnClickListener(this);
        tv_begin_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv_title.setText("社会任职");
        ll_left.setVisibility(View.VISIBLE);
        // Replaces any other filters on the field with one that caps it at 100 characters and
        // shows a toast when input is refused.
        et_title.setFilters(new InputFilter[]{new MyLengthFilter(100, this)});
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.bt_commit:
                // Checks run in order: start month, end month, post name, then month order; the
                // first failure shows a toast and stops.
                if (!StringUtil.isNotNull(begin_time)) {
                    ToastUtil.showToast(AddSocialCognitionActivity.this, "请选择开始时间");
                    return;
                }
                if (!StringUtil.isNotNull(end_time)) {
                    ToastUtil.showToast(AddSocialCognitionActivity.this, "请选择结束时间");
                    return;
                }
                String title = et_title.getText().toString().trim().trim();
                if (!StringUtil.isNotNull(title)) {
                    ToastUtil.showToast(AddSocialCognitionActivity.this, "请填写任职名称");
                    return;
                }

                //创建SimpleDateFormat对象实例并定义好转换格式
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                // Both strings come from getTime with the same pattern, so they parse back to the
                // first day of their months; equal months give a diff of zero and are accepted,
                // and only a start month after the end month is refused. A ParseException is only
                // logged, and submission goes on.
                try {
                    Date dt1 = sdf.parse(begin_time);
                    Date dt2 = sdf.parse(end_time);
                    long diff = dt2.getTime() - dt1.getTime();
                    if (diff < 0) {
                        ToastUtil.showToast(AddSocialCognitionActivity.this, "开始时间不能大于结束时间");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                submit(title);
                break;
            case R.id.ll_left:
                finish();
                break;

            case R.id.tv_begin_time:
                // The keyboard is hidden first so it does not cover the picker.
                hideKeyboard();
                setBeginTime();
                break;
            case R.id.tv_end_time:
                hideKeyboard();
                setEndTime();
                break;

        }
    }

    /**
     * Caps the text at mMax characters, trimming typed or pasted input to what still fits and
     * showing a toast when nothing fits.
     */
    class MyLengthFilter implements InputFilter {
        private final int mMax;
        private Context context;

        public MyLengthFilter(int max, Context context) {
            mMax = max;
            this.context = context;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
//            更换中间的字符，先删除在增加，当前字符串长度，因为删除的部分肯定在新增加的部分的左边，所以下列表达式都成立
//            删除部分字符串的长度
            int keep = mMax - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                Toast.makeText(context, "字数不能超过" + mMax, Toast.LENGTH_SHORT).show();
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                // keep becomes the end index of the kept part; if that part would end on a high
                // surrogate, the cut moves back one so a surrogate pair is never split, and if
                // nothing remains the input is refused.
                keep += start;
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }

                return source.subSequence(start, keep);
            }
        }

        public int getMax() {
            return mMax;
        }
    }

    /**
     * Shows a year-and-month picker from January 1900 (Calendar months start at 0) up to now,
     * opening on now; the pick is formatted and shown in the start field.
     */
    private void setBeginTime() {

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                begin_time = getTime(date);
                tv_begin_time.setText(begin_time);
            }
        })
                .setDate(Calendar.getInstance())// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, Calendar.getInstance())
                .setType(new boolean[]{true, true, false, false, false, false}).build();
        pvTime.show();

    }

    /**
     * Same picker and range as setBeginTime, but it fills end_time; the order of the two months is
     * checked only on commit.
     */
    private void setEndTime() {

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                end_time = getTime(date);
                tv_end_time.setText(end_time);
            }
        })
                .setDate(Calendar.getInstance())// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, Calendar.getInstance())
                .setType(new boolean[]{true, true, false, false, false, false}).build();
        pvTime.show();
    }

    /**
     * Formats with the default locale into a four-digit year and a two-digit month, so year Y with
     * month 3 becomes Y年03月.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        String format = "yyyy年MM月";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }


    /**
     * Posts honor type 3 with the user's account, staff id and staff type, the two month strings
     * and the post name; code 0 closes the screen, any other code shows the server's message.
     */
    private void submit(String title) {
        showProgressDialog();


        String path = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/perPersonHonor/createHonor";
        try {
            JSONObject obj = new JSONObject();
            obj.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            obj.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            obj.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
//            1 证书展示 2  学术活动 3 任职时间
            obj.put("honorCredentialType", "3");
            obj.put("officiateBeginTime", begin_time);
            obj.put("officiateEndTime", end_time);
            obj.put("officiateName", title);


            NetExecutor.getInstance().jsonRequestPost(path, null, obj.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse baseResponse) {
                    dismissProgressDialog();
                    // With no response or no extra, only the progress dialog is closed.
                    if (baseResponse != null && baseResponse.getExtra() != null) {
                        String res = (String) baseResponse.getExtra();
                        CommonBean livingTagData = GsonUtil.getGsonInfo().fromJson(res, CommonBean.class);
                        if (livingTagData.code == 0) {
                            ToastUtil.showToast(AddSocialCognitionActivity.this, "添加成功");

                            finish();
                        } else {
                            ToastUtil.showToast(AddSocialCognitionActivity.this, livingTagData.message);
                        }

                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseNetResopnse) {
                    dismissProgressDialog();
                    Toast.makeText(AddSocialCognitionActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
