/*
 * Lets a doctor set the price of the video service and manage the schedule of bookable time slots.
 * After the views are bound, a default service duration is chosen from the staff type, and
 * getTimeNet loads the product record, which fills in the duration, the price and dataBean. Each
 * onResume reloads the grouped slot list through getBookTimeListNet, which rebuilds the adapter
 * and attaches the delete and add callbacks. The price dialog checks the input before
 * commitVideNet saves it, and a successful save loads the product record again. Leaving with the
 * on-screen back button or the hardware back key first checks that a price and at least one slot
 * exist, and shows a reminder dialog if either is missing.
 */
package com.brameria.hhylyh.main.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Selection;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.adapter.VideoRootTimeAdapter;
import com.brameria.hhylyh.main.bean.AppointmentTimeBean;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.main.bean.VideoTimeBean;
import com.brameria.hhylyh.main.bean.VideoTimeListBean;
import com.brameria.hhylyh.util.NoDoubleClickUtils2;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.RclDividerItemDecoration;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 视频服务排班及价格设置
 */

public class AppointmentVideoServiceSet extends BaseActivity {
    /**
     * Back button in the title bar; its click goes through the price and schedule check in
     * onClickEvent before the screen is finished.
     */
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rl_video_set)
    public RelativeLayout rl_video_set;
    @BindView(R.id.rl_video_time)
    public RelativeLayout rl_video_time;
    @BindView(R.id.bt_commit)
    public Button bt_commit;
    /**
     * Shows the saved price with trailing zeros and any trailing decimal point removed by
     * rvZeroAndDot; it is written only when the server returns a non-zero price.
     */
    @BindView(R.id.et_video_money)
    public TextView et_video_money;
    @BindView(R.id.tv_video_time)
    public TextView tv_video_time;
    @BindView(R.id.tv_add_time)
    public TextView tv_add_time;
    @BindView(R.id.tv_circulate)
    public TextView tv_circulate;
    /**
     * Shown in place of the list and the add button whenever the reloaded schedule list is empty.
     */
    @BindView(R.id.ll_empyt)
    public LinearLayout ll_empyt;
    @BindView(R.id.lv_listview)
    public RecyclerView recycler_view_list;
    /**
     * Duration in minutes as text, for example "30"; it starts from the staff-type default and is
     * replaced by the server's serviceTime when that is present and not "0".
     */
    private String time;//服务时间
    /**
     * Stays unset until getTimeNet receives a price other than null or "0.0"; both back checks
     * treat an unset value as "no price" and show the reminder dialog.
     */
    private String servicePrice;//费用
    private Dialog dialog_price; //价格设置
    /**
     * First entry of the product info response; commitVideNet reads serviceTime and productId from
     * it, so a save depends on getTimeNet having succeeded first.
     */
    private AppointmentTimeBean.DataBean dataBean; //服务信息
    private ArrayList<VideoTimeBean.DataBean> list = new ArrayList<>();
    /**
     * Each element is one date group whose bookTimeList holds its slots; the adapter is given this
     * same instance, and every reload clears and refills it in place.
     */
    private ArrayList<VideoTimeListBean.DataBean> mListTime = new ArrayList<>(); //排班时间列表
    private VideoRootTimeAdapter videoTimeAdapter;
    /**
     * Created on first use by showBackDialog and then reused by both back paths.
     */
    private Dialog dialog_back; //返回弹框
    /**
     * Read in initView; the value "1008" selects a 50-minute default duration and every other
     * value selects 30 minutes.
     */
    private String stafftype; //医生类型
    /**
     * Cleared when a price save starts. The empty-price, response, error and exception paths set it again.
     */
    private boolean isOnClick = true; //保存价格是否可以点击 默认true

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_video_appointment);
    }

    /**
     * Clicks on tv_add_time are routed to onClickEvent, which opens the add-slot screen.
     */
    @Override
    public void dealLogicBeforeInitView() {
        tv_add_time.setOnClickListener(this);
    }


    /**
     * Sets the title, shows the back button and routes all clickable views to onClickEvent, then
     * stores the staff type that dealLogicAfterInitView needs.
     */
    @Override
    public void initView() {
        tv_title.setText("我的排班");
        ll_left.setVisibility(View.VISIBLE);
        //set点击事件
        rl_video_set.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        tv_add_time.setOnClickListener(this);
        rl_video_time.setOnClickListener(this);
        tv_circulate.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
        //获取医生类型
        stafftype = SoftApplication.softApplication.getUserInfo().stafftype;


    }

    @Override
    public void dealLogicAfterInitView() {
        // The default duration is shown before the network call, so the label has a value even
        // when getTimeNet fails or returns no usable serviceTime. For example, stafftype "1008"
        // shows "50分钟" and sets time to "50".
        if (stafftype.equals("1008")) {
            //1008 服务时长50分钟
            tv_video_time.setText("50分钟");
            time = "50";
        } else {
            //其他 30分钟
            tv_video_time.setText("30分钟");
            time = "30";
        }
        //获取服务时长和价格
        getTimeNet();
    }



    /**
     * Reloading here means slots added in AddVideoServiceTimeActivity appear on return. Passing
     * false shows the progress dialog and suppresses the deletion toast.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取数据
        getBookTimeListNet(false);
    }

    //点击事件
    @Override
    public void onClickEvent(View v) {
        // Dispatches the clicks registered in initView and dealLogicBeforeInitView by view id.
        switch (v.getId()) {
            case R.id.bt_commit:
                //添加排班
                startActivity(new Intent(AppointmentVideoServiceSet.this, AddVideoServiceTimeActivity.class));
                break;
            // The price check runs first and the schedule check second, and each one returns early
            // so the screen stays open. isDoubleClick only stops a repeated show of the reminder;
            // it does not skip the check. The screen finishes only when a price is set and
            // mListTime has at least one group.
            case R.id.ll_left:
                if (!StringUtil.isNotNull(servicePrice)) {
                    //没有设置价格
                    if (!NoDoubleClickUtils2.isDoubleClick()) {
                        if (dialog_back == null) {
                            showBackDialog();
                        }
                        dialog_back.show();
                    }
                    return;
                }
                if (mListTime.size() == 0) {
                    //没有设置时间
                    if (!NoDoubleClickUtils2.isDoubleClick()) {
                        if (dialog_back == null) {
                            showBackDialog();
                        }
                        dialog_back.show();
                    }
                    return;
                }
                finish();
                break;
            // The price dialog is built once and then reused, so the prefill from servicePrice
            // happens only when it is first created; later openings show whatever text the
            // EditText last held.
            case R.id.rl_video_set:
                //点击显示服务价格框
                if (!NoDoubleClickUtils2.isDoubleClick()) {
                    if (dialog_price == null) {
                        showSetPriceDialog();
                    }
                    dialog_price.show();
                }
                break;
            //添加排班时间
            case R.id.tv_add_time:
                startActivity(new Intent(AppointmentVideoServiceSet.this, AddVideoServiceTimeActivity.class));
                break;
            // Opens CirculateActivity; no result is read back here.
            case R.id.tv_circulate:
                startActivity(new Intent(AppointmentVideoServiceSet.this, CirculateActivity.class));
                break;
        }
    }

    //获取视频服务时长和价格
    private void getTimeNet() {
        // Posts the account id, staff id and staff type and parses the reply into
        // AppointmentTimeBean; only code 0 updates the screen, and any other code shows the server
        // message as a toast.
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/queryProductInfo";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    if (response != null) {
                        if (response.getExtra() != null) {
                            String jsonBrand = (String) response.getExtra();
                            AppointmentTimeBean bean = GsonUtil.getGsonInfo().fromJson(jsonBrand, AppointmentTimeBean.class);
                            if (bean.code == 0) {
                                if (bean.data != null) {
                                    List<AppointmentTimeBean.DataBean> list = bean.data;
                                    // Only the first product entry is used. An empty or null data
                                    // list leaves dataBean, time and servicePrice as they were.
                                    if (list.size() > 0) {
                                        dataBean = list.get(0);
                                        // An empty serviceTime or "0" falls back to the same
                                        // staff-type default used at startup. For example, "45"
                                        // shows "45分钟" and sets time to "45".
                                        if (StringUtil.isNotNull(dataBean.serviceTime) && !dataBean.serviceTime.equals("0")) {
                                            tv_video_time.setText(bean.data.get(0).serviceTime + "分钟");
                                            time = bean.data.get(0).serviceTime;
                                        } else {
                                            //服务人员时间
                                            if (stafftype.equals("1008")) {
                                                //1008 服务时长50分钟
                                                tv_video_time.setText("50分钟");
                                                time = "50";
                                            } else {
                                                //其他 30分钟
                                                tv_video_time.setText("30分钟");
                                                time = "30";
                                            }
                                        }
                                        //价格
                                        if (bean.data.get(0).servicePrice != null && !bean.data.get(0).servicePrice.equals("0.0")) {
                                            //价格
                                            servicePrice = bean.data.get(0).servicePrice;
                                            et_video_money.setText(rvZeroAndDot(servicePrice));
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.showToast(AppointmentVideoServiceSet.this, bean.message);
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    // On a network error only a toast appears; the defaults set at startup remain
                    // on screen.
                    Toast.makeText(AppointmentVideoServiceSet.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取视频问诊排班所有时间列表
    private void getBookTimeListNet(final boolean afterDelete) {
        // Loads every schedule group for this doctor. afterDelete decides whether the progress
        // dialog is shown here and whether the deletion toast appears on success.
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/queryMyBookTime";
        // afterDelete is true only for the reload after a delete. The delete has already shown the progress
        // dialog, so it is not shown again, and the toast further down confirms the deletion.
        if (!afterDelete) {
            showProgressDialog();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    if (response != null) {
                        if (response.getExtra() != null) {
                            dismissProgressDialog();
                            String jsonBrand = (String) response.getExtra();
                            final VideoTimeListBean mBean = GsonUtil.getGsonInfo().fromJson(jsonBrand, VideoTimeListBean.class);
                            if (mBean.code == 0) {
                                // The layout manager is set again on every reload. The divider is
                                // added only when the view has no decoration yet, so repeated
                                // reloads do not stack dividers.
                                recycler_view_list.setLayoutManager(new LinearLayoutManager(AppointmentVideoServiceSet.this, LinearLayoutManager.VERTICAL, false));
                                if (recycler_view_list.getItemDecorationCount() == 0) {
                                    recycler_view_list.addItemDecoration(new RclDividerItemDecoration(AppointmentVideoServiceSet.this));
                                }
                                // The list is cleared and refilled in place rather than replaced.
                                // A null data array leaves it empty, which selects the empty-state
                                // branch below.
                                mListTime.clear();
                                if (mBean.data != null) {
                                    mListTime.addAll(mBean.data);
                                }
                                // A new adapter is created on every reload, so both callbacks
                                // below have to be attached again each time.
                                videoTimeAdapter = new VideoRootTimeAdapter(AppointmentVideoServiceSet.this, mListTime);
                                recycler_view_list.setAdapter(videoTimeAdapter);
                                // The list and the bottom add button are shown together when at
                                // least one group exists; otherwise only the empty view is shown.
                                if (mListTime.size() > 0) {
                                    recycler_view_list.setVisibility(View.VISIBLE);
                                    bt_commit.setVisibility(View.VISIBLE);
                                    ll_empyt.setVisibility(View.GONE);
                                } else {
                                    recycler_view_list.setVisibility(View.GONE);
                                    ll_empyt.setVisibility(View.VISIBLE);
                                    bt_commit.setVisibility(View.GONE);
                                }
                                //点击删除按钮
                                videoTimeAdapter.setOnLongClickDeleteLister(new VideoRootTimeAdapter.OnLongClickDeleteLister() {
                                    @Override
                                    public void onDeleteClick(View v, final int groupPosition, final int childPosition) {
                                        //删除循环排班或者删除日期排班
                                        showDialog(groupPosition, childPosition);
                                    }
                                });
                                //点击添加时间按钮
                                videoTimeAdapter.setOnAddClickListener(new VideoRootTimeAdapter.OnAddClickLister() {
                                    @Override
                                    public void OnAddClickLister(View v, int groupPosition) {
                                        Intent intent = new Intent(AppointmentVideoServiceSet.this, AddVideoServiceTimeActivity.class);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("time", mBean.data.get(groupPosition).scheduleDate);
                                        intent.putExtra("week", mBean.data.get(groupPosition).whichDay);
                                        startActivity(intent);
                                    }
                                });
                                if (afterDelete) {
                                    ToastUtil.showToast(AppointmentVideoServiceSet.this, "删除成功");
                                }
                            } else {
                                ToastUtil.showToast(AppointmentVideoServiceSet.this, mBean.message);
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    // The progress dialog is dismissed on a network error as well, including the
                    // one left open by a delete.
                    dismissProgressDialog();
                    Toast.makeText(AppointmentVideoServiceSet.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存视频问诊价格
    private void commitVideNet(final String price) {
        // Saves a new price for the current product. isOnClick was cleared by the caller, and
        // every exit path below sets it back to true so a later save can run.
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/updateBatch";
        try {
            // An empty price returns before any dialog or request, after setting isOnClick back so
            // that the user can try again.
            if (!StringUtil.isNotNull(price)) {
                ToastUtil.showToast(AppointmentVideoServiceSet.this, "请填写视频服务价格");
                isOnClick = true;
                return;
            }
            showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            // The duration is taken from dataBean as the server sent it, not from the time field.
            // productId goes through Integer.valueOf, so text that does not parse as a number
            // throws into the catch below, which restores isOnClick and hides the progress dialog.
            jsonObject.put("serviceTime", dataBean.serviceTime);
            jsonObject.put("servicePrice", price);
            jsonObject.put("productId", Integer.valueOf(dataBean.productId));
            jsonObject.put("serverId", "1003");
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    if (response != null) {
                        if (response.getExtra() != null) {
                            isOnClick = true;
                            dismissProgressDialog();
                            String jsonBrand = (String) response.getExtra();
                            CommonBean bean = GsonUtil.getGsonInfo().fromJson(jsonBrand, CommonBean.class);
                            if (bean.code == 0) {
                                // On success the product info is fetched again, so servicePrice
                                // and the label come from the server rather than from the typed
                                // value. The value true is then posted to EventBus under the tag
                                // "start".
                                getTimeNet();
                                ToastUtil.showToast(AppointmentVideoServiceSet.this, "保存成功");
                                EventBus.getDefault().post(true, "start");
                            } else {
                                ToastUtil.showToast(AppointmentVideoServiceSet.this, bean.message);
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    isOnClick = true;
                    dismissProgressDialog();
                    Toast.makeText(AppointmentVideoServiceSet.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            isOnClick = true;
            dismissProgressDialog();
        }
    }


    /**
     * Builds a new confirmation dialog on every call. A slot with isFixed 1 repeats every week, so
     * it gets a second line warning that the same weekly period will be removed; any other value
     * is a single dated slot.
     */
    private void showDialog(final int position, final int childPosition) {
        int isFixed = mListTime.get(position).bookTimeList.get(childPosition).isFixed;//1为循环排班，否则为日期排班
        final Dialog dialog = new Dialog(AppointmentVideoServiceSet.this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.common_two_dialog);
        if (isFixed == 1) {
            ((TextView) dialog.findViewById(R.id.tv_message1)).setText("确认删除当前循环排班？");
            TextView tv_message2 = ((TextView) dialog.findViewById(R.id.tv_message2));
            tv_message2.setVisibility(View.VISIBLE);
            tv_message2.setText("每周同一时间段的排班将删除");
        } else {
            ((TextView) dialog.findViewById(R.id.tv_message1)).setText("您确定要删除当前时间段吗？");
        }
        TextView tv_cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The delete request starts before the dialog closes. Its result arrives later through
        // deleteSchedule's listener.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            //点击删除按钮
            public void onClick(View view) {
                deleteSchedule(position, childPosition);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //删除mListTime中position对应日期下的排班时间段
    private void deleteSchedule(final int position, int childPosition) {
        Log.i("VideoServiceSet", "========子position========" + position);
        showProgressDialog();
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/delete";
        try {
            List<VideoTimeListBean.DataBean.BookTimeListBean> bookTimeListBeans = mListTime.get(position).bookTimeList;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("id", bookTimeListBeans.get(childPosition).id);
            if (bookTimeListBeans.get(childPosition).isFixed == 1) {
                jsonObject.put("isFixed", "1");
            } else {
                jsonObject.put("isFixed", "2");
            }
            jsonObject.put("startTime", bookTimeListBeans.get(childPosition).startTime);
            jsonObject.put("endTime", bookTimeListBeans.get(childPosition).endTime);
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    if (response != null) {
                        if (response.getExtra() != null) {
                            String jsonBrand = (String) response.getExtra();
                            CommonBean bean = GsonUtil.getGsonInfo().fromJson(jsonBrand, CommonBean.class);
                            if (bean.code == 0) {
                                // On success the list reloads with afterDelete set to true. That keeps the
                                // progress dialog already on screen and shows the deletion toast.
                                getBookTimeListNet(true);
                            } else {
                                // On a failed delete the list is not reloaded, so the dialog is
                                // dismissed here and the server message is shown.
                                dismissProgressDialog();
                                ToastUtil.showToast(AppointmentVideoServiceSet.this, bean.message);
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    dismissProgressDialog();
                    Toast.makeText(AppointmentVideoServiceSet.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //用于设置视频服务价格dialog
    private void showSetPriceDialog() {
        //点击外部不取消dialog
        dialog_price = new Dialog(this, R.style.Theme_dialog);
        dialog_price.setCanceledOnTouchOutside(false);
        dialog_price.setContentView(R.layout.set_price_dialog);
        final EditText tv_input = (EditText) dialog_price.findViewById(R.id.et_input_price);
        // Prefills the input with the cleaned price and moves the cursor to the end; without a
        // saved price the field starts empty.
        if (StringUtil.isNotNull(servicePrice)) {
            tv_input.setText(rvZeroAndDot(servicePrice));
            Selection.setSelection(tv_input.getText(), tv_input.getText().toString().length());
        }
        TextView tv_cancle = (TextView) dialog_price.findViewById(R.id.tv_cancle);
        TextView tv_ok = (TextView) dialog_price.findViewById(R.id.tv_ok);

        TextView tv_title = (TextView) dialog_price.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog_price.findViewById(R.id.tv_content);
        tv_title.setText("设置视频服务价格");
        // The suggested 50 to 300 range is only a hint; the check below accepts any whole number
        // from 1 to 9999.
        tv_content.setText("建议价格：50~300元");
        //取消
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard so it does not stay open after the dialog closes.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog_price.dismiss();
            }
        });
        //确定
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The input must be a whole number because Long.parseLong throws on values
                    // such as "99.5" or any non-digit text, and the catch shows the same toast as
                    // the range check. For example, "300" passes, while "0" and "10000" are
                    // rejected and the dialog stays open.
                    String value = tv_input.getText().toString();
                    if (StringUtil.isNull(value)) {
                        ToastUtil.showToast(AppointmentVideoServiceSet.this, "价格不能为空");
                        return;
                    }
                    long pri = Long.parseLong(value);
                    if (pri <= 0 || pri > 9999) {
                        ToastUtil.showToast(AppointmentVideoServiceSet.this, "请输入合理的价格");
                        return;
                    }
                    // The commit runs only if this is not a double click and no save is in flight.
                    // When either guard blocks it, execution still reaches the dismiss below
                    // without sending anything.
                    if (!NoDoubleClickUtils2.isDoubleClick() && isOnClick) {
                        isOnClick = false;
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        commitVideNet(value);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(AppointmentVideoServiceSet.this, "请输入合理的价格");
                    return;
                }
                // Reached only after the input is valid; every validation failure returned earlier
                // so the user can correct the value.
                dialog_price.dismiss();

            }
        });
        // Cancelling with the back key also hides the soft keyboard, matching the cancel button.
        dialog_price.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    //没有设置价格和没有设置时间的情况下 返回dialog
    private void showBackDialog() {
        // Reminder shown when the price or the schedule is missing; it ignores touches outside.
        // "下次再说" dismisses it and finishes the activity, while "立即设置" only dismisses it and leaves
        // the user on this screen.
        dialog_back = new Dialog(this, R.style.Theme_dialog);
        dialog_back.setCanceledOnTouchOutside(false);
        dialog_back.setContentView(R.layout.common_two_dialog);
        ((TextView) dialog_back.findViewById(R.id.tv_message1)).setText("视频服务价格或近14天内没有排班。患者不能预约到您的视频服务，请设置。");
        TextView tv_cancle = ((TextView) dialog_back.findViewById(R.id.tv_cancle));
        tv_cancle.setText("下次再说");

        TextView tv_ok = ((TextView) dialog_back.findViewById(R.id.tv_ok));
        tv_ok.setText("立即设置");
        //下次再说
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_back.dismiss();
                finish();
            }
        });
        //立即设置
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_back.dismiss();
            }
        });
    }

    //去掉小数末尾多余的0和小数点
    public String rvZeroAndDot(String s) {
        if (s.isEmpty()) {
            return null;
        }
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    //监听Android返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !NoDoubleClickUtils2.isDoubleClick()) {
            if (!StringUtil.isNotNull(servicePrice)) {
                //没有设置价格
                if (dialog_back == null) {
                    showBackDialog();
                }
                dialog_back.show();
                return true;
            }
            if (mListTime.size() == 0) {
                //没有设置时间
                if (dialog_back == null) {
                    showBackDialog();
                }
                dialog_back.show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
