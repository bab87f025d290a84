package com.brameria.hhylyh.tuwen.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.brameria.hhylyh.tuwen.domain.TuwenServiceStatus;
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
 * 图文咨询订单列表
 *
 */
public class TuWenOrderListActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields through TuWenOrderListActivity_ViewBinding when onCreate
     * calls ButterKnife.bind; they are null before that and after that binding's unbind.
     */
    @BindView(R.id.ll_tuwen_switch_status_container)
    LinearLayout llTuwenSwitchStatusContainer;
    @BindView(R.id.tv_todo)
    TextView tvTodo;
    @BindView(R.id.tv_todo_num)
    TextView tvTodoNum;
    @BindView(R.id.iv_todo_line)
    ImageView ivTodoLine;
    @BindView(R.id.rl_todo_container)
    RelativeLayout rlTodoContainer;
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
    @BindView(R.id.tv_opened_desc)
    TextView tvOpenedDesc;
    @BindView(R.id.bt_to_open)
    Button btToOpen;
    @BindView(R.id.ll_un_opened_container)
    LinearLayout llUnOpenedContainer;
    private static final String TAG = TuWenOrderListActivity.class.getSimpleName();
    /**
     * One fragment per tab; initFragment swaps in the restored instances when the fragment manager
     * already holds them, so these refer to the fragments actually attached.
     */
    private CommonTuWenOrderListFragment todoFragment, doingFragment, doneFragment;
    private int currentStatus = 1;
    private FragmentManager fm;
    private boolean isOpenTuwenOn;
    private boolean isFromNotification;
    /**
     * When this equals "refund" at onRestart, the done tab is selected once and the field is reset
     * to an empty string.
     */
    private String refreshAction;
    /**
     * Public, and written only by setTodoUnReadView with the last count it was given.
     */
    public int todoUnreadCount = 0;

    V2TIMConversationListener v2IMListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            super.onNewConversation(conversationList);
            if (null != todoFragment) {
                todoFragment.refreshList(1);
            }
            if (null != doingFragment) {
                doingFragment.refreshList(2);
            }
            V2TIMConversation conversation = conversationList.get(0);
            showPushDialog(conversation);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            super.onConversationChanged(conversationList);
            if (null != todoFragment) {
                todoFragment.refreshList(1);
            }
            if (null != doingFragment) {
                doingFragment.refreshList(2);
            }
            V2TIMConversation conversation = conversationList.get(0);
            showPushDialog(conversation);
        }
    };

    /**
     * Tab title colours: checked for the selected tab, default for the other two.
     */
    int defaultColor = Color.parseColor("#333333");
    int checkedColor = Color.parseColor("#2396FF");
    /**
     * 0 as an ARGB colour is fully transparent, so unselected tabs show no underline.
     */
    int defaultLineBg = 0;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_tuwen_order_list);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // isOpenTuwenOn sets the header only when the screen was not opened from a notification;
        // in that case initView asks the server instead.
        isOpenTuwenOn = getIntent().getBooleanExtra("is_open_tuwen_service_on", false);
        //是否从系统通知栏点击进入
        isFromNotification = getIntent().getBooleanExtra("is_from_notification", false);
        initFragment();
    }

    private void initFragment() {
        Bundle todoBundle = new Bundle();
        todoBundle.putInt("tuwen_order_status", 10);
        todoFragment = new CommonTuWenOrderListFragment();
        todoFragment.setArguments(todoBundle);

        Bundle doingBundle = new Bundle();
        doingBundle.putInt("tuwen_order_status", 20);
        doingFragment = new CommonTuWenOrderListFragment();
        doingFragment.setArguments(doingBundle);

        Bundle doneBundle = new Bundle();
        doneBundle.putInt("tuwen_order_status", 30);
        doneFragment = new CommonTuWenOrderListFragment();
        doneFragment.setArguments(doneBundle);

        fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("todo") instanceof CommonTuWenOrderListFragment && fm.findFragmentByTag("doing") instanceof CommonTuWenOrderListFragment && fm.findFragmentByTag("done") instanceof CommonTuWenOrderListFragment) {
            todoFragment = (CommonTuWenOrderListFragment) fm.findFragmentByTag("todo");
            doingFragment = (CommonTuWenOrderListFragment) fm.findFragmentByTag("doing");
            doneFragment = (CommonTuWenOrderListFragment) fm.findFragmentByTag("done");
            fm.beginTransaction().show(todoFragment).hide(doingFragment).hide(doneFragment).commit();
            return;
        }
        // On a fresh start all three fragments are added at once and stay attached; later tab
        // switches only toggle visibility.
        fm.beginTransaction().add(R.id.ll_fragment_container, todoFragment, "todo")
                .add(R.id.ll_fragment_container, doingFragment, "doing")
                .add(R.id.ll_fragment_container, doneFragment, "done")
                .show(todoFragment).hide(doingFragment).hide(doneFragment)
                .commit();
    }

    /**
     * Sets the title and the header. When opened from a notification the intent extra is ignored
     * and the header waits for queryTuwenStatus.
     */
    @Override
    public void initView() {
        tvTitle.setText("图文咨询");
        llLeft.setVisibility(View.VISIBLE);
        tvRightTitle.setVisibility(View.VISIBLE);

        if (isFromNotification) {
            queryTuwenStatus();//查询图文接单状态
        } else {
            // When accepting, the right title shows the accepting label with the opened
            // description; otherwise the not-opened container with its open button is shown.
            // queryTuwenStatus and openTuwenServer set the same two layouts.
            if (isOpenTuwenOn) {
                tvRightTitle.setText("接单中");
                tvOpenedDesc.setVisibility(View.VISIBLE);
                llUnOpenedContainer.setVisibility(View.GONE);
            } else {
                tvRightTitle.setText("未开启接单");
                tvOpenedDesc.setVisibility(View.GONE);
                llUnOpenedContainer.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void dealLogicAfterInitView() {
        // Registers the @Subscriber methods below; onDestroy unregisters them.
        EventBus.getDefault().register(this);

        setDoingUnReadView();
        V2TIMManager.getConversationManager().addConversationListener(v2IMListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // TuWenOrderListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // refreshAction is cleared before acting, so the switch to the done tab happens on this
        // restart only. After that, every restart reloads all three lists, since orders may have
        // changed while another screen was open.
        if ("refund".equals(refreshAction)) {
            refreshAction = "";
            changeViewStatus(3);
            changeDataByStatus(3);
            doingFragment.refreshList(2);
            doneFragment.refreshList(3);
        }
        setDoingUnReadView();
        doingFragment.refreshList(2);
        todoFragment.refreshList(1);
        doneFragment.refreshList(3);
    }

    /**
     * Asks the server for the current order-taking status and sets the header from the reply. The
     * JSON body carries the logged-in user's account id, staff id and staff type, a product id
     * picked by AppUtil.isRelease(), and a fixed serverId. The progress dialog is dismissed on a
     * response, on a network error and on an exception.
     */
    private void queryTuwenStatus() {
        showProgressDialog();
        try {
            JSONObject object = new JSONObject();
            object.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            object.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            object.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            object.put("productId", (AppUtil.isRelease() ? "20361" : "20584"));
            object.put("serverId", 1011);
            String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/diagnosis/queryStatus";
            NetExecutor.getInstance().jsonRequestPost(url, null, object.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    dismissProgressDialog();
                    // A null response or null extra leaves the header unchanged; extra holds the
                    // raw JSON body, which is parsed into TuwenServiceStatus.
                    if (null != response && null != response.getExtra()) {
                        Log.e("wzw", response.toString());
                        String json = (String) response.getExtra();
                        TuwenServiceStatus tuwenServiceStatus = GsonUtil.getGsonInfo().fromJson(json, TuwenServiceStatus.class);
                        // Only code 0 is treated as success; any other code shows the server
                        // message in a toast. On success, serverStatus 1 sets the header from
                        // isPatc, where 1 gives the same layout as an open service in initView.
                        // Any other serverStatus opens TuwenNonactivatedActivity instead.
                        if (tuwenServiceStatus.getCode() == 0) {
                            if (tuwenServiceStatus.getData().getServerStatus() == 1) {
                                boolean isAcceptingOrders = tuwenServiceStatus.getData().getIsPatc() == 1;
                                if (isAcceptingOrders) {
                                    tvRightTitle.setText("接单中");
                                    tvOpenedDesc.setVisibility(View.VISIBLE);
                                    llUnOpenedContainer.setVisibility(View.GONE);
                                } else {
                                    tvRightTitle.setText("未开启接单");
                                    tvOpenedDesc.setVisibility(View.GONE);
                                    llUnOpenedContainer.setVisibility(View.VISIBLE);
                                }
                            } else {
                                startActivity(new Intent(TuWenOrderListActivity.this, TuwenNonactivatedActivity.class));
                            }
                        } else {
                            ToastUtil.showToast(TuWenOrderListActivity.this, tuwenServiceStatus.getMessage());
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    dismissProgressDialog();
                    ToastUtil.showToast(TuWenOrderListActivity.this, "服务器异常");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Stores the count and shows it as a badge: 3 gives a visible "+3", while 0 gives empty text
     * and a gone badge. It touches views directly, so it must run on the main thread, unlike
     * setdoingUnReadView.
     */
    public void setTodoUnReadView(int unreadCount) {
        todoUnreadCount = unreadCount;
        tvTodoNum.setText(unreadCount == 0 ? "" : "+" + unreadCount);
        tvTodoNum.setVisibility(unreadCount == 0 ? View.GONE : View.VISIBLE);
        setDoingUnReadView();
    }

    /**
     * Same badge rule for the doing tab, but posted through runOnUiThread, so callers on any
     * thread can use it.
     */
    public void setdoingUnReadView(final int unreadCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvDoingNum.setText(unreadCount == 0 ? "" : "+" + unreadCount);
                tvDoingNum.setVisibility(unreadCount == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * A click on the tab already selected returns early, which avoids a redundant transaction and
     * reload. The right title and the open button both open TuwenSettingActivity.
     * NoDoubleClickUtils blocks a fast second tap from starting it twice.
     */
    @OnClick({R.id.rl_todo_container, R.id.rl_doing_container, R.id.rl_done_container, R.id.ll_left,
            R.id.tv_right_title, R.id.bt_to_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_todo_container:
                if (currentStatus == 1) {
                    return;
                }
                currentStatus = 1;
                changeViewStatus(currentStatus);
                changeDataByStatus(currentStatus);
                break;
            case R.id.rl_doing_container:
                if (currentStatus == 2) {
                    return;
                }
                currentStatus = 2;
                changeViewStatus(currentStatus);
                changeDataByStatus(currentStatus);
                break;
            case R.id.rl_done_container:
                if (currentStatus == 3) {
                    return;
                }
                currentStatus = 3;
                changeViewStatus(currentStatus);
                changeDataByStatus(currentStatus);
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right_title:
            case R.id.bt_to_open:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(TuWenOrderListActivity.this, TuwenSettingActivity.class));
                }
                break;
        }
    }

    /**
     * Resets all three tabs to the default colour and a transparent underline, then highlights
     * only the tab matching status; a status outside 1 to 3 leaves every tab unhighlighted.
     */
    private void changeViewStatus(int status) {
        tvTodo.setTextColor(defaultColor);
        ivTodoLine.setBackgroundColor(defaultLineBg);

        tvDoing.setTextColor(defaultColor);
        ivDoingLine.setBackgroundColor(defaultLineBg);

        tvDone.setTextColor(defaultColor);
        ivDoneLine.setBackgroundColor(defaultLineBg);

        switch (status) {
            case 1:
                tvTodo.setTextColor(checkedColor);
                ivTodoLine.setBackgroundColor(checkedColor);
                break;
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

    private void changeDataByStatus(int status) {
        switch (status) {
            case 1:
                fm.beginTransaction().show(todoFragment).hide(doingFragment).hide(doneFragment).commitAllowingStateLoss();
                todoFragment.refreshList(1);
                break;
            case 2:
                fm.beginTransaction().show(doingFragment).hide(todoFragment).hide(doneFragment).commitAllowingStateLoss();
                break;
            case 3:
                fm.beginTransaction().show(doneFragment).hide(todoFragment).hide(doingFragment).commitAllowingStateLoss();
                doneFragment.refreshList(3);
                break;
        }
    }

    /**
     * Posted under the openTuwenServer tag; open picks between the same two header layouts as
     * initView.
     */
    @Subscriber(tag = "openTuwenServer")
    public void openTuwenServer(boolean open) {
        if (open) {
            tvRightTitle.setText("接单中");
            tvOpenedDesc.setVisibility(View.VISIBLE);
            llUnOpenedContainer.setVisibility(View.GONE);
        } else {
            tvRightTitle.setText("未开启接单");
            tvOpenedDesc.setVisibility(View.GONE);
            llUnOpenedContainer.setVisibility(View.VISIBLE);
        }
    }

    @Subscriber(tag = "acceptOrder")
    public void acceptOrder(boolean acceptOrders) {
        currentStatus = 2;
        changeViewStatus(currentStatus);
        changeDataByStatus(currentStatus);
        todoFragment.refreshList(1);
        doingFragment.refreshList(2);
    }

    @Subscriber(tag = "rejectOrder")
    public void rejectOrder(boolean rejectOrders) {
        currentStatus = 3;
        changeViewStatus(currentStatus);
        changeDataByStatus(currentStatus);
        todoFragment.refreshList(1);
        doneFragment.refreshList(3);
    }

    /**
     * refund, finish_chat and countdown_to_time all switch to the done tab and reload the doing
     * and done lists.
     */
    @Subscriber(tag = "refund")
    public void refund(boolean refund) {
        Log.e(TAG, "退费");
        currentStatus = 3;
        changeViewStatus(currentStatus);
        changeDataByStatus(currentStatus);
        doingFragment.refreshList(2);
        doneFragment.refreshList(3);
    }

    @Subscriber(tag = "send_disease")
    public void SEND_DISEASE(MessageEvent event) {
        Log.e(TAG, "填写报告2");
        if (currentStatus == 2) {
            doingFragment.refreshList(2);
        } else {
            doneFragment.refreshList(3);
        }
    }

    @Subscriber(tag = "finish_chat")
    public void finish_chat(boolean refund) {
        currentStatus = 3;
        changeViewStatus(currentStatus);
        changeDataByStatus(currentStatus);
        doingFragment.refreshList(2);
        doneFragment.refreshList(3);
    }

    @Subscriber(tag = "countdown_to_time")
    public void countdownToTime(boolean refund) {
        currentStatus = 3;
        changeViewStatus(currentStatus);
        changeDataByStatus(currentStatus);
        doingFragment.refreshList(2);
        doneFragment.refreshList(3);
    }

    /**
     * Reloads the doing list only when it is the visible tab.
     */
    @Subscriber(tag = "backFromChat")
    public void backFromChat(boolean refund) {
        if (currentStatus == 2) {
            doingFragment.refreshList(2);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and the conversation manager, so neither keeps delivering to
        // this activity after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != v2IMListener) {
            V2TIMManager.getConversationManager().removeConversationListener(v2IMListener);
        }

    }

    /**
     * Clicks reach onViewClicked through the ButterKnife bindings; this BaseActivity hook has an
     * empty body.
     */
    @Override
    public void onClickEvent(View v) {

    }

    private void setDoingUnReadView(){

    }
}
