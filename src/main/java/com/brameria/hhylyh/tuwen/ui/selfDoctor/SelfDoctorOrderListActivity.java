/*
 * Hosts the private-doctor order list as two tabs, in-progress and finished, each backed by a
 * SelfDoctorOrderListFragment that lists orders of status 1 or 2. dealLogicBeforeInitView creates
 * or recovers the two fragments, and initView sets up the title bar. dealLogicAfterInitView
 * registers for EventBus events and IM conversation changes, and onDestroy unregisters both. The
 * selected tab is kept in currentStatus, where 2 means in-progress and 3 means finished. Every
 * switch runs changeViewStatus to recolor the tab headers and changeDataByStatus to show one
 * fragment and hide the other. Order events and returning to the screen move to a tab and ask the
 * fragments to refresh.
 */
package com.brameria.hhylyh.tuwen.ui.selfDoctor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.AppUtil;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.bean.MessageEvent;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.tuwen.domain.TuwenServiceStatus;
import com.brameria.hhylyh.tuwen.ui.TuwenNonactivatedActivity;
import com.brameria.hhylyh.tuwen.ui.TuwenSettingActivity;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.utils.GsonUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 图文订单列表入口
 */

public class SelfDoctorOrderListActivity extends BaseActivity {
    private static final String TAG = SelfDoctorOrderListActivity.class.getSimpleName();
    @BindView(R.id.tv_doing)
    TextView tvDoing;
    @BindView(R.id.tv_doing_num)
    TextView tvDoingNum;
    @BindView(R.id.iv_doing_line)
    ImageView ivDoingLine;
    @BindView(R.id.rl_doing_container)
    RelativeLayout rlDoingContainer;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_done_num)
    TextView tvDoneNum;
    @BindView(R.id.iv_done_line)
    ImageView ivDoneLine;
    @BindView(R.id.rl_done_container)
    RelativeLayout rlDoneContainer;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_un_opened_container)
    LinearLayout llUnOpenedContainer;
    /**
     * Read from the launching intent; false when the extra is missing.
     */
    private boolean isOpenTuwenOn;

    /**
     * Assigned in initFragment; changeDataByStatus uses it, so tab switches must come after that
     * call.
     */
    private FragmentManager fm;

    /**
     * Starts at 1, which matches neither tab, so the first tap on either tab header goes through
     * instead of returning early as already selected.
     */
    private int currentStatus = 1; // 2=进行中 3=已完成

    private SelfDoctorOrderListFragment doingFragment;
    private SelfDoctorOrderListFragment doneFragment;

    private boolean isFromNotification;

    /**
     * Compared against "refund" in onRestart; any other value, including null, skips the refund
     * branch.
     */
    private String refreshAction;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_self_doctor_order_list);
    }

    @Override
    public void dealLogicBeforeInitView() {


        // Both extras default to false when the launching intent does not carry them.
        isOpenTuwenOn = getIntent().getBooleanExtra("is_open_tuwen_service_on", false);
        isFromNotification = getIntent().getBooleanExtra("is_from_notification", false);

        initFragment();
    }

    /**
     * Builds both list fragments and passes the order status each should list as the
     * tuwen_order_status argument: 1 for the in-progress tab and 2 for the finished one. When the
     * fragment manager already holds both tags, as after the activity is recreated, the new
     * instances are discarded. The restored fragments are reused, so they are not added a second
     * time into the same container.
     */
    private void initFragment() {
        Bundle bundle1 = new Bundle();
        bundle1.putInt("tuwen_order_status", 1);
        doingFragment = new SelfDoctorOrderListFragment();
        doingFragment.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("tuwen_order_status", 2);
        doneFragment = new SelfDoctorOrderListFragment();
        doneFragment.setArguments(bundle2);

        this.fm = getSupportFragmentManager();
        // Reuse happens only if both tags are found; otherwise the fresh instances are added.
        if (fm.findFragmentByTag("doing") instanceof SelfDoctorOrderListFragment && fm.findFragmentByTag("done") instanceof SelfDoctorOrderListFragment) {
            doingFragment = (SelfDoctorOrderListFragment) fm.findFragmentByTag("doing");
            doneFragment = (SelfDoctorOrderListFragment) fm.findFragmentByTag("done");
            // Recovered fragments start with the in-progress tab visible, the same as on a fresh
            // start.
            fm.beginTransaction().show(doingFragment).hide(doneFragment).commit();
            return;
        }
        // Both fragments live in one container, and visibility rather than replacement decides
        // which one is shown, so each keeps its list while hidden.
        fm.beginTransaction().add(R.id.ll_fragment_container, doingFragment, "doing").add(R.id.ll_fragment_container, doneFragment, "done").show(doingFragment).hide(doneFragment).commit();


    }

    @Override
    public void initView() {
        tvTitle.setText("私人医生");
        llLeft.setVisibility(View.VISIBLE);
        tvRightTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Pairs with the unregister in onDestroy; the @Subscriber methods below receive events
        // only between the two calls.
        EventBus.getDefault().register(this);

        setDoingUnReadView();
        //设置会话监听
        V2TIMManager.getConversationManager().addConversationListener(v2IMListener);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler once the base class onCreate has
        // returned.
        ButterKnife.bind(this);

    }

    /**
     * On returning to the screen, switches to the in-progress tab. If refreshAction is "refund",
     * it then shows the finished tab and clears the flag so it acts only once; currentStatus stays
     * 2 in that case. Both lists are refreshed either way.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        // 回到页面时 判断是不是有退款  如果是退款  调转界面
        currentStatus = 2;
        changeViewStatus(currentStatus);
        changeDataByStatus(currentStatus);
        // The constant comes first in equals, so a null refreshAction simply skips the branch.
        if ("refund".equals(refreshAction)) {
            refreshAction = "";
            changeViewStatus(3);
            changeDataByStatus(3);
            doingFragment.refreshList(1);
            doneFragment.refreshList(2);
        }

        setDoingUnReadView();
        doingFragment.refreshList(1);
        doneFragment.refreshList(2);
    }

    /**
     * Asks the server whether the service is open for the signed-in staff member, posting account,
     * staff, product and server ids as JSON. A progress dialog is shown and then dismissed on a
     * response, on a network error, or when building the request throws. On code 0 with any
     * serverStatus other than 1, it opens TuwenNonactivatedActivity; a non-zero code shows the
     * server message as a toast.
     */
    private void queryTuwenStatus() {
        showProgressDialog();
        try {
            JSONObject josons = new JSONObject();
            josons.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            josons.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            josons.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            // The product id sent depends on whether AppUtil reports a release build.
            josons.put("productId", AppUtil.isRelease() ? "20361" : "20584");
            josons.put("serverId", 1011);//服务id
            String grantAuthUrl = SoftApplication.softApplication.getAppInfo().new_service + "/patc/diagnosis/queryStatus";
            NetExecutor.getInstance().jsonRequestPost(grantAuthUrl, null, josons.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    dismissProgressDialog();
                    // A null response or a null extra does nothing beyond dismissing the dialog.
                    if (response != null && response.getExtra() != null) {
                        Log.e("wzw", response.toString());

                        String data = (String) response.getExtra();
                        TuwenServiceStatus tuwenServiceStatus1 = GsonUtil.getGsonInfo().fromJson(data, TuwenServiceStatus.class);
                        if (tuwenServiceStatus1.getCode() == 0) {
                            if (tuwenServiceStatus1.getData().getServerStatus() == 1) {
                                //服务为开通状态
                                tuwenServiceStatus1.getData().getIsPatc();
                            } else {
                                //服务为未开通状态
                                startActivity(new Intent(SelfDoctorOrderListActivity.this, TuwenNonactivatedActivity.class));
                            }
                        } else {
                            ToastUtil.showToast(SelfDoctorOrderListActivity.this, tuwenServiceStatus1.getMessage());
                        }
                    }
                }

                @Override
                public void onNetError(final BaseNetResponse response) {
                    dismissProgressDialog();
                    ToastUtil.showToast(SelfDoctorOrderListActivity.this, "服务器异常");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * 待处理的 小红点数量
     */
    public int todoUnreadCount = 0;

    public void setTodoUnReadView(int unReadCount) {
        todoUnreadCount = unReadCount;
        setDoingUnReadView();
    }

    private void setDoingUnReadView() {
    }

    /**
     * Posts to the UI thread, so callers on other threads can use it. A count of 0 hides the badge
     * and clears its text; otherwise the badge shows, for example, +3 for a count of 3.
     */
    public void setdoingUnReadView(int doingCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvDoingNum.setText(doingCount == 0 ? "" : ("+" + doingCount));
                tvDoingNum.setVisibility(doingCount == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Any new or changed IM conversation reloads the in-progress list and then passes only the
     * first conversation of the batch to showPushDialog. Added in dealLogicAfterInitView and
     * removed in onDestroy.
     */
    V2TIMConversationListener v2IMListener = new V2TIMConversationListener() {
        @Override public void onNewConversation(List<V2TIMConversation> conversationList) {
            super.onNewConversation(conversationList);
            // refreshList(1) asks the fragment to reload the orders of status 1, the in-progress
            // list.
            if (doingFragment != null) {//最新的消息
                doingFragment.refreshList(1);
            }
            V2TIMConversation v2TIMConversation = conversationList.get(0);
            showPushDialog(v2TIMConversation);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            super.onConversationChanged(conversationList);
            if (doingFragment != null) {//最新的消息
                doingFragment.refreshList(1);
            }
            V2TIMConversation v2TIMConversation = conversationList.get(0);
            showPushDialog(v2TIMConversation);
        }
    };

    /**
     * Tab header colors: one for unselected text, one for selected text and underline, and a fully
     * transparent underline (ARGB 0) for the unselected tab.
     */
    int defaultColor = Color.parseColor("#333333");
    int checkedColor = Color.parseColor("#2396FF");
    int defaultLineBg = 0x00000000;

    /**
     * bt_to_open has no field; it is listed only so that clicks on it reach this handler.
     */
    @OnClick({R.id.rl_doing_container, R.id.rl_done_container, R.id.ll_left, R.id.tv_right_title, R.id.ll_un_opened_container, R.id.bt_to_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right_title:// 跳转设置界面
            case R.id.bt_to_open:
                // Opens settings only when NoDoubleClickUtils does not report a double click; the
                // right title and bt_to_open share this path.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(this, TuwenSettingActivity.class));
                }
                break;
            case R.id.ll_un_opened_container:
                // 未开通根据服务id 开通界面
                String webBaseUrl = SoftApplication.softApplication.getAppInfo().dn_video;
                // The unopened-service page is the dn_video base URL plus /settingSever, handed to
                // WebActivityForHome under the webInfo extra.
                String unOpenedUrl = webBaseUrl + "/settingSever";
                Intent intent3 = new Intent(this, WebActivityForHome.class);
                intent3.putExtra("webInfo", unOpenedUrl);
                intent3.putExtra("ifNavigation", "0");
                startActivity(intent3);

                break;
            case R.id.rl_doing_container:
                // Tapping the tab that is already selected returns early and skips the recolor and
                // the fragment transaction.
                if (currentStatus == 2) return;
                currentStatus = 2;
                changeViewStatus(currentStatus);
                changeDataByStatus(currentStatus);
                break;
            case R.id.rl_done_container:
                if (currentStatus == 3) return;
                currentStatus = 3;
                changeViewStatus(currentStatus);
                changeDataByStatus(currentStatus);

                break;
        }
    }


    /**
     * Resets both headers to the unselected look, then highlights only the tab for status 2 or 3;
     * any other value leaves both unselected.
     */
    private void changeViewStatus(int status) {
        tvDoing.setTextColor(defaultColor);
        ivDoingLine.setBackgroundColor(defaultLineBg);
        tvDone.setTextColor(defaultColor);
        ivDoneLine.setBackgroundColor(defaultLineBg);
        switch (status) {
            case 2:
                tvDoing.setTextColor(checkedColor);
                ivDoingLine.setBackgroundColor(checkedColor);
                break;
            case 3:
                tvDone.setTextColor(checkedColor);
                ivDoneLine.setBackgroundColor(checkedColor);
                break;
        }
    }


    /**
     * Only 2 and 3 change anything; other values leave the fragments as they are.
     * commitAllowingStateLoss lets this run from onRestart or from event callbacks after the state
     * is saved, but the change can be lost if that state is later restored.
     */
    private void changeDataByStatus(int status) {
        switch (status) {
            case 2:
                fm.beginTransaction().show(doingFragment).hide(doneFragment).commitAllowingStateLoss();

                break;
            case 3:
                fm.beginTransaction().show(doneFragment).hide(doingFragment).commitAllowingStateLoss();
                break;
        }
    }


    /**
     * An accepted order shows the in-progress tab and reloads only that list.
     */
    @Subscriber(tag = "acceptOrder")
    public void acceptOrder(boolean finish) {//接受订单
        currentStatus = 2;
        changeViewStatus(currentStatus);
        changeDataByStatus(currentStatus);
        doingFragment.refreshList(1);
    }

    /**
     * A rejected order shows the finished tab and reloads only that list.
     */
    @Subscriber(tag = "rejectOrder")
    public void rejectOrder(boolean finish) {//拒绝订单
        currentStatus = 3;
        changeViewStatus(currentStatus);
        changeDataByStatus(currentStatus);
        doneFragment.refreshList(2);
    }

    /**
     * Refund, a manually ended chat and an ended countdown each move to the finished tab and
     * reload both lists.
     */
    @Subscriber(tag = "refund")
    public void refund(boolean done) {//退款
        Log.e(TAG, "退费");
        currentStatus = 3;
        changeViewStatus(currentStatus);
        changeDataByStatus(currentStatus);
        doingFragment.refreshList(1);
        doneFragment.refreshList(2);
    }

    @Subscriber(tag = "openTuwenServer")
    public void openTuwenServer(boolean finish) {
    }

    /**
     * Reloads the list that is visible: the finished list when currentStatus is 3, otherwise the
     * in-progress list, including at the initial status 1.
     */
    @Subscriber(tag = "send_disease")//填写报告
    public void SEND_DISEASE(MessageEvent event) {
        Log.e(TAG, "填写报告2");
        if (currentStatus != 3) {
            doingFragment.refreshList(1);
        } else {
            doneFragment.refreshList(2);
        }
    }

    @Subscriber(tag = "finish_chat")
    public void finish_chat(boolean finish) {//手动结束聊天
        currentStatus = 3;
        changeViewStatus(currentStatus);
        changeDataByStatus(currentStatus);
        doingFragment.refreshList(1);
        doneFragment.refreshList(2);
    }

    @Subscriber(tag = "countdown_to_time")
    public void countdownToTime(boolean finish) {//倒计时结束
        currentStatus = 3;
        changeViewStatus(currentStatus);
        changeDataByStatus(currentStatus);
        doingFragment.refreshList(1);
        doneFragment.refreshList(2);
    }

    /**
     * Leaving a chat reloads the in-progress list, and only while that tab is selected.
     */
    @Subscriber(tag = "backFromChat")
    public void backFromChat(boolean finish) {//退出聊天界面
        if (currentStatus == 2) {
            doingFragment.refreshList(1);
        }
    }

    /**
     * Undoes both registrations from dealLogicAfterInitView, so neither EventBus nor the IM SDK
     * keeps calling into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (v2IMListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(v2IMListener);
        }
    }

}
