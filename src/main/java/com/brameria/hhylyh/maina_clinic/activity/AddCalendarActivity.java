/*
 * Adds a schedule entry or, when a MineSchedule arrives in the "mineSchedules" extra, edits or
 * deletes that entry. Start and end times are filled by a time-picker fragment, and the schedule
 * type is chosen from a three-item dialog that also sets the catalog code. addCalendar runs a
 * fixed chain of checks and then sends either an add or an update request, depending on edit mode.
 * Each successful request ends the activity with RESULT_OK. The start and end labels both begin
 * with the selectDate extra, and the launching Intent must carry that extra.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.utils.TimePickerFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 新增日历、日程安排
 */
public class AddCalendarActivity extends BaseActivity {

    private TextView mBegintimeTv;
    private EditText mClinicEt;
    private TextView mThemeTv;
    private TextView mEndtimeTv;
    private TextView mDeleteTv;
    /**
     * The title bar's tv_count view, made visible and used as the submit button.
     */
    private TextView mRightIv;
    /**
     * Empty until a type is picked in selectTheme. In edit mode it starts as the stored
     * schedule's type, so an update without a new pick keeps that type.
     */
    private String catalog = "";
    private String selectDate;
    /**
     * The dialog items. Each index is mapped to a catalog value in selectTheme.
     */
    private String[] strings = {"会议", "课程", "预约"};

    private MineSchedule mMineSchedule;
    private EditText et_theme;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_calendar);
        dealBack(this);
        setMyTitle(this, true, true, true, false, 0, "", "新增日程", "添加", 0);
        // getExtras() is dereferenced directly, so the launching Intent must carry extras that
        // include "selectDate".
        selectDate = getIntent().getExtras().getString("selectDate");
    }

    @Override
    public void dealLogicBeforeInitView() {
        // A non-null schedule switches the screen into edit mode in dealLogicAfterInitView.
        mMineSchedule = (MineSchedule) getIntent().getSerializableExtra("mineSchedules");
    }

    @Override
    public void initView() {
        mRightIv = (TextView) findViewById(R.id.tv_count);
        mRightIv.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_right2).setVisibility(View.VISIBLE);
        mRightIv.setTextColor(getResources().getColorStateList(R.color.head_tcbg));
        mBegintimeTv = (TextView) findViewById(R.id.sp_begintime);
        mEndtimeTv = (TextView) findViewById(R.id.sp_endtime);
        // Both labels start with the passed date text. addCalendar later insists on the exact
        // "yyyy-MM-dd HH:mm" form, so an unedited value must already match it.
        mBegintimeTv.setText(selectDate);
        mEndtimeTv.setText(selectDate);
        mClinicEt = (EditText) findViewById(R.id.et_clinic);
        et_theme = (EditText) findViewById(R.id.et_theme);
        mThemeTv = (TextView) findViewById(R.id.tv_theme);
        mDeleteTv = (TextView) findViewById(R.id.tv_delete);
    }

    @Override
    public void dealLogicAfterInitView() {
        mRightIv.setOnClickListener(this);
        mBegintimeTv.setOnClickListener(this);
        mEndtimeTv.setOnClickListener(this);
        mThemeTv.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);
        if (mMineSchedule != null) {
            showTitle(this, StringUtil.getIdString(R.string.xiugairicheng));
            mBegintimeTv.setText(mMineSchedule.begintime);
            mEndtimeTv.setText(mMineSchedule.endtime);
            mClinicEt.setText(mMineSchedule.position);
            mThemeTv.setText(mMineSchedule.theme);
            et_theme.setText(mMineSchedule.theme);
            // A stored catalog of 0 is treated as unset and leaves catalog empty.
            if (mMineSchedule.catalog != 0) {
                catalog = "" + mMineSchedule.catalog;
            }
            // The delete button is only shown here, so delAgenda can only be reached in edit mode
            // with a non-null mMineSchedule.
            mDeleteTv.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClickEvent(View v) {
        clickedWhich(v.getId());
    }

    private void clickedWhich(int id) {
        switch (id) {
            case R.id.sp_begintime:
                selectTime(mBegintimeTv, selectDate);
                break;
            case R.id.sp_endtime:
                selectTime(mEndtimeTv, selectDate);
                break;
            case R.id.tv_count:
                addCalendar();
                break;
            case R.id.tv_delete:
                delAgenda();
                break;
            case R.id.tv_theme:
                selectTheme();
                break;
            default:
                break;
        }
    }

    /**
     * 选择时间
     */
    private void selectTime(final TextView textView, String selectDate) {
        // The picker is given the label it belongs to and the selected date.
        new TimePickerFragment(textView, selectDate).show(getFragmentManager(), "timePicker");
    }

    /**
     * 选择主题
     */
    private void selectTheme() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringUtil.getIdString(R.string.qingxuanzerichengleixing));
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The label shows the chosen type, and catalog is looked up from the application
                // by a fixed key per index. An index outside 0 to 2 would leave catalog unchanged.
                mThemeTv.setText(strings[which]);
                switch (which) {
                    case 0:
                        catalog = softApplication.getCount("39");
                        break;
                    case 1:
                        catalog = softApplication.getCount("40");
                        break;
                    case 2:
                        catalog = softApplication.getCount("135");
                        break;
                }
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Each check shows one message and returns, so the first failing rule wins. The order is:
     * network, non-empty times, end not before start, clinic, type and topic, same day, exact
     * format, and the DateUtil timestamp comparison.
     */
    private void addCalendar() {
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        }
        String starttimeString = mBegintimeTv.getText().toString().trim();
        if (starttimeString.equals("")) {
            showToast(R.string.notnull_starttime);
            return;
        }
        String endtimeString = mEndtimeTv.getText().toString().trim();
        if (endtimeString.equals("")) {
            showToast(R.string.notnull_endtime);
            return;
        }
        // A first ordering check on the raw text, made before the format is validated further
        // down.
        long starttime = DateUtil.getMillisecondsFromString(starttimeString);
        if (DateUtil.getMillisecondsFromString(endtimeString) < starttime) {
            showToast(R.string.endtime_dayu_starttime);
            return;
        }
        String clinic = mClinicEt.getText().toString().trim();
        if (clinic.equals("")) {
            showToast(R.string.suozaizhensuobunengweikong);
            return;
        }
        String theme2 = et_theme.getText().toString().trim();
        String theme = mThemeTv.getText().toString().trim();
        if (theme.equals("")) {
            showToast(R.string.richeng_notnull);
            return;
        } else if (theme2.equals("")) {
            showToast(R.string.zhuti_notnull);
            return;
        }
        // Compares the text before the first space, the yyyy-MM-dd part, so an entry may not span
        // two days.
        if (!starttimeString.split(" ")[0].equals(endtimeString.split(" ")[0])) {
            showToast(R.string.startdate_same_endtime);
            return;
        }
        // Parse-then-format round trip. Text that parses but does not come back identical is
        // rejected. For example "9:00" formats back as "09:00" and fails.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            if (!starttimeString.equals(simpleDateFormat.format(
                    simpleDateFormat.parse(starttimeString)))) {
                showToast(R.string.correctstarttime);
                return;
            }
            if (!endtimeString.equals(simpleDateFormat.format(
                    simpleDateFormat.parse(endtimeString)))) {
                showToast(R.string.correctendtime);
                return;
            }
        } catch (ParseException e) {
            showToast(R.string.correctdate);
            e.printStackTrace();
            return;
        }
        try {
            // Seconds are appended to match the format DateUtil.getTimestamp parses. A
            // non-negative result is rejected. A ParseException here is only printed and the
            // request still goes out.
            if (com.brameria.hhylyh.util.DateUtil.getTimestamp(starttimeString + ":00", endtimeString + ":00") >= 0) {
                showToast(R.string.endtime_dayu_starttime2);
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Request request;
        // Add is keyed by the account and sends times with ":00" seconds. Update is keyed by the
        // schedule id and sends the times as typed, without seconds.
        if (mMineSchedule == null) {
            request = RequestMaker.getInstance().getAddAgendaRequest(
                    SoftApplication.softApplication.getUserInfo().accountid, theme2, catalog,
                    starttimeString + ":00", endtimeString + ":00", clinic);
        } else {
            request = RequestMaker.getInstance().getUplAgendaRequest(
                    "" + mMineSchedule.id, theme2, catalog, starttimeString,
                    endtimeString, clinic);
        }

        showProgressDialog();
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse result, String resultString) {
                dismissProgressDialog();
                if (result != null) {
                    // This API reports success as code 0. A non-zero code shows the server's msg
                    // text and keeps the screen open.
                    if (result.code == 0) {
                        Intent intent = new Intent();
                        if (mMineSchedule == null) {
                            showToast(R.string.addcalendar_add_success);
                            intent.putExtra("which", 3);
                        } else {
                            showToast(R.string.changesuccessed);
                            intent.putExtra("which", 2);
                        }
                        // No data Intent is passed here.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    // A null result means no usable response. The failure message depends on
                    // whether this was an add or an edit.
                    if (mMineSchedule == null) {
                        showToast(R.string.addcalendar_add_error);
                    } else {
                        showToast(R.string.changefailure);
                    }
                }
            }
        });
    }

    /**
     * 删除日程
     */
    private void delAgenda() {
        // Uses mMineSchedule without a null check. That relies on the delete button being visible
        // only in edit mode.
        Request delAgendaRequest = RequestMaker.getInstance().getDelAgendaRequest("" + mMineSchedule.id);
        showProgressDialog();
        getNetWorkDate(delAgendaRequest, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse result, String resultString) {
                dismissProgressDialog();
                if (result != null) {
                    if (result.code == 0) {
                        showToast(R.string.deletesuccessed);
                        Intent intent = new Intent();
                        intent.putExtra("which", 1);
                        // Unlike add or update, delete returns a data Intent with "which" set to
                        // 1.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast(R.string.deletefailure);
                }
            }
        });
    }

}
