/*
 * Lists the logged-in nurse's customer groups and opens the group editor for a tapped row. The
 * list is reloaded in every onResume, so coming back from the editor after a rename or delete
 * shows fresh data. The tapped CustomerGroupFather is passed as the "bean" extra to
 * ManagerCustomerGroupActivity.
 */
package com.brameria.hhylyh.im.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.im.adapter.CustomerGroupListAdapter;
import com.brameria.hhylyh.im.bean.CustomerGroupFather;
import com.brameria.hhylyh.im.response.CustomerGroupListResponse;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

public class ManagerCustomerGroupListActivity extends BaseActivity {
    private ListView ex_list;

    private String nurseid;
    private CustomerGroupListAdapter customerGroupListAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_manager_customer_group);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read before initView; onResume needs it for each reload.
        nurseid = softApplication.getUserInfo().nurseid;
    }

    @Override
    public void initView() {
        showTitle(this, "管理分组");
        dealBack(this);
        ex_list = (ListView) findViewById(R.id.ex_list);
        customerGroupListAdapter = new CustomerGroupListAdapter(this);
        ex_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CustomerGroupFather item = (CustomerGroupFather) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                // The key "bean" must match the one ManagerCustomerGroupActivity reads with
                // getSerializableExtra.
                intent.putExtra("bean", item);
                TurnToActivityUtils.turnToActivty(ManagerCustomerGroupListActivity.this, intent, ManagerCustomerGroupActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, so this is the only place the list is loaded.
        getOwnerGroupList(nurseid);

    }

    private void getOwnerGroupList(String nurseid) {
        Request ownerGroupListRequest = RequestMaker.getInstance().getOwnerGroupListRequest(nurseid, "1006", "1");
        showProgressDialog();
        getNetWorkDate(ownerGroupListRequest, new HttpRequestAsyncTask.OnCompleteListener<CustomerGroupListResponse>() {
            @Override
            public void onComplete(CustomerGroupListResponse result, String msg) {
                // The dialog shown before the request is always dismissed here, before the result
                // is checked.
                dismissProgressDialog();
                if (result != null) {
                    if (result.code == 0) {
                        customerGroupListAdapter.setItemList(result.groupinfo);
                        // The adapter is re-bound after each successful load; a failed load keeps
                        // the previous list and shows a toast.
                        ex_list.setAdapter(customerGroupListAdapter);
                        customerGroupListAdapter.notifyDataSetChanged();
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast("服务器异常");
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }
}
