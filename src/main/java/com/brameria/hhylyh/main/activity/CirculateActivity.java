/*
 * Lists the logged-in staff member's recurring video-service time entries (requests sent with
 * isFixed "1") and lets them be deleted or moved to other weekdays. onResume calls getListNet,
 * which fills list, puts a fresh CirculateAdapter on the RecyclerView and attaches row listeners
 * through setBeanData. Clicking a row opens the weekday picker. Confirming it calls deleteSchedule
 * with deleteOnly false, whose success calls addNet to create the entry again with the picked
 * weekdays and the old times, and then reloads. list backs the adapter and is the source every row
 * position indexes, while mlist_check carries the picked weekday labels from the picker to addNet.
 */
package com.brameria.hhylyh.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.common.base.Joiner;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.adapter.CirculateAdapter;
import com.brameria.hhylyh.main.adapter.SpacesItemDecoration;
import com.brameria.hhylyh.main.adapter.WeekAdapter;
import com.brameria.hhylyh.main.bean.CheckBoxBean;
import com.brameria.hhylyh.main.bean.CirculateBean;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.SortUtils;
import com.brameria.hhylyh.widget.RclDividerItemDecoration;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CirculateActivity extends BaseActivity {
    /**
     * Seven weekday beans from Monday to Sunday, rebuilt by setWeek and flagged by setData; the
     * picker's WeekAdapter is built on this list instance.
     */
    private ArrayList<CheckBoxBean> checkBoxBeans = new ArrayList<>();
    /**
     * Filled with the same bean objects as checkBoxBeans, so a check flag set through one list is
     * seen through the other.
     */
    private ArrayList<CheckBoxBean> checkBoxBeansCopy = new ArrayList<>();
    /**
     * Built on the first row click only, then shown again with new data on later clicks.
     */
    private Dialog week_dialog;
    /**
     * Row index the open picker edits; set on row click and read when the picker is confirmed.
     */
    private int weekPosition;
    private Dialog editAndDeleteDialog;
    private WeekAdapter weekAdapter;
    /**
     * Weekday labels taken from WeekAdapter when the picker is confirmed; null until the first
     * confirm, and read by addNet.
     */
    private List<String> mlist_check;
    /**
     * Last parsed query response; its message is shown when a later query returns no body.
     */
    private CirculateBean mCirculateBean;
    private CirculateAdapter videoTimeAdapter;
    /**
     * Backing list handed to CirculateAdapter; delete and picker positions index into it, so it
     * must change only in step with the adapter.
     */
    private ArrayList<CirculateBean.DataBean> list = new ArrayList<>();
    /**
     * Reused buffer of day codes "1" to "7" built by addNet for the create request.
     */
    private ArrayList<String> listWeek = new ArrayList<String>();
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_add_time)
    public TextView tv_add_time;
    @BindView(R.id.ll_bottom_bt)
    public LinearLayout ll_bottom_bt;
    @BindView(R.id.ll_empyt)
    public LinearLayout ll_empyt;
    @BindView(R.id.lv_rcycleview)
    public RecyclerView lv_rcycleview;
    @BindView(R.id.bt_commit)
    public Button bt_commit;

    @Override
    public void initView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_video_circulate);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The title, back area, add link and commit button are set up here; onClickEvent below
        // switches on these same ids.
        tv_title.setText("循环排班");
        ll_left.setVisibility(View.VISIBLE);
        ll_left.setOnClickListener(this);
        tv_add_time.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
    }

    private void setWeek(){
        // Both lists are cleared first, so each call leaves exactly seven fresh unchecked beans
        // rather than appending to older ones.
        checkBoxBeans.clear();
        checkBoxBeansCopy.clear();

        CheckBoxBean bean = new CheckBoxBean();
        bean.desc = "周一";
        bean.check = false;
        checkBoxBeans.add(bean);
        checkBoxBeansCopy.add(bean);

        CheckBoxBean bean2 = new CheckBoxBean();
        bean2.desc = "周二";
        bean2.check = false;
        checkBoxBeans.add(bean2);
        checkBoxBeansCopy.add(bean2);

        CheckBoxBean bean3 = new CheckBoxBean();
        bean3.desc = "周三";
        bean3.check = false;
        checkBoxBeans.add(bean3);
        checkBoxBeansCopy.add(bean3);

        CheckBoxBean bean4 = new CheckBoxBean();
        bean4.desc = "周四";
        bean4.check = false;
        checkBoxBeans.add(bean4);
        checkBoxBeansCopy.add(bean4);

        CheckBoxBean bean5 = new CheckBoxBean();
        bean5.desc = "周五";
        bean5.check = false;
        checkBoxBeans.add(bean5);
        checkBoxBeansCopy.add(bean5);

        CheckBoxBean bean6 = new CheckBoxBean();
        bean6.desc = "周六";
        bean6.check = false;
        checkBoxBeans.add(bean6);
        checkBoxBeansCopy.add(bean6);

        CheckBoxBean bean7 = new CheckBoxBean();
        bean7.desc = "周日";
        bean7.check = false;
        checkBoxBeans.add(bean7);
        checkBoxBeansCopy.add(bean7);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload on every resume also brings in entries created in AddVideoCirculateActivity
        // once the user returns from it.
        getListNet(false);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Layout manager and divider are set once here; only the adapter is replaced on each
        // reload.
        lv_rcycleview.setLayoutManager(new LinearLayoutManager(CirculateActivity.this, RecyclerView.VERTICAL, false));
        lv_rcycleview.addItemDecoration(new RclDividerItemDecoration(CirculateActivity.this));
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            // The commit button and the add link both open the same add screen.
            case R.id.bt_commit:
            case R.id.tv_add_time:
                startActivity(new Intent(CirculateActivity.this, AddVideoCirculateActivity.class));
                break;
        }
    }

    /**
     * Resets all seven days to unchecked, then checks each bean whose desc equals any label in the
     * list. For example ["周一","周三"] checks indices 0 and 2. A null or empty list leaves every day
     * unchecked, and duplicate labels just set the same flag again.
     */
    private void setData(List<String> timeUnitWeekList, int position) {
        setWeek();
        if (timeUnitWeekList == null || timeUnitWeekList.size() <= 0) {
            return;
        }
        for (int i = 0; i < checkBoxBeans.size(); i++) {
            for (int j = 0; j < (timeUnitWeekList).size(); j++) {
                if (checkBoxBeans.get(i).desc.equals(timeUnitWeekList.get(j))) {
                    checkBoxBeans.get(i).check = true;
                }
            }
        }
    }

    /**
     * Builds the bottom-sheet picker once. Its WeekAdapter holds checkBoxBeans, which setWeek
     * refills in place, so later opens only need setNewData and a cleared selection.
     */
    private void weekDialog(int position) {
        week_dialog = new Dialog(this, R.style.dialog_bottom_full);
        week_dialog.setCanceledOnTouchOutside(true);
        week_dialog.setCancelable(true);
        Window window = week_dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        View view = View.inflate(this, R.layout.dialog_choose_week, null);
        RecyclerView null_view = view.findViewById(R.id.lv_listview);
        window.setContentView(view);
        // Applied after setContentView so the sheet spans the full width and takes the content's
        // height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        null_view.addItemDecoration(new SpacesItemDecoration(20));
        null_view.setLayoutManager(layoutManager);
        weekAdapter = new WeekAdapter(R.layout.dialog_week_item, checkBoxBeans);
        null_view.setAdapter(weekAdapter);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                week_dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming replaces the entry. It is deleted with deleteOnly = false, and on success
                // addNet() recreates it with the chosen weekdays and the old start and end times.
                mlist_check = weekAdapter.mlist_check;
                // With nothing picked, a toast is shown and the method returns before dismiss, so
                // the picker stays open.
                if (mlist_check.size() == 0) {
                    ToastUtil.showToast(CirculateActivity.this, "请选择循环排班");
                    return;
                } else if (mlist_check.size() != 7) {
                    SortUtils.weekSort(mlist_check);
                    Joiner.on(",").join(mlist_check);
                }
                // The picker closes at once, without waiting for the delete and create requests;
                // their callbacks report the result.
                deleteSchedule(weekPosition, false);
                week_dialog.dismiss();
            }
        });
    }

    /**
     * showModifiedToast only decides whether a "modified" toast follows a successful reload. onResume passes
     * false, and the create-after-delete path passes true.
     */
    private void getListNet(boolean showModifiedToast) {
        // The progress dialog is dismissed in both callbacks.
        showProgressDialog();
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/query";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("isFixed", "1");

            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(),0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    dismissProgressDialog();
                    // With no body, the message from the last successful parse (if any) is shown
                    // and the screen stays as it was.
                    if (response == null || response.getExtra() == null) {
                        if (mCirculateBean != null) {
                            ToastUtil.showToast(CirculateActivity.this, mCirculateBean.message);
                        }
                        return;
                    }
                    String body = (String) response.getExtra();
                    mCirculateBean = GsonUtil.getGsonInfo().fromJson(body, CirculateBean.class);
                    // If parsing gives null or data is null, nothing on screen changes and no
                    // toast follows, even when showModifiedToast is true.
                    if (mCirculateBean != null && mCirculateBean.data != null) {
                        dismissProgressDialog();
                        if (mCirculateBean.data.size() > 0) {
                            lv_rcycleview.setVisibility(View.VISIBLE);
                            ll_empyt.setVisibility(View.GONE);
                            ll_bottom_bt.setVisibility(View.VISIBLE);

                            list.clear();
                            list.addAll(mCirculateBean.data);
                            // Each load builds a new adapter, so setBeanData has to run again to
                            // attach the click listeners to it.
                            videoTimeAdapter = new CirculateAdapter(CirculateActivity.this, list);
                            lv_rcycleview.setAdapter(videoTimeAdapter);
                            setBeanData();
                        }else {
                            lv_rcycleview.setVisibility(View.GONE);
                            ll_empyt.setVisibility(View.VISIBLE);
                            ll_bottom_bt.setVisibility(View.GONE);
                        }
                        if (showModifiedToast) {
                            Toast.makeText(CirculateActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    dismissProgressDialog();
                    Toast.makeText(CirculateActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click opens the weekday picker, preset to that entry's current weekdays. Long click offers
     * the edit and delete menu. The row's 删除 asks the same delete confirmation as that menu.
     */
    private void setBeanData() {
        videoTimeAdapter.setOnDeleteClickListener(new CirculateAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // deleteOnly true: after confirmation the entry is only removed, not recreated.
                showDialog(position, true);
            }
        });
        videoTimeAdapter.setOnViewClickListener(new CirculateAdapter.OnVieweClickLister() {
            @Override
            public void onViewClick(View view, int position) {
                // An out-of-range position or any failure while preparing the picker is caught and
                // printed, and no picker is shown.
                try {
                    // Read from list, which the adapter shows, so positions line up after local
                    // removals too.
                    List<String> timeUnitWeekList = list.get(position).timeUnitWeekList;
                    for (int i = 0; timeUnitWeekList != null && i < timeUnitWeekList.size(); i++) {
                        Log.i("CirculateActivity", "-------点击时间-------" + timeUnitWeekList.get(i));
                    }
                    // Presets the picker from this entry's weekday labels; setData resets
                    // unchecked days first, so the previous row's choices do not carry over.
                    setData(timeUnitWeekList, position);
                    CommonUtil.deepCopy(checkBoxBeansCopy);
                    // Saved so the picker's confirm handler knows which entry to delete and
                    // recreate.
                    weekPosition = position;
                    if (week_dialog == null) {
                        weekDialog(position);
                    } else {
                        // The adapter's old selection is cleared before the reset beans are shown;
                        // mlist_check holds the same list after a confirm, so it is emptied here
                        // too.
                        weekAdapter.mlist_check.clear();
                        weekAdapter.setNewData(checkBoxBeans);
                    }
                    week_dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        videoTimeAdapter.setOnLongClickDeleteLister(new CirculateAdapter.OnLongClickDeleteLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // A new menu dialog is built on every long click. Only tv_2 leads to the delete
                // confirmation, and each click that reaches this listener then dismisses the menu
                // unless the activity is finishing.
                editAndDeleteDialog = DialogUtil.createEditAndDeleteDialog(CirculateActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_2:
                                showDialog(position, true);
                                break;
                        }
                        if (editAndDeleteDialog != null && !isFinishing()) {
                            editAndDeleteDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Confirmation before a plain delete. deleteOnly is passed through to deleteSchedule(), where true
     * means remove the entry and false means recreate it.
     */
    private void showDialog(int position, boolean deleteOnly) {
        // A new dialog is built on each call; position and deleteOnly are captured by the confirm
        // handler.
        Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.common_two_dialog);
        TextView title = dialog.findViewById(R.id.tv_message1);
        title.setText("确认删除当前循环排班？");
        TextView tv_message2 = dialog.findViewById(R.id.tv_message2);
        tv_message2.setVisibility(View.VISIBLE);
        tv_message2.setText("每周同一时间段的排班将删除");
        TextView tv_cancle = dialog.findViewById(R.id.tv_cancle);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after the request is sent; the result appears later as a
                // toast.
                deleteSchedule(position, deleteOnly);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //删除循环排班
    private void deleteSchedule(int position, boolean deleteOnly) {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/delete";
        try {
            // The entry is read before the request, so the callback recreates or removes the same
            // id and times that were sent.
            final CirculateBean.DataBean dataBean = list.get(position);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("id", dataBean.id);
            jsonObject.put("isFixed", "1");
            jsonObject.put("startTime", dataBean.startTime);
            jsonObject.put("endTime", dataBean.endTime);

            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(),0, "", null,
                    new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            // A null response or empty body ends silently, with no toast and no
                            // local change.
                            if (null == response || response.getExtra() == null) {
                                {
                                    return;
                                }
                            }
                            String body = (String) response.getExtra();
                            CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(body, CommonBean.class);
                            // Code 0 means the delete succeeded; any other code shows the server
                            // message and leaves the list as it is.
                            if (commonBean.code == 0) {
                                if (!deleteOnly) {
                                    // Recreate path: the new entry keeps the deleted one's start
                                    // and end times and uses the weekdays in mlist_check.
                                    addNet(dataBean.startTime, dataBean.endTime);
                                } else {
                                    // Removes by the position captured when the delete started;
                                    // the full redraw renumbers the remaining rows for later
                                    // clicks.
                                    list.remove(position);
                                    videoTimeAdapter.notifyDataSetChanged();
                                    // Deleting the last row switches to the empty layout, the same
                                    // as an empty query result.
                                    if (list.size() < 1) {
                                        lv_rcycleview.setVisibility(View.GONE);
                                        ll_empyt.setVisibility(View.VISIBLE);
                                        ll_bottom_bt.setVisibility(View.GONE);
                                    }
                                    Toast.makeText(CirculateActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                ToastUtil.showToast(CirculateActivity.this, commonBean.message);
                            }
                        }

                        @Override
                        public void onNetError(BaseNetResponse response) {
                            // A network error only shows a toast; nothing is removed and no reload
                            // runs.
                            Toast.makeText(CirculateActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addNet(String startTime, String endTime) {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/VideoServiceBookTime/create";
        // Null or empty mlist_check gives the toast and sends no request.
        if (mlist_check != null) {
            if (mlist_check.size() > 0) {
                // Cleared first so codes from an earlier call are not sent again.
                listWeek.clear();
                // Maps each label to its day code, e.g. ["周一","周五"] becomes ["1","5"]. A label
                // outside the seven names adds no code.
                for (int i = 0; i < mlist_check.size(); i++) {
                    String s = mlist_check.get(i);
                    if (s.equals("周一")) {
                        listWeek.add("1");
                    } else if (s.equals("周二")) {
                        listWeek.add("2");
                    } else if (s.equals("周三")) {
                        listWeek.add("3");
                    } else if (s.equals("周四")) {
                        listWeek.add("4");
                    } else if (s.equals("周五")) {
                        listWeek.add("5");
                    } else if (s.equals("周六")) {
                        listWeek.add("6");
                    } else if (s.equals("周日")) {
                        listWeek.add("7");
                    }
                }

                try {
                    showProgressDialog("加载中...");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
                    jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
                    jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
                    jsonObject.put("bookedTimeStatus", "1");
                    jsonObject.put("startTime", startTime);
                    jsonObject.put("endTime", endTime);
                    jsonObject.put("isFixed", "1");
                    jsonObject.put("isBooked", "2");
                    jsonObject.put("timeUnitWeekList", listWeek);

                    NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(),0, "", null,
                            new NetResponseListener() {
                                @Override
                                public void onNetResponse(BaseNetResponse response) {
                                    // An empty response still closes the progress dialog and
                                    // reloads, so the list shows the server's current entries
                                    // after the earlier delete.
                                    if (null == response || response.getExtra() == null) {
                                        {
                                            dismissProgressDialog();
                                            getListNet(false);
                                            return;
                                        }
                                    }
                                    dismissProgressDialog();
                                    String body = (String) response.getExtra();
                                    CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(body, CommonBean.class);
                                    // Success reloads with showModifiedToast true, so the toast
                                    // appears only once the reload has parsed data.
                                    if (commonBean.code == 0) {
                                        // Success reloads the list with showModifiedToast = true, so the
                                        // "modified" toast appears after the refreshed data.
                                        getListNet(true);
                                    } else {
                                        // On failure the server message is shown and the list
                                        // reloads without the modified toast.
                                        ToastUtil.showToast(CirculateActivity.this, commonBean.message);
                                        getListNet(false);
                                    }
                                }

                                @Override
                                public void onNetError(BaseNetResponse response) {
                                    // A network error also reloads, so the list does not go on
                                    // showing the entry that was already deleted.
                                    dismissProgressDialog();
                                    Toast.makeText(CirculateActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                                    getListNet(false);
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(CirculateActivity.this, "请选择循环排班");
            }
        } else {
            ToastUtil.showToast(CirculateActivity.this, "请选择循环排班");
        }
    }
}
