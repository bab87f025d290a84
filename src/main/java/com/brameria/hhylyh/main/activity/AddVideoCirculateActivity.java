/*
 * Screen for creating a weekly recurring video-service schedule. The user picks a date from a
 * seven-day picker and a time slot, and with the switch on, picks a set of weekdays in a bottom
 * dialog before submitting. At confirm time, the weekday labels are taken from the WeekAdapter's
 * mlist_check into mlist_check. commitNet turns them into the codes "1" to "7" in list and posts
 * them with startTime and endTime to the create endpoint; a reply with code 0 closes the screen.
 * The switch, the isClose flag and the dialog's dismiss listener work together to turn the switch
 * back off when the dialog is dismissed while isClose is still true. getQuaryNet loads an existing
 * entry by id into the same fields, and deleteSchedule builds a delete request from what it
 * loaded.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import java.util.Map;

/**
 * Implements OnCheckedChangeListener so that user toggles of the switch reach onCheckedChanged.
 * The other tappable views are registered with setOnClickListener(this) in initView, and
 * onClickEvent dispatches them by id.
 */
public class AddVideoCirculateActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.ll_left)
    public LinearLayout ll_left;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.rl_begin_time)
    public RelativeLayout rl_begin_time;

    @BindView(R.id.tv_begin_time)
    public TextView tv_begin_time;

    @BindView(R.id.rl_service_time)
    public RelativeLayout rl_service_time;

    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;

    @BindView(R.id.ll_week_root)
    public RelativeLayout ll_week_root;

    @BindView(R.id.tv_week)
    public TextView tv_week;

    @BindView(R.id.bt_commit)
    public Button bt_commit;

    @BindView(R.id.tv_text_count)
    public TextView tv_text_count;

    /**
     * The checked state of this switch is the gate bt_commit checks. It is changed by user touch
     * and also from code by rl_xu_item, the dismiss listener and getQuaryNet.
     */
    @BindView(R.id.sw_video_service)
    public Switch sw_video_service;

    /**
     * Tapping this row toggles the switch from code, which onCheckedChanged ignores, so
     * onClickEvent repeats the on and off handling for it.
     */
    @BindView(R.id.rl_xu_item)
    public RelativeLayout rl_xu_item;
    
    /**
     * Seven weekday rows, refilled in place by setData. The week dialog's adapter is created over
     * this list and handed it again whenever the switch is turned on.
     */
    private ArrayList<CheckBoxBean> checkBoxBeans = new ArrayList<>();
    /**
     * Copy of the adapter's rows taken at the last confirm. Reopening the dialog from ll_week_root
     * restores these rows rather than a fresh, unticked set.
     */
    private ArrayList<CheckBoxBean> checkBoxBeans2 = new ArrayList<>();
    private WeekAdapter weekAdapter;
    private Dialog week_dialog;
    /**
     * Holds weekday labels such as "周一". After a confirm, this is the same list object as
     * weekAdapter.mlist_check, not a copy.
     */
    private List<String> mlist_check;//选择的
    /**
     * Set by splitting the picked slot label, for example "08:00" and "08:50", or from a loaded
     * entry. A null startTime blocks submission.
     */
    private String startTime,endTime;  //开始结束时间
    /**
     * Holds the picked date with 年 and 月 turned into hyphens and its last three characters
     * dropped. commitNet does not send it.
     */
    private String data_time;
    /**
     * Parsed from the "time" intent extra; it stays 0 when that extra is missing or not a number.
     */
    private int time;
    /**
     * Filled by getQuaryNet. deleteSchedule reads its id, times and timeUnitDay, so it needs a
     * completed load first.
     */
    private QueryTimeBean.DataBean dataQueryBean;
    /**
     * Weekday codes sent as timeUnitWeekList. It is emptied by the dialog's confirm button and by
     * commitNet before it rebuilds the codes; getQuaryNet appends to it.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * "1" while the recurring switch is on and "2" while it is off. commitNet sends the literal
     * "1" rather than this field.
     */
    private String isFixed = "2";
    /**
     * Weekday labels of a loaded entry, kept exactly as received.
     */
    private List<String> timeUnitWeekList;
    /**
     * Set false just before commitNet and set back in both response callbacks, or when commitNet
     * finds no weekdays. A second create request therefore cannot start until the first has
     * answered.
     */
    private boolean isOnClick = true;//防重复点击
    
    /**
     * While true, any dismiss of the week dialog resets the switch and clears the weekday text.
     * The confirm button sets it false before dismissing, and turning the switch off sets it back
     * to true.
     */
    private boolean isClose = true;
    /**
     * Entry id from the intent; getQuaryNet sends it as the lookup key.
     */
    private String id;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.add_circulate_times);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The id read sits after the parse in the same try block. A missing or non-numeric "time"
        // extra makes parseInt throw NumberFormatException and leaves id null as well.
        try {
            time = Integer.parseInt(getIntent().getStringExtra("time"));
            id = getIntent().getStringExtra("id");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        tv_title.setText("新增排班");
        ll_left.setVisibility(View.VISIBLE);
        ll_left.setOnClickListener(this);
        
        rl_begin_time.setOnClickListener(this);
        rl_service_time.setOnClickListener(this);
        ll_week_root.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
        // The switch gets a checked-change listener instead of a click listener, so its toggles
        // bypass onClickEvent.
        sw_video_service.setOnCheckedChangeListener(this);
        rl_xu_item.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * Dispatches taps by view id to closing, the date picker, the slot picker, the week dialog,
     * submission and the switch row.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                AddVideoCirculateActivity.this.finish();
                break;
            case R.id.rl_begin_time:
                setServiceData();
                break;
            case R.id.rl_service_time:
                setServiceTime();
                break;
            case R.id.ll_week_root:
                // The dialog is built only once. Later opens reload the adapter from a copy of
                // checkBoxBeans2, so ticks left from an unconfirmed open are discarded.
                if (week_dialog == null) {
                    weekDialog();
                } else {
                    try {
                        List list = CommonUtil.deepCopy(checkBoxBeans2);
                        // After a confirm, mlist_check refers to this list object unless the
                        // adapter has replaced it, so clearing it here also empties the selection
                        // commitNet reads.
                        weekAdapter.mlist_check.clear();
                        weekAdapter.setNewData(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // week_dialog is non-null in both branches here, because weekDialog assigns it
                // before returning.
                week_dialog.show();
                break;
            case R.id.bt_commit:
                // Submission needs, in this order: no double click as judged by
                // NoDoubleClickUtils2, the switch on, a slot picked, and no request pending.
                // commitNet then checks the weekdays.
                boolean checked = sw_video_service.isChecked();
                if (!NoDoubleClickUtils2.isDoubleClick()) {
                        if (checked){
                            if (StringUtil.isEmpty(startTime)){
                                ToastUtil.showToast(this,"请选择接诊时间");
                                return;
                            }
                            if (isOnClick) {
                                isOnClick = false;
                                commitNet(startTime, endTime);
                            }
                        }else {
                            // With the switch off, no request is sent at all.
                            ToastUtil.showToast(this,"请开启循环排班");
                        }
                }
                break;
            case R.id.rl_xu_item:
                // onCheckedChanged returns early unless the switch itself is pressed, so each
                // branch here carries out the matching listener branch on its own.
                if (sw_video_service.isChecked()){
                    sw_video_service.setChecked(false);
                    isClose = true;
                    isFixed = "2";
                    tv_week.setText("");
                    ll_week_root.setVisibility(View.GONE);
                    tv_text_count.setText("开启后，按照周自动生成排班");
                    if (week_dialog != null){
                        week_dialog.dismiss();
                    }
                }else {
                    tv_text_count.setText("已开启，每周同一时间自动生成排班");
                    sw_video_service.setChecked(true);
                    isFixed = "1";
                    // Refill the rows unticked before the adapter is created over them or handed
                    // them again, so the dialog opens with no day ticked.
                    setData(null);
                    if (week_dialog == null) {
                        weekDialog();
                    } else {
                        weekAdapter.mlist_check.clear();
                        weekAdapter.setNewData(checkBoxBeans);
                    }
                    //设置完数据之后显示
                    week_dialog.show();
                }
               
                break;

        }
    }

    /**
     * Converts the confirmed weekday labels to codes and posts the create request. For example,
     * mlist_check ["周三","周一"] gives list ["3","1"], in mlist_check order. With no weekday
     * confirmed, it only re-arms isOnClick and shows a toast.
     */
    private void commitNet(String beginTime, String endTime) {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/create";

        if (mlist_check != null) {
            if (mlist_check.size() > 0) {
                // Cleared first because getQuaryNet appends codes to this same list; otherwise a
                // loaded entry's days would be sent along with the new ones.
                list.clear();
                for (int i = 0; i< mlist_check.size(); i++){
                    String dayLabel = mlist_check.get(i);
                    // Labels other than the seven known ones add nothing, so list can end up
                    // shorter than mlist_check.
                    if (dayLabel.equals("周一")) {
                        list.add("1");
                    }else if (dayLabel.equals("周二")){
                        list.add("2");
                    }else if (dayLabel.equals("周三")){
                        list.add("3");
                    }else if (dayLabel.equals("周四")){
                        list.add("4");
                    }else if (dayLabel.equals("周五")){
                        list.add("5");
                    }else if (dayLabel.equals("周六")){
                        list.add("6");
                    }else if (dayLabel.equals("周日")){
                        list.add("7");
                    }
                }

                try {
                    showProgressDialog("加载中...");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
                    jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
                    jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
                    jsonObject.put("bookedTimeStatus", "1");
                    jsonObject.put("startTime", beginTime);
                    jsonObject.put("endTime", endTime);
                    // isFixed and isBooked are literal values here, not read from fields.
                    jsonObject.put("isFixed",  "1");
                    jsonObject.put("isBooked", "2");
                    jsonObject.put("timeUnitWeekList", list);
                    NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse netResponse) {
                            // Re-armed first, so the button works again whatever the reply holds.
                            isOnClick = true;
                            if (netResponse != null && netResponse.getExtra() != null) {
                                dismissProgressDialog();
                                String result = (String) netResponse.getExtra();
                                CommonBean ret = GsonUtil.getGsonInfo().fromJson(result, CommonBean.class);
                                // A code of 0 in the parsed CommonBean closes the screen. Any
                                // other code shows the server's message and leaves the form filled
                                // in.
                                if (ret.code == 0) {
                                    AddVideoCirculateActivity.this.finish();
                                }else {
                                    ToastUtil.showToast(AddVideoCirculateActivity.this, ret.message);
                                }
                            }
                        }

                        @Override
                        public void onNetError(BaseNetResponse netResponse) {
                            // The error path also re-arms the button and removes the progress
                            // dialog.
                            isOnClick = true;
                            dismissProgressDialog();
                            Toast.makeText(AddVideoCirculateActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                isOnClick = true;
                ToastUtil.showToast(this, "请选择循环排班");
            }
        }else {
            isOnClick = true;
            ToastUtil.showToast(this, "请选择循环排班");
        }

    }

    //选择日期
    private void setServiceData(){

        // Offers the dates from DateUtils.getNextSevenData in a one-column picker. The chosen text
        // is shown unchanged in tv_begin_time and converted into data_time.
        List mOptionsItems1 = DateUtils.getNextSevenData();
        OptionsPickerView pvTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String dateString = (String) mOptionsItems1.get(options1);
                String time = (String) mOptionsItems1.get(options1);
                tv_begin_time.setText(time);
                // Each replace swaps one character for one, so the length is unchanged and the
                // substring cuts exactly the last three characters of the original text.
                data_time = dateString.replace("年", "-").replace("月", "-").substring(0, dateString.length() - 3);
                Log.i("zhuds","=====接诊日期======"+data_time);

            }
        }).build();
        pvTime.setPicker(mOptionsItems1, null, null);
        pvTime.show();
    }

    //选择时间
    private void setServiceTime(){
        // The slot list depends on stafftype. "1008" gets 24 hourly slots of fifty minutes each;
        // any other value gets 48 half-hour slots covering the whole day. stafftype must be
        // non-null for the equals call.
        List<String> mOptionsItems1 = new ArrayList<>();
        if (softApplication.getUserInfo().stafftype.equals("1008")) {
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
        } else {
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
            // The last half-hour slot ends at "00:00", so its endTime is earlier in the day than
            // its startTime.
            mOptionsItems1.add("23:30  -  00:00");
        }
        OptionsPickerView pvTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // For example, "08:00  -  08:50" is trimmed and split on "-" into "08:00  " and "
                // 08:50". Trimming those gives startTime "08:00" and endTime "08:50".
                String s = mOptionsItems1.get(options1);
                tv_end_time.setText(s.trim());
                String s1 = s.trim();
                if (StringUtil.isNotNull(s1)) {
                    String[] split = s1.split("-");
                    startTime = split[0].trim();
                    endTime = split[1].trim();
                }
            }
        }).build();
        pvTime.setPicker(mOptionsItems1, null, null);
        pvTime.show();
    }

    /**
     * Returns an hour index. If tv_begin_time is empty, it rounds the current time to the nearest
     * hour: 14:29 gives 14, 14:30 gives 15, and 23:30 onward gives 24. A five-character "HH:mm"
     * text gives its hour, so "09:30" gives 9; any other text, or a parse failure, gives 0.
     */
    private int getCurrentOptionItem1() {
        try {
            String time = tv_begin_time.getText().toString();
            if ("".equals(time)) {
                int currentHour = DateUtil.getCurrentHour();
                int currentMinute = DateUtil.getCurrentMinute();
                if (currentMinute >= 30) {
                    return currentHour + 1;
                }
                return currentHour;
            }
            if (!StringUtil.isNullOrEmpty(time) && time.length() == 5 && time.contains(":")) {
                String[] strSplit = time.split(":");
                if (strSplit.length == 2) {
                    return Integer.parseInt(strSplit[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //设置周日期
    private void weekDialog() {
        // Builds the dialog and stores it in week_dialog and its adapter in weekAdapter; callers
        // show it afterwards. It sits at the bottom at full width with content height.
        week_dialog = new Dialog(this, R.style.dialog_bottom_full);
        week_dialog.setCanceledOnTouchOutside(true);
        week_dialog.setCancelable(true);
        Window window = week_dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.bottomdialogstyle);
        View view = View.inflate(this, R.layout.dialog_choose_week, null);
        RecyclerView recyclerView = view.findViewById(R.id.lv_listview);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created over checkBoxBeans itself, so setData has to run before this for
        // the rows to start unticked.
        weekAdapter = new WeekAdapter(R.layout.dialog_week_item, checkBoxBeans);
        recyclerView.setAdapter(weekAdapter);
        //取消
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                week_dialog.dismiss();
            }
        });
        // Runs on every dismiss: the cancel button, a touch outside, back, and the dismiss in the
        // confirm handler. Only isClose decides whether the switch and weekday text are reset.
        week_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isClose) {
                    // This setChecked comes from code, so onCheckedChanged returns early and
                    // isFixed keeps whatever value it had.
                    sw_video_service.setChecked(false);
                    tv_text_count.setText("开启后，按照周自动生成排班");
                    tv_week.setText("");
                    ll_week_root.setVisibility(View.GONE);
                    isClose = true;
                }
            }
        });
        //确定
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isClose false keeps the dismiss listener from undoing the switch when
                // this handler dismisses the dialog. list is emptied here and refilled by
                // commitNet.
                isClose = false;
                list.clear();
                // Copies the reference, not the contents: while the adapter keeps using that list
                // object, later ticks change mlist_check too.
                mlist_check = weekAdapter.mlist_check;
                // With nothing ticked, the toast appears and the dialog stays open.
                if (mlist_check.size() == 0) {
                    ToastUtil.showToast(AddVideoCirculateActivity.this, "请选择循环排班");
                } else {

                    SortUtils.weekSort(mlist_check);
                    String weekString = Joiner.on(",").join(mlist_check);
                    ll_week_root.setVisibility(View.VISIBLE);
                    // All seven days show as "每天" instead of the joined labels. Fewer days show
                    // comma-joined, for example "周一,周三".
                    if (mlist_check.size() == 7) {
                        tv_week.setText("每天");
                    } else {
                        tv_week.setText(weekString);
                    }
                    //获取当前checkbox数据的saver
                    List<CheckBoxBean> data = weekAdapter.getData();
                    try {
                        // The copy is made before checkBoxBeans2 is cleared, so if copying throws,
                        // the previous snapshot stays intact.
                        List list = CommonUtil.deepCopy(data);
                        checkBoxBeans2.clear();
                        checkBoxBeans2.addAll(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    week_dialog.dismiss();
                }
            }
        });
    }

    /**
     * Refills checkBoxBeans in place with Monday through Sunday, all unticked, then ticks each row
     * whose label equals an entry of timeUnitWeekList. A null or empty list ticks none, and
     * unknown labels change nothing.
     */
    private void setData(List<String> timeUnitWeekList) {
        checkBoxBeans.clear();
        CheckBoxBean beanWeek = new CheckBoxBean();
        beanWeek.desc = "周一";
        beanWeek.check = false;
        checkBoxBeans.add(beanWeek);
        CheckBoxBean beanWeek2 = new CheckBoxBean();
        beanWeek2.desc = "周二";
        beanWeek2.check = false;
        checkBoxBeans.add(beanWeek2);
        CheckBoxBean beanWeek3 = new CheckBoxBean();
        beanWeek3.desc = "周三";
        beanWeek3.check = false;
        checkBoxBeans.add(beanWeek3);
        CheckBoxBean beanWeek4 = new CheckBoxBean();
        beanWeek4.desc = "周四";
        beanWeek4.check = false;
        checkBoxBeans.add(beanWeek4);
        CheckBoxBean beanWeek5 = new CheckBoxBean();
        beanWeek5.desc = "周五";
        beanWeek5.check = false;
        checkBoxBeans.add(beanWeek5);
        CheckBoxBean beanWeek6 = new CheckBoxBean();
        beanWeek6.desc = "周六";
        beanWeek6.check = false;
        checkBoxBeans.add(beanWeek6);
        CheckBoxBean beanWeek7 = new CheckBoxBean();
        beanWeek7.desc = "周日";
        beanWeek7.check = false;
        checkBoxBeans.add(beanWeek7);

        if (timeUnitWeekList != null && timeUnitWeekList.size() > 0){
            for (int i = 0;i<checkBoxBeans.size();i++){
                for (int i2 = 0 ;i2<timeUnitWeekList.size();i2++){
                    if (checkBoxBeans.get(i).desc.equals(timeUnitWeekList.get(i2))){
                        checkBoxBeans.get(i).check = true;
                    }
                }
            }
        }
    }
    
    /**
     * Handles only presses on the switch itself; changes made with setChecked elsewhere stop at
     * the isPressed check.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) return;
        // Turning on resets the rows and opens the dialog. The switch stays on only if the dialog
        // is dismissed while isClose is false, as the confirm button arranges.
        if (isChecked){
            tv_text_count.setText("已开启，每周同一时间自动生成排班");
            isFixed = "1";
            setData(null);
            if (week_dialog == null) {
                weekDialog();
            } else {
                weekAdapter.mlist_check.clear();
                weekAdapter.setNewData(checkBoxBeans);
            }
            //设置完数据之后显示
            week_dialog.show();
        }else {
            // Turning off re-arms isClose, so the dismiss below and any later one also reset the
            // display.
            isClose = true;
            ll_week_root.setVisibility(View.GONE);
            tv_text_count.setText("开启后，按照周自动生成排班");
            tv_week.setText("");
            isFixed = "2";
            if (week_dialog != null){
                week_dialog.dismiss();
            }
        }
    }

    /**
     * Formats the date as four-digit year, two-digit month and two-digit day joined by hyphens,
     * using a new formatter on each call and the default time zone.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Posts a delete for the entry getQuaryNet loaded. If dataQueryBean is still null, the
     * NullPointerException on its id is caught by the outer catch and no request is sent.
     */
    private void deleteSchedule() {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/delete";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("id", dataQueryBean.id);
            // An entry that has a timeUnitDay is sent with isFixed "2" and one without it with
            // "1", the same rule getQuaryNet uses to set isFixed.
            if (StringUtil.isNotNull(dataQueryBean.timeUnitDay)) {
                jsonObject.put("isFixed", "2");
            } else {
                jsonObject.put("isFixed", "1");
            }
            jsonObject.put("startTime", dataQueryBean.startTime);
            jsonObject.put("endTime", dataQueryBean.endTime);
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse netResponse) {
                    if (netResponse != null && netResponse.getExtra() != null) {
                        String result = (String) netResponse.getExtra();
                        CommonBean ret = GsonUtil.getGsonInfo().fromJson(result, CommonBean.class);
                        // On code 0, the callback checks startTime, then data_time when the switch
                        // is off, and shows a toast for the first one missing. It sends no further
                        // request.
                        if (ret.code == 0) {

                            if (StringUtil.isEmpty(startTime)) {
                                ToastUtil.showToast(AddVideoCirculateActivity.this, "请选择开始时间");
                                return;
                            }
                            if (!sw_video_service.isChecked()) {
                                if (StringUtil.isEmpty(data_time)) {
                                    ToastUtil.showToast(AddVideoCirculateActivity.this, "请选择日期");
                                    return;
                                }
                            }
                        } else {
                            ToastUtil.showToast(AddVideoCirculateActivity.this, ret.message);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse netResponse) {
                    Toast.makeText(AddVideoCirculateActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //数据回显
    private void getQuaryNet() {
        // Loads one entry by id and copies its start and end times, weekday codes and date into
        // the form's fields.
        showProgressDialog();
        String urlUpload = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/findOneByIdForShow";
        try {
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            NetExecutor.getInstance().formRequest(0, urlUpload, null, params, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse netResponse) {
                    if (netResponse != null && netResponse.getExtra() != null) {
                        dismissProgressDialog();
                        String result = (String) netResponse.getExtra();
                        QueryTimeBean ret = GsonUtil.getGsonInfo().fromJson(result, QueryTimeBean.class);
                        if (ret.code == 0) {
                            if (ret.data != null) {
                                // Kept so deleteSchedule can build its request from the loaded
                                // entry.
                                dataQueryBean = ret.data;
                                if (StringUtil.isNotNull(ret.data.startTime)) {
                                    tv_begin_time.setText(ret.data.startTime);
                                    startTime = ret.data.startTime;
                                }
                                if (StringUtil.isNotNull(ret.data.endTime)) {
                                    tv_end_time.setText(ret.data.endTime);
                                    endTime = ret.data.endTime;
                                }
                                // Codes are appended to list without clearing it; commitNet clears
                                // list before building its own codes.
                                if (ret.data.timeUnitWeekList != null && ret.data.timeUnitWeekList.size() > 0) {
                                    timeUnitWeekList = ret.data.timeUnitWeekList;
                                    for (int i = 0; i < timeUnitWeekList.size(); i++) {

                                        if (timeUnitWeekList.get(i).equals("周一")) {
                                            list.add("1");
                                        } else if (timeUnitWeekList.get(i).equals("周二")) {
                                            list.add("2");
                                        } else if (timeUnitWeekList.get(i).equals("周三")) {
                                            list.add("3");
                                        } else if (timeUnitWeekList.get(i).equals("周四")) {
                                            list.add("4");
                                        } else if (timeUnitWeekList.get(i).equals("周五")) {
                                            list.add("5");
                                        } else if (timeUnitWeekList.get(i).equals("周六")) {
                                            list.add("6");
                                        } else if (timeUnitWeekList.get(i).equals("周日")) {
                                            list.add("7");
                                        }
                                    }

                                    Joiner.on(",").join(timeUnitWeekList);
                                    // This setChecked comes from code, so onCheckedChanged ignores
                                    // it and the week dialog is not opened.
                                    sw_video_service.setChecked(true);
                                    boolean checked = sw_video_service.isChecked();
                                    isFixed = "1";
                                    Log.i("zhuds", "=====固定时间=======" + checked);
                                }
                                // Checked after the weekday block, so an entry with both weekdays
                                // and a timeUnitDay ends with the switch off and isFixed "2".
                                if (StringUtil.isNotNull(ret.data.timeUnitDay)) {
                                    data_time = ret.data.timeUnitDay;
                                    sw_video_service.setChecked(false);
                                    isFixed = "2";
                                }
                            }
                        } else {
                            ToastUtil.showToast(AddVideoCirculateActivity.this, ret.message);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse netResponse) {
                    Toast.makeText(AddVideoCirculateActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
