/*
 * Shows the logged-in account's system messages as a paged list with pull-to-refresh and
 * pull-to-load-more. The base activity hooks create state before the views, then wire the list,
 * adapter and click routing. Each onResume or refresh sets pageNum to 1, and onLoadMore raises it,
 * before getSysMeassage asks for ten items. The callback steps the page back on failure, turns
 * load more on or off by page size, and either replaces the list or appends to temp. Tapping an
 * item opens a web page or a detail screen depending on its totype.
 */
package com.brameria.hhylyh.mainc_community.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.maina_clinic.activity.SysMsgDetailActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivity2;
import com.brameria.hhylyh.maina_clinic.adapter.SysMessageAdapter;
import com.brameria.hhylyh.maina_clinic.bean.SysMessageBean;
import com.brameria.hhylyh.maina_clinic.response.MySysMsgResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class SysMessageActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView sXListView;
    private SysMessageAdapter sysMessageAdapter;
    /**
     * Running list of all loaded pages; page 1 replaces it and each later page is appended to it.
     */
    private List<SysMessageBean> temp;
    /**
     * Sent as text in the request and parsed back to 10 to tell a full page from the last one.
     */
    private static final String PAGESIZE = "10";
    private UserInfo userInfo;
    /**
     * One-based number of the page being requested; it is raised before a load more and lowered
     * again if that request fails.
     */
    private int pageNum;

    private boolean isLoad;

    /**
     * Opens the screen with no extras; the account comes from the application's stored user info.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, SysMessageActivity.class);
        context.startActivity(it);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_sysmessage);
        dealBack(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        pageNum = 1;
        sysMessageAdapter = new SysMessageAdapter(this);
        temp = new ArrayList<SysMessageBean>();
        // Read once here and again in onActivityResult; both the request and the detail link use
        // its accountid.
        userInfo = SoftApplication.softApplication.getUserInfo();
    }

    @Override
    public void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("消息");
        sXListView = (XListView) findViewById(R.id.xLv_sysmessage);
        setListView(sXListView);
        sXListView.setAdapter(sysMessageAdapter);
        sXListView.setXListViewListener(this);
        // Load more starts off and is turned on only once a full page arrives.
        sXListView.setPullLoadEnable(false);
        sXListView.setPullRefreshEnable(true);
        sXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SysMessageBean msgList = (SysMessageBean) parent.getAdapter().getItem(position);
                // totype must hold a whole number, since parseInt throws otherwise. Values 0 to 3
                // and any unlisted value go to the detail page; only 4 goes to the web page.
                int totype = Integer.parseInt(msgList.totype);//4：跳转到网页，其余跳转到系统消息详情页
                switch (totype) {
                    case 0:
                        jumpSysMsgDetail(msgList);
                        break;
                    case 1:
                        jumpSysMsgDetail(msgList);
                        break;
                    case 2:
                        jumpSysMsgDetail(msgList);
                        break;
                    case 3:
                        jumpSysMsgDetail(msgList);
                        break;
                    case 4:
                        jumpSysMsgWeb(msgList);//跳转到网页
                        break;
                    default:
                        jumpSysMsgDetail(msgList);
                        break;
                }

            }

            private void jumpSysMsgWeb(SysMessageBean sysMsg) {
                // With no usable url the tap does nothing.
                if (StringUtil.isNotNull(sysMsg.url)) {
                    WebActivity2.jumpWebActivity(SysMessageActivity.this, sysMsg.url, true);
                }
            }

            private void jumpSysMsgDetail(SysMessageBean sysMsg) {
                if (StringUtil.isNotNull(sysMsg.id)) {
                    Intent i = new Intent();
                    // The detail screen gets the message id under "id" and the account id under
                    // "accountId"; without an id the tap does nothing.
                    i.putExtra("id", sysMsg.id);
                    i.putExtra("accountId", userInfo.accountid);
                    TurnToActivityUtils.turnToActivty(SysMessageActivity.this, i, SysMsgDetailActivity.class);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the first page again and replaces the list, including on first show.
        pageNum = 1;
        getSysMeassage();
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    private void getSysMeassage() {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getMySysMsgRequest(userInfo.accountid, pageNum + "",
                PAGESIZE), new HttpRequestAsyncTask.OnCompleteListener<MySysMsgResponse>() {
            @Override
            public void onComplete(MySysMsgResponse result, String resultString) {
                // Both the dialog and the list indicators are stopped whatever came back,
                // including a null result.
                dismissProgressDialog();
                stopOnloadMoreOrOnRefresh();
                // A null result is a failed request. Stepping pageNum back makes the next load
                // more ask for the same page again, e.g. a failed load of page 3 leaves pageNum at
                // 2.
                if (result == null && pageNum > 1) {
                    pageNum--;
                }
                if (result != null) {
                    if (result.sysMsg != null) {
                        // An empty first page turns off both pulls and shows the empty view. An
                        // empty later page turns load more off.
                        if (result.sysMsg.size() == 0) {
                            if (pageNum == 1) {
                                sXListView.setPullRefreshEnable(false);
                                sXListView.setPullLoadEnable(false);
                                showEmputyView("目前还没有消息");
                            } else {
                                sXListView.setPullLoadEnable(false);
                            }
                        } else {
                            // Fewer than 10 items marks the last page, e.g. 7 items turns load
                            // more off; exactly 10 keeps it on even if no more exist.
                            if (result.sysMsg.size() < Integer.parseInt(PAGESIZE)) {
                                sXListView.setPullLoadEnable(false);
                            } else {
                                sXListView.setPullLoadEnable(true);
                            }
                            if (pageNum == 1) {
                                // temp then becomes the result's own list object, so later pages
                                // are appended into it.
                                temp.clear();
                                temp = result.sysMsg;
                                sysMessageAdapter.setList(result.sysMsg);
                                sysMessageAdapter.notifyDataSetChanged();
                            } else {
                                // The adapter receives the whole accumulated list, not just the
                                // new page.
                                temp.addAll(result.sysMsg);
                                sysMessageAdapter.setList(temp);
                                sysMessageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

        });
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getSysMeassage();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; the callback lowers it again if the request fails.
        pageNum++;
        getSysMeassage();
    }

    public void stopOnloadMoreOrOnRefresh() {
        // Stops both indicators because the same callback serves refresh and load more, then
        // stamps the current time as the refresh time.
        sXListView.stopLoadMore();
        sXListView.stopRefresh();
        sXListView.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-reads the stored user on return from any started activity, whatever the request or
        // result code.
        userInfo = SoftApplication.softApplication.getUserInfo();
    }
}
