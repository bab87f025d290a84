/*
 * Adds one video-consultation schedule slot. The user either picks a single date and a time slot,
 * or turns on weekly repetition and picks weekdays in a bottom dialog; the choice is then posted
 * as JSON to the create endpoint, and the screen closes on a zero result code. Picker callbacks
 * and the dialog write shared fields (data_time, startTime, endTime, mlist_check, isFixed), and
 * commitNet reads them at submit time. The switch, the weekly row and the dialog's dismiss
 * listener all move the screen between the two modes and keep isFixed, labels and row visibility
 * in step. Further helpers query an existing schedule, delete one, and derive an hour option from
 * the date label.
 */
package com.brameria.hhylyh.main.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brameria.hhylyh.util.DateUtil;
import com.google.common.base.Joiner;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.adapter.SpacesItemDecoration;
import com.brameria.hhylyh.main.adapter.WeekAdapter;
import com.brameria.hhylyh.main.bean.CheckBoxBean;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.main.bean.QueryTimeBean;
import com.brameria.hhylyh.util.NoDoubleClickUtils2;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.utils.DateUtils;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.SortUtils;
import com.brameria.hhylyh.util.StringUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AddVideoServiceTimeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.ll_left)
    public LinearLayout ll_left;

    @BindView(R.id.sw_video_service)
    public Switch sw_video_service;

    @BindView(R.id.rl_begin_time)
    public RelativeLayout rl_begin_time;

    @BindView(R.id.rl_service_time)
    public RelativeLayout rl_service_time;

    @BindView(R.id.rl_xu_p)
    public RelativeLayout rl_xu_p;

    @BindView(R.id.iv_jt)
    public ImageView iv_jt;

    @BindView(R.id.tv_week)
    public TextView tv_week;

    @BindView(R.id.tv_begin_time)
    public TextView tv_begin_time;

    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;

    @BindView(R.id.bt_commit)
    public Button bt_commit;

    @BindView(R.id.tv_text_count)
    public TextView tv_text_count;

    @BindView(R.id.ll_week_root)
    public RelativeLayout ll_week_root;

    /**
     * Created by weekDialog on first use and reused afterwards; every path that shows it checks
     * for null first.
     */
    private Dialog week_dialog;
    /**
     * The seven unchecked weekday rows rebuilt by setData; handed to the adapter whenever weekly
     * mode is switched on, so the dialog starts with nothing ticked.
     */
    private ArrayList<CheckBoxBean> checkBoxBeans = new ArrayList<>();
    /**
     * Deep copy of the rows as they stood at the last confirm; reopening through the weekday row
     * restores from a further copy, so edits in a cancelled dialog leave this snapshot unchanged.
     */
    private ArrayList<CheckBoxBean> checkBoxBeans2 = new ArrayList<>();
    private WeekAdapter weekAdapter;
    /**
     * Set on confirm to the adapter's own selection list, by assignment rather than copy; stays
     * null until the first confirm, which commitNet treats as no selection.
     */
    private List<String> mlist_check;
    private List<String> timeUnitWeekList;
    /**
     * Date for a one-off slot, filled by the date picker, by the intent when type is "1", or by
     * the query response.
     */
    private String data_time;
    /**
     * When the intent's type extra is "1", initView fixes the date from the time and week extras
     * and hides the weekly option.
     */
    private String type;
    private String time;
    private String week;
    /**
     * Weekday numbers "1" to "7" built from the Chinese weekday labels and sent as
     * timeUnitWeekList.
     */
    private ArrayList<String> list= new ArrayList<>();
    /**
     * Filled from the time picker, or from the query response, as trimmed "HH:mm" strings.
     */
    private String startTime;
    private String endTime;
    /**
     * Filled only by getQuaryNet; deleteSchedule reads its fields without a null check, so the
     * query must have succeeded first.
     */
    private QueryTimeBean.DataBean dataQueryBean;
    /**
     * While true, any dismissal of the weekday dialog reverts to single-date mode. Confirm sets it
     * false just before dismissing, so the weekly choice survives. It stays false until weekly
     * mode is switched off, so cancelling a later reopen keeps the earlier selection.
     */
    private boolean isClose = true;
    /**
     * "1" marks a weekly schedule and "2" a single date; it is sent as isFixed and kept in step
     * with the switch.
     */
    private String isFixed = "2";
    /**
     * Blocks repeat weekly submits. It is cleared before the request and set back on a validation
     * failure, an error, or a response that carries an extra.
     */
    private boolean isOnClick = true;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.add_video_times);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Reads the extras before initView uses them; a missing extra leaves the field null, which
        // the StringUtil check in initView tolerates.
        type = getIntent().getStringExtra("type");
        time = getIntent().getStringExtra("time");
        week = getIntent().getStringExtra("week");
    }

    @Override
    public void initView() {
        tv_title.setText("新增排班");
        ll_left.setVisibility(View.VISIBLE);
        ll_left.setOnClickListener(this);
        rl_begin_time.setOnClickListener(this);
        rl_service_time.setOnClickListener(this);
        rl_xu_p.setOnClickListener(this);
        ll_week_root.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
        sw_video_service.setOnCheckedChangeListener(this);
        // In this mode the date row stops listening and the arrow and weekly row are hidden.
        // data_time comes from the time extra, so the submit's date check passes without the
        // picker. The label joins time and week with no separator.
        if(StringUtil.isNotNull(type) && type.equals("1")){
            rl_begin_time.setOnClickListener(null);
            rl_xu_p.setVisibility(View.GONE);
            iv_jt.setVisibility(View.INVISIBLE);
            tv_begin_time.setText(time + "" +week);
            data_time = time;
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_begin_time://接诊日期
                setServiceData();
                break;
            case R.id.rl_service_time://接诊时间
                setServiceTime();
                break;
            case R.id.bt_commit:
                // NoDoubleClickUtils2 filters quick repeat taps before any validation runs.
                if (NoDoubleClickUtils2.isDoubleClick()) {
                    return;
                } else {
                    // The switch picks the mode. On means weekly: only the time slot is checked
                    // here, and weekday selection is checked in commitNet. Off needs both a date
                    // and a time slot.
                    boolean checked = sw_video_service.isChecked();
                    if(checked){
                        if(StringUtil.isEmpty(startTime)){
                            ToastUtil.showToast(this,"请选择接诊时间");
                            return;
                        }
                        //提交循环排班
                        if(isOnClick) {
                            isOnClick = false;
                            commitNet(startTime, endTime, checked, null);
                        }
                    }else{
                        if(StringUtil.isEmpty(data_time)){
                            ToastUtil.showToast(this,"请选择接诊日期");
                            return;
                        }
                        if(StringUtil.isEmpty(startTime)){
                            ToastUtil.showToast(this,"请选择接诊时间");
                            return;
                        }
                        //提交指定日期排班
                        commitNet(startTime,endTime,checked,data_time);
                    }
                }
                break;
            case R.id.rl_xu_p://周
                // Tapping the weekly row flips the switch from code, so it repeats the work of
                // onCheckedChanged itself; that listener ignores changes the user did not press.
                boolean checked = sw_video_service.isChecked();
                if(checked){
                    isClose = true;
                    tv_week.setText("");
                    ll_week_root.setVisibility(View.GONE);
                    tv_text_count.setText("开启后，按照周自动生成排班");
                    sw_video_service.setChecked(false);
                    rl_begin_time.setVisibility(View.VISIBLE);
                    isFixed = "2";
                    if (week_dialog != null) {
                        week_dialog.dismiss();
                    }
                }else{
                    tv_text_count.setText("已开启，每周同一时间自动生成排班");
                    sw_video_service.setChecked(true);
                    rl_begin_time.setVisibility(View.GONE);
                    isFixed = "1";
                    // Rebuilds the seven unchecked rows before they reach the adapter, so turning
                    // weekly mode on starts with no weekday selected.
                    setData(null);
                    if (week_dialog == null) { //第一次显示对话框
                        // weekDialog assigns week_dialog, so it must run before the show call
                        // below.
                        weekDialog();
                    } else {
                        // Clearing the adapter's selection also empties mlist_check when that
                        // field still shares the same list from an earlier confirm.
                        weekAdapter.mlist_check.clear();
                        weekAdapter.setNewData(checkBoxBeans);
                    }
                    week_dialog.show();
                }
                break;
            case R.id.ll_week_root:
                if (week_dialog == null) { //第一次显示对话框
                    weekDialog();
                } else { //恢复上次确认的选择
                    try {
                        // The adapter gets a copy, so ticking boxes and then cancelling does not
                        // alter the confirmed snapshot. If copying throws, the dialog shows
                        // whatever rows the adapter already holds.
                        List<CheckBoxBean> list = CommonUtil.deepCopy(checkBoxBeans2);
                        weekAdapter.mlist_check.clear();
                        weekAdapter.setNewData(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                week_dialog.show();
                break;
        }
    }

    /**
     * Builds the create request from the arguments plus the shared isFixed, mlist_check and list
     * fields. The parameters shadow the fields of the same names. In weekly mode a null or empty
     * selection aborts with a toast and re-enables submit.
     */
    private void commitNet(String startTime,String endTime,boolean checked,String data_time) {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/create";
        //判断是否添加的循环排班
        if (checked) {
            if(mlist_check == null){
                isOnClick = true;
                ToastUtil.showToast(this,"请选择循环排班");
                return;
            }
            if(mlist_check.size()<=0){
                isOnClick = true;
                ToastUtil.showToast(this,"请选择循环排班");
                return;
            }
            list.clear();
            // Each Chinese weekday label becomes its number; for example, a confirmed selection of
            // 周一 and 周三 gives ["1","3"]. Any other string is skipped without error.
            for (int i =0;i<mlist_check.size();i++){
                String s = mlist_check.get(i);
                if (s.equals("周一")){
                    list.add("1");
                }else if (s.equals("周二")){
                    list.add("2");
                }else if (s.equals("周三")){
                    list.add("3");
                }else if (s.equals("周四")){
                    list.add("4");
                }else if (s.equals("周五")){
                    list.add("5");
                }else if (s.equals("周六")){
                    list.add("6");
                }else if (s.equals("周日")){
                    list.add("7");
                }
            }
        }
        try {
            // The progress dialog opens before the request and is closed only inside the
            // callbacks.
            showProgressDialog("加载中...");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId",SoftApplication.softApplication.getUserInfo().accountid);//用户id
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);//医生id
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);//医生类型
            jsonObject.put("bookedTimeStatus", "1");//预约时间段启用停用
            jsonObject.put("startTime", startTime);//开始时间
            jsonObject.put("endTime", endTime);//结束时间
            jsonObject.put("isFixed",isFixed);//指定是否为循环排班
            jsonObject.put("isBooked","2");//是否只有已预约的接诊时段才显示在患者端标识
            if (checked) {
                // A weekly slot sends the weekday numbers; a one-off slot instead sends one
                // timeUnitDay string.
                jsonObject.put("timeUnitWeekList", list);
            } else {
                // For example, the date, a space, then "08:00-08:50" with no spaces around the
                // dash, because the time picker stored trimmed start and end values.
                jsonObject.put("timeUnitDay",data_time + " " +startTime + "-" +endTime);
            }
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    // A response without an extra leaves the progress dialog showing and isOnClick
                    // false.
                    if(response != null && response.getExtra() != null) {
                        isOnClick = true;
                        dismissProgressDialog();
                        String jason = (String) response.getExtra();
                        CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(jason, CommonBean.class);
                        // A zero code means success and closes the screen. Any other code shows
                        // the server's message and keeps the input for another try.
                        if (commonBean.code == 0) {
                            ToastUtil.showToast(AddVideoServiceTimeActivity.this,"保存成功");
                            finish();
                        }else{
                            ToastUtil.showToast(AddVideoServiceTimeActivity.this,commonBean.message);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    // The error path re-enables submit and closes the progress dialog before the
                    // toast.
                    isOnClick = true;
                    dismissProgressDialog();
                    Toast.makeText(AddVideoServiceTimeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    //选择接诊日期
    private void setServiceData() {
        // The picker lists the items from DateUtils.getNextSevenData; the chosen item is shown
        // as-is and converted separately for sending.
        List<String> mOptionsItems1 = DateUtils.getNextSevenData();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String s = mOptionsItems1.get(options1);
                tv_begin_time.setText(mOptionsItems1.get(options1));
                // Each replacement swaps one character for one, so the cut length equals the
                // original length. The result is the item with 年 and 月 turned into dashes and its
                // last three characters dropped.
                data_time = s.replace("年","-").replace("月","-").substring(0,s.length()-3);
                Log.i("schedule_tag","=====接诊日期======" +data_time);
            }
        }).build();
        pvOptions.setPicker(mOptionsItems1, null, null);
        pvOptions.show();
    }
    //选择开始——结束时间
    private void setServiceTime(){
        List<String> mOptionsItems1 = new ArrayList<>();
        // Staff type "1008" gets 24 hourly slots, each ending at minute 50. Every other type gets
        // 48 half-hour slots, the last running from 23:30 to 00:00.
        if(softApplication.getUserInfo().stafftype.equals("1008")) {
            mOptionsItems1.add("00:00  -  00:50");
            mOptionsItems1.add("01:00  -  01:50");
            mOptionsItems1.add("02:00  -  02:50");
            mOptionsItems1.add("03:00  -  03:50");
            mOptionsItems1.add("04:00  -  04:50");
            mOptionsItems1.add("05:00  -  05:50");
            mOptionsItems1.add("06:00  -  06:50");
            mOptionsItems1.add("07:00  -  07:50");
            mOptionsItems1.add("08:00  -  08:50");
            mOptionsItems1.add("09:00  -  09:50");
            mOptionsItems1.add("10:00  -  10:50");
            mOptionsItems1.add("11:00  -  11:50");
            mOptionsItems1.add("12:00  -  12:50");
            mOptionsItems1.add("13:00  -  13:50");
            mOptionsItems1.add("14:00  -  14:50");
            mOptionsItems1.add("15:00  -  15:50");
            mOptionsItems1.add("16:00  -  16:50");
            mOptionsItems1.add("17:00  -  17:50");
            mOptionsItems1.add("18:00  -  18:50");
            mOptionsItems1.add("19:00  -  19:50");
            mOptionsItems1.add("20:00  -  20:50");
            mOptionsItems1.add("21:00  -  21:50");
            mOptionsItems1.add("22:00  -  22:50");
            mOptionsItems1.add("23:00  -  23:50");
        }else{
            mOptionsItems1.add("00:00  -  00:30");
            mOptionsItems1.add("00:30  -  01:00");
            mOptionsItems1.add("01:00  -  01:30");
            mOptionsItems1.add("01:30  -  02:00");
            mOptionsItems1.add("02:00  -  02:30");
            mOptionsItems1.add("02:30  -  03:00");
            mOptionsItems1.add("03:00  -  03:30");
            mOptionsItems1.add("03:30  -  04:00");
            mOptionsItems1.add("04:00  -  04:30");
            mOptionsItems1.add("04:30  -  05:00");
            mOptionsItems1.add("05:00  -  05:30");
            mOptionsItems1.add("05:30  -  06:00");
            mOptionsItems1.add("06:00  -  06:30");
            mOptionsItems1.add("06:30  -  07:00");
            mOptionsItems1.add("07:00  -  07:30");
            mOptionsItems1.add("07:30  -  08:00");
            mOptionsItems1.add("08:00  -  08:30");
            mOptionsItems1.add("08:30  -  09:00");
            mOptionsItems1.add("09:00  -  09:30");
            mOptionsItems1.add("09:30  -  10:00");
            mOptionsItems1.add("10:00  -  10:30");
            mOptionsItems1.add("10:30  -  11:00");
            mOptionsItems1.add("11:00  -  11:30");
            mOptionsItems1.add("11:30  -  12:00");
            mOptionsItems1.add("12:00  -  12:30");
            mOptionsItems1.add("12:30  -  13:00");
            mOptionsItems1.add("13:00  -  13:30");
            mOptionsItems1.add("13:30  -  14:00");
            mOptionsItems1.add("14:00  -  14:30");
            mOptionsItems1.add("14:30  -  15:00");
            mOptionsItems1.add("15:00  -  15:30");
            mOptionsItems1.add("15:30  -  16:00");
            mOptionsItems1.add("16:00  -  16:30");
            mOptionsItems1.add("16:30  -  17:00");
            mOptionsItems1.add("17:00  -  17:30");
            mOptionsItems1.add("17:30  -  18:00");
            mOptionsItems1.add("18:00  -  18:30");
            mOptionsItems1.add("18:30  -  19:00");
            mOptionsItems1.add("19:00  -  19:30");
            mOptionsItems1.add("19:30  -  20:00");
            mOptionsItems1.add("20:00  -  20:30");
            mOptionsItems1.add("20:30  -  21:00");
            mOptionsItems1.add("21:00  -  21:30");
            mOptionsItems1.add("21:30  -  22:00");
            mOptionsItems1.add("22:00  -  22:30");
            mOptionsItems1.add("22:30  -  23:00");
            mOptionsItems1.add("23:00  -  23:30");
            mOptionsItems1.add("23:30  -  00:00");
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String trim = mOptionsItems1.get(options1);
                // The label shows the whole slot text, while start and end are stored separately
                // below.
                tv_end_time.setText(trim.trim());
                String trim1 = trim.trim();
                if (StringUtil.isNotNull(trim1)) {
                    // For example, "08:00  -  08:50" splits on the dash into "08:00  " and "
                    // 08:50", trimmed to startTime "08:00" and endTime "08:50". This relies on
                    // each item holding exactly one dash.
                    String[] split = trim1.split("-");
                    startTime = split[0].trim();
                    endTime = split[1].trim();
                }
            }
        }).build();
        pvOptions.setPicker(mOptionsItems1, null, null);
        pvOptions.show();
    }

    /**
     * 当前时间对应的小时选项
     */
    private int getCurrentOptionItem1() {
        try {
            // The hour comes from the date label. If the label is empty, the current time rounds
            // to the nearest hour: 14:40 gives 15, and 23:45 gives 24 because nothing wraps.
            String currentOptionItem1 = tv_begin_time.getText().toString();
            if ("".equals(currentOptionItem1)) {
                int currentHour = DateUtil.getCurrentHour();
                int currentMinute = DateUtil.getCurrentMinute();
                if (currentMinute >= 30) {
                    currentHour += 1;
                }
                return currentHour;
            } else if (!StringUtil.isNullOrEmpty(currentOptionItem1)) {
                // Only text of exactly five characters containing a colon counts as a time;
                // "09:30" gives 9. Any other label, or a parse failure, gives 0.
                if (currentOptionItem1.length() == 5 && currentOptionItem1.contains(":")) {
                    String[] s = currentOptionItem1.split(":");
                    if (s.length == 2) {
                        return Integer.parseInt(s[0]);
                    }
                }
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

/**
 * Builds the bottom-anchored weekday dialog once and wires the adapter to checkBoxBeans. Cancel
 * just dismisses; dismissal reverts to single-date mode while isClose is true; confirm stores the
 * selection.
 */
private void weekDialog(){
    week_dialog = new Dialog(this, R.style.dialog_bottom_full);
    week_dialog.setCanceledOnTouchOutside(true);
    week_dialog.setCancelable(true);
    Window window = week_dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.bottomdialogstyle);
    View view = View.inflate(this, R.layout.dialog_choose_week, null);
    RecyclerView lv_listview = view.findViewById(R.id.lv_listview);
    window.setContentView(view);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    // Width and height are applied after setContentView, so the window spans the screen width and
    // wraps the list height.
    window.setLayout(layoutParams.width,layoutParams.height);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(OrientationHelper.VERTICAL);
    lv_listview.addItemDecoration(new SpacesItemDecoration(20));
    lv_listview.setLayoutManager(layoutManager);
    weekAdapter = new WeekAdapter(R.layout.dialog_week_item, checkBoxBeans);
    lv_listview.setAdapter(weekAdapter);
    view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            week_dialog.dismiss();
        }
    });
    // Runs on every dismissal, including a tap outside or back press, since the dialog is
    // cancelable; only the confirm button clears isClose beforehand.
    week_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if(isClose){
                sw_video_service.setChecked(false);
                rl_begin_time.setVisibility(View.VISIBLE);
                tv_text_count.setText("开启后，按照周自动生成排班");
                tv_week.setText("");
                isFixed = "2";
                ll_week_root.setVisibility(View.GONE);
                isClose = true;
            }
        }
    });
    view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Set before any check, so even a confirm rejected for an empty selection leaves
            // isClose false, and a later dismissal keeps weekly mode on.
            isClose = false;
            // list is emptied here and again in commitNet before it appends the weekday numbers
            // for the current selection.
            list.clear();
            // Shares the adapter's list object, so commitNet reads whatever that list holds at
            // submit time.
            mlist_check = weekAdapter.mlist_check;
            if(mlist_check.size()==0){
               if(mlist_check.size() ==0){
                   ToastUtil.showToast(AddVideoServiceTimeActivity.this,"请选择循环排班");
                   return;
               }
            }
            SortUtils.weekSort(mlist_check);
            String join = Joiner.on(",").join(mlist_check);
            ll_week_root.setVisibility(View.VISIBLE);
            // Seven selected days show as 每天; fewer show the labels joined with commas, for
            // example 周一,周三.
            if(mlist_check.size()==7){
                tv_week.setText("每天");
            }else {
                tv_week.setText(join);
            }
            List<CheckBoxBean> data = weekAdapter.getData();
            try {
                // The confirmed rows are deep-copied into checkBoxBeans2 so the weekday row can
                // restore them later. If copying throws, the clear is skipped and the previous
                // snapshot remains.
                List<CheckBoxBean> list = CommonUtil.deepCopy(data);
                checkBoxBeans2.clear();
                checkBoxBeans2.addAll(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            week_dialog.dismiss();
        }
    });
}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes made by a finger on the switch pass. setChecked calls from the weekly row,
        // the dismiss listener or the query leave isPressed false and return here, which keeps
        // those paths from re-entering this logic.
        boolean isCheck = buttonView.isPressed();
        if (!isCheck) {
            return;
        }

        // Turning on shows a fresh, empty weekday dialog. Turning off hides the weekday row,
        // clears its text and sets isFixed back to "2".
        if(isChecked){
            tv_text_count.setText("已开启，每周同一时间自动生成排班");
            rl_begin_time.setVisibility(View.GONE);
            isFixed = "1";
            setData(null);
            if (week_dialog == null) { //第一次显示对话框
                weekDialog();
            } else {
                weekAdapter.mlist_check.clear();
                weekAdapter.setNewData(checkBoxBeans);
            }
            week_dialog.show();
        }else{
            isClose = true;
            ll_week_root.setVisibility(View.GONE);
            tv_text_count.setText("开启后，按照周自动生成排班");
            tv_week.setText("");
            rl_begin_time.setVisibility(View.VISIBLE);
            isFixed = "2";
            if (week_dialog != null) {
              // Dismissal also runs the dismiss listener, which with isClose true repeats the same
              // single-date reset.
              week_dialog.dismiss();
            }
        }
    }

    //格式化时间
    private String getTime(Date date) {
        // The yyyy-MM-dd text uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //删除排班
    private void deleteSchedule() {
        // Posts a delete for the schedule held in dataQueryBean, with its id and its stored start
        // and end times. A schedule with a timeUnitDay is sent as single-date ("2"); otherwise it
        // is sent as weekly ("1").
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/delete";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);//用户id
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);//医生类型
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);//医生id
            jsonObject.put("id", dataQueryBean.id);//排班id
            if(StringUtil.isNotNull(dataQueryBean.timeUnitDay)){//判断是否为循环排班
                jsonObject.put("isFixed","2");
            }else{
                jsonObject.put("isFixed","1");
            }
            jsonObject.put("startTime", dataQueryBean.startTime);//排班开始时间
            jsonObject.put("endTime", dataQueryBean.endTime);//结束时间
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    if(response != null && response.getExtra() != null) {
                        String jason = (String) response.getExtra();
                        CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(jason, CommonBean.class);
                        // On success it only shows a prompt when startTime, or data_time in
                        // single-date mode, is empty; otherwise nothing further happens.
                        if (commonBean.code == 0) {
                            if (StringUtil.isEmpty(startTime)) {
                                ToastUtil.showToast(AddVideoServiceTimeActivity.this, "请选择开始时间");
                                return;
                            }
                            if (!sw_video_service.isChecked() && StringUtil.isEmpty(data_time)) {
                                ToastUtil.showToast(AddVideoServiceTimeActivity.this, "请选择日期");
                                return;
                            }
                        } else {
                            ToastUtil.showToast(AddVideoServiceTimeActivity.this,commonBean.message);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    Toast.makeText(AddVideoServiceTimeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    查询排班进行解析
     */
    private void getQuaryNet() {
        // Fetches an existing schedule with an empty parameter map and copies its fields into the
        // screen state. The progress dialog closes only when a response with an extra arrives.
        showProgressDialog();
        String serverUrl = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/findOneByIdForShow";
        try {
            HashMap<String, String> params = new HashMap<>();
            NetExecutor.getInstance().formRequest(0, serverUrl, null, params, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    if(response != null && response.getExtra() != null) {
                        dismissProgressDialog();
                        String jason = (String) response.getExtra();
                        QueryTimeBean queryTimeBean = GsonUtil.getGsonInfo().fromJson(jason, QueryTimeBean.class);
                        if (queryTimeBean.code == 0) {
                            if (queryTimeBean.data != null) {
                                dataQueryBean = queryTimeBean.data;
                                if(StringUtil.isNotNull(queryTimeBean.data.startTime)){
                                    // The start time goes into the date label and the end time
                                    // into the time label.
                                    tv_begin_time.setText(queryTimeBean.data.startTime);
                                    startTime = queryTimeBean.data.startTime;
                                }
                                if(StringUtil.isNotNull(queryTimeBean.data.endTime)){
                                    tv_end_time.setText(queryTimeBean.data.endTime);
                                    endTime = queryTimeBean.data.endTime;
                                }
                                if(queryTimeBean.data.timeUnitWeekList != null && queryTimeBean.data.timeUnitWeekList.size() >0) {
                                    // Each weekday label is appended to list as its number without
                                    // clearing list first; commitNet clears list before its own
                                    // weekly build.
                                    timeUnitWeekList = queryTimeBean.data.timeUnitWeekList;//接口解析数据
                                    for (int i =0;i<timeUnitWeekList.size();i++){
                                        if (timeUnitWeekList.get(i).equals("周一")){
                                            list.add("1");
                                        }else if (timeUnitWeekList.get(i).equals("周二")){
                                            list.add("2");
                                        }else if (timeUnitWeekList.get(i).equals("周三")){
                                            list.add("3");
                                        }else if (timeUnitWeekList.get(i).equals("周四")){
                                            list.add("4");
                                        }else if (timeUnitWeekList.get(i).equals("周五")){
                                            list.add("5");
                                        }else if (timeUnitWeekList.get(i).equals("周六")){
                                            list.add("6");
                                        }else if (timeUnitWeekList.get(i).equals("周日")){
                                            list.add("7");
                                        }
                                    }
                                    String join = Joiner.on(",").join(timeUnitWeekList);
                                    // Set from code, so onCheckedChanged returns at its isPressed
                                    // check, and the hint text and row visibility stay as they
                                    // were.
                                    sw_video_service.setChecked(true);
                                    boolean checked = sw_video_service.isChecked();
                                    isFixed = "1";
                                    Log.i("schedule_tag", "=====固定时间=======" + checked);
                                }

                               // Checked after the weekly list, so a response carrying both leaves
                               // the switch off and isFixed "2".
                               if(StringUtil.isNotNull(queryTimeBean.data.timeUnitDay)){
                                   data_time = queryTimeBean.data.timeUnitDay;
                                    sw_video_service.setChecked(false);
                                    isFixed = "2";
                                }
                            }
                        } else {
                            ToastUtil.showToast(AddVideoServiceTimeActivity.this,queryTimeBean.message);
                        }
                    }
                }
                @Override
                public void onNetError(BaseNetResponse response) {
                    Toast.makeText(AddVideoServiceTimeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills checkBoxBeans in place with Monday to Sunday, all unchecked. Clearing first keeps
     * repeat calls from stacking rows, and the same list object handed to the adapter is the one
     * refilled.
     */
    private void setData(List<String> mlist_check){
        checkBoxBeans.clear();
        CheckBoxBean bean = new CheckBoxBean();
        bean.desc = "周一";
        bean.check = false;
        checkBoxBeans.add(bean);
        CheckBoxBean bean1 = new CheckBoxBean();
        bean1.desc = "周二";
        bean1.check = false;
        checkBoxBeans.add(bean1);
        CheckBoxBean bean2 = new CheckBoxBean();
        bean2.desc = "周三";
        bean2.check = false;
        checkBoxBeans.add(bean2);
        CheckBoxBean bean3 = new CheckBoxBean();
        bean3.desc = "周四";
        bean3.check = false;
        checkBoxBeans.add(bean3);
        CheckBoxBean bean4 = new CheckBoxBean();
        bean4.desc = "周五";
        bean4.check = false;
        checkBoxBeans.add(bean4);
        CheckBoxBean bean5 = new CheckBoxBean();
        bean5.desc = "周六";
        bean5.check = false;
        checkBoxBeans.add(bean5);
        CheckBoxBean bean6 = new CheckBoxBean();
        bean6.desc = "周日";
        bean6.check = false;
        checkBoxBeans.add(bean6);
    }
}
