/*
 * Shows the user's honor records of credential type 3 in a swipeable list and lets the user delete
 * them or go to the add screen. Each onResume posts a JSON query, and setData copies the reply
 * into the shared list and rebuilds the layout manager, adapter and listeners. A delete posts the
 * record id and, when the server returns code 0, removes that entry from the list and refreshes
 * the adapter. Both network handlers and the adapter work on the same list field.
 */
package com.brameria.hhylyh.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.adapter.BaseRecyclerViewAdapter;
import com.brameria.hhylyh.main.adapter.InventoryAdapter;
import com.brameria.hhylyh.main.bean.CertificateTypeBean;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.widget.RclDividerItemDecoration;
import com.brameria.hhylyh.widget.SlideRecyclerView;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.util.ArrayList;
import java.util.List;

public class SocialCognitionActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.bt_commit)
    public Button bt_commit;
    @BindView(R.id.recycler_view_list)
    public SlideRecyclerView recycler_view_list;

    /**
     * Shared with the adapter. setData clears and refills it, and deleteCertificate removes the
     * tapped entry from it.
     */
    private ArrayList<CertificateTypeBean.DataBean> list =new ArrayList<>();
    /**
     * A new instance is created on every setData call; the delete and item listeners are attached
     * to it each time.
     */
    private InventoryAdapter mInventoryAdapter;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_social_congition);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The activity itself is the click listener for the back area and the commit button;
        // onClickEvent handles both ids.
        ll_left.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv_title.setText("社会任职");
        ll_left.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealLogicAfterInitView() {

    }
    @Override
    protected void onResume() {
        super.onResume();

        // The list reloads on every resume, so coming back from AddSocialCognitionActivity shows
        // the current server data.
        getCertificate();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.ll_left:
                finish();
                break;
            case R.id.bt_commit:
                startActivity(new Intent(this,AddSocialCognitionActivity.class));
                break;

        }
    }
    /**
     * Posts account id, staff type, staff id and credential type "3" as a JSON string. With code 0
     * and non-null data, setData replaces the list. A non-zero code or null data leaves the list
     * unchanged with no message, and a network error shows the server-error toast.
     */
    private void getCertificate() {
        String url = SoftApplication.softApplication.getAppInfo().new_service+"/doctors/perPersonHonor/queryHonor";
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("accountid",SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("stafftype",SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("staffId",SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("honorCredentialType","3");
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    if(response != null && response.getExtra() != null) {
                        String extra = (String) response.getExtra();
                        CertificateTypeBean bean = GsonUtil.getGsonInfo().fromJson(extra, CertificateTypeBean.class);
                        if (bean.code == 0) {
                            if(bean.data!=null){
                                List<CertificateTypeBean.DataBean> data = bean.data;
                                // An empty result clears the list and shows a toast.
                                if(data.size() > 0 ){
                                    setData(data);
                                }else {
                                    setData(data);
                                    ToastUtil.showToast(SocialCognitionActivity.this, "暂无数据");
                                }
                            }

                        }

                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    Toast.makeText(SocialCognitionActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies the items into the shared list in order, so the adapter always reads this one list
     * object and never the reply's list.
     */
    private void setData(List<CertificateTypeBean.DataBean> data) {
        list.clear();
        for (int i = 0; i <data.size() ; i++) {
            list.add(data.get(i));
        }
        // A new vertical layout manager is set on every refresh.
        recycler_view_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 每次 onResume 都会调用，避免重复添加分割线
        if (recycler_view_list.getItemDecorationCount() == 0) {
            recycler_view_list.addItemDecoration(new RclDividerItemDecoration(this));
        }
        // A new adapter over the same list replaces the previous one, so the two listeners below
        // must be attached again on each call.
        mInventoryAdapter = new InventoryAdapter(this, list);
        recycler_view_list.setAdapter(mInventoryAdapter);
        mInventoryAdapter.setOnDeleteClickListener(new InventoryAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // The entry at the tapped position is captured at tap time and removed locally
                // after the server replies.
                deleteCertificate(list.get(position).id,position);
            }
        });
        mInventoryAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // Tapping a row opens the add screen without passing any data from the row.
                startActivity(new Intent(SocialCognitionActivity.this,AddSocialCognitionActivity.class));
            }
        });
    }
    /**
     * Posts account id, staff type, staff id, credential type 3 as a number (the query sends "3"
     * as a string) and the record id. On code 0 the entry is removed, the adapter is notified and
     * the swipe menu closed. A non-zero code toasts the server message, and a network error shows
     * the server-error toast.
     */
    private void deleteCertificate(String id, final int position) {
//        证书删除：
        String url = SoftApplication.softApplication.getAppInfo().new_service+"/doctors/perPersonHonor/deleteHonor";
        // Read before the request starts, so position must still be valid in the list at tap time.
        final CertificateTypeBean.DataBean item = list.get(position);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("accountId",SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("staffType",SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("staffId",SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("honorCredentialType",3);
            jsonObject.put("id",id);
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    if(response != null && response.getExtra() != null) {
                        String extra = (String) response.getExtra();
                        CommonBean bean = GsonUtil.getGsonInfo().fromJson(extra, CommonBean.class);
                        if (bean.code == 0) {
                            // Removes by object, not by index, so the entry is found even if its
                            // position has shifted before the reply arrives.
                            list.remove(item);
                            mInventoryAdapter.notifyDataSetChanged();
                            recycler_view_list.closeMenu();
                        } else {
                            ToastUtil.showToast(SocialCognitionActivity.this, bean.message);
                        }

                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    ProgressUtil.dismissProgressDialog();
                    Toast.makeText(SocialCognitionActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
