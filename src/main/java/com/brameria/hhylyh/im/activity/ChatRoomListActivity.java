/*
 * Shows a list of chat rooms and gates entry to them on an account review status cached in shared
 * preferences. The status is read once before the views are built. It decides whether tapping a
 * room opens group chat and whether the apply button is shown. getStatus may refresh it from the
 * server, writing the new value to both the field and the preferences. The room list is fetched
 * after the views exist and handed to the adapter already bound to the list view, and tapping the
 * apply button opens one of three screens depending on the current status value.
 */
package com.brameria.hhylyh.im.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.im.adaper.BingYouHuiAdapter;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.util.LoginUtil;
import com.pridatec.im.vo.ChatRoomBean;
import com.brameria.hhylyh.util.ToastUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.ExpectShenHe;
import com.brameria.hhylyh.login.activity.ExpectTiJiao;
import com.brameria.hhylyh.login.activity.IDAuthActivity;
import com.brameria.hhylyh.main.bean.AccountAllInfo;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomListActivity extends BaseActivity {
    private XListView listview;
    private BingYouHuiAdapter adapter;
    /**
     * Backing list given to the adapter at construction; the shown code never adds to it, because
     * loaded rooms go in through adapter.setList instead.
     */
    private List<ChatRoomBean> list = new ArrayList<ChatRoomBean>();
    public String playMsgId;
    private TextView tv_apply;
    private SharedPrefHelper sharedp;
    /**
     * Cached review status: 1026 enables chat entry and hides the apply button, while 1024, 1025
     * and 1027 each pick a destination for the apply button; getStatus overwrites it from the
     * server response.
     */
    protected int authStatus;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nurse_bing_you_hui);
    }

    @Override
    public void dealLogicBeforeInitView() {
        sharedp = SharedPrefHelper.getInstance();
        // Read before initView so both the item-click listener and dealLogicAfterInitView see a
        // value; the listener reads the field at tap time, so a later update from getStatus takes
        // effect without re-registering it.
        authStatus = sharedp.getAuthStatus();
    }

    @Override
    public void initView() {
        dealBack(this);
        showTitle(this, "医生群");
        tv_apply = (TextView) findViewById(R.id.tv_apply);
        tv_apply.setOnClickListener(this);

        listview = (XListView) findViewById(R.id.xListView);
        adapter = new BingYouHuiAdapter(this, list);
        listview.setAdapter(adapter);

        // Both pull gestures are off, so the rooms load only once, in dealLogicAfterInitView.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the list has a header view, so positions are shifted by one
                ChatRoomBean item = (ChatRoomBean) adapter.getItem(i - 1);
                // Taps do nothing unless the status is 1026, and no message is shown in that case.
                if (authStatus != 1026) {
                    return;
                }
                // Entering chat also needs an IM login; credentials, avatar and display name come
                // from the application's chat session object, while the room id and room name come
                // from the tapped item.
                if (LoginUtil.isLogin()) {
                    IMUtil.intoGroupChartActivity(ChatRoomListActivity.this, BaseApplication.getChatVo().getCurrentUsername(), BaseApplication.getChatVo().getCurrentPassword(), item.getRoomid(),
                            BaseApplication.getChatVo().getAvatar(), BaseApplication.getChatVo().getEname(), item.getName(), LoginUtil.aid);
                    Log.e("anshuai", "聊天室ID-=-----" + item.getRoomid());
                } else {
                    showToast("暂未开通聊天功能");
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // Asynchronous fetch; a null or empty result only shows a toast and leaves the adapter
        // unchanged, so the list stays empty.
        IMUtil.getChatRoom(new IMUtil.onGetChatRoom() {
            @Override
            public void onSuccess(List<ChatRoomBean> list) {
                if(list!=null&&list.size()>0){
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtil.showToast(ChatRoomListActivity.this,R.string.nolist_bingyouhui);
                }
            }

            @Override
            public void onError() {
                ToastUtil.showToast(ChatRoomListActivity.this,R.string.getlistfailure_bingyouhui);
            }
        });
        getIntent().hasExtra("Chat_Type");
        //审核通过----正常进入聊天
        if (authStatus == 1026) {
                tv_apply.setVisibility(View.GONE);

        } else {
            // Without cached user info there is no account to query, so the status is not
            // refreshed and the button keeps its layout visibility.
            if (SoftApplication.softApplication.getUserInfo() == null)
                return;
            getStatus(SoftApplication.softApplication.getUserInfo().accountid, SoftApplication.softApplication.getUserInfo().stafftype);

        }

    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.ll_left) {
            finish();
        }
        //点击申请入群
        if (v.getId() == R.id.tv_apply) {
            // Statuses other than 1024, 1025 and 1027, including 1026, make the apply button do
            // nothing.
            if (authStatus == 1027) {
                TurnToActivityUtils.turnToActivty(this, new Intent(), IDAuthActivity.class);

            } else if (authStatus == 1024) {
                TurnToActivityUtils.turnToActivty(this, new Intent(), ExpectTiJiao.class);
            } else if (authStatus == 1025) {
                TurnToActivityUtils.turnToActivty(this, new Intent(), ExpectShenHe.class);
            }

        }

    }

    /**
     * Posts the account id and staff type as form parameters to the staffInfo endpoint under the
     * application's new_service base; the parameter values are read from the application's user
     * info at call time.
     */
    private void getStatus(String accountid, String stafftype) {

        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/staffInfo";
        try {
            Map<String, String> params = new HashMap<>();
            params.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            params.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            NetExecutor.getInstance().formRequest(0, url, null, params, 0, "", null,
                    new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            if (response != null && response.getExtra() != null) {
                                // The response extra is taken as the raw JSON string and parsed
                                // into AccountAllInfo; code 0 means success, and any other code
                                // shows the server's message.
                                String result = (String) response.getExtra();
                                AccountAllInfo accountAllInfo = GsonUtil.getGsonInfo().fromJson(result, AccountAllInfo.class);
                                if (accountAllInfo.code == 0) {
                                    authStatus = accountAllInfo.data.status;
                                    // Persisted so that the next dealLogicBeforeInitView starts
                                    // from the fresh status; the button visibility then follows
                                    // the same 1026 rule used at startup.
                                    sharedp.setAuthStatus(authStatus);
                                    if (authStatus != 1026){
                                        tv_apply.setVisibility(View.VISIBLE);
                                    }else {
                                        tv_apply.setVisibility(View.GONE);
                                    }
                                } else {
                                    ToastUtil.showToast(ChatRoomListActivity.this,accountAllInfo.message);
                                }
                            }
                        }

                        @Override
                        public void onNetError(BaseNetResponse response) {
                            // Dismisses any dialog from DialogUtil before the error toast.
                            DialogUtil.dismissDialog();
                            Toast.makeText(ChatRoomListActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
