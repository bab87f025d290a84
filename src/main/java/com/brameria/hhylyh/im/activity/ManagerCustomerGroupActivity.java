/*
 * Edits one customer group passed in as "bean": renames it, deletes it, or sends the ids of
 * members the user unchecked. Before the views are set up it reads the group and the nurse id; it
 * then fills the name field, wires the list and loads the group's members into the adapter.
 * Tapping a row flips its selectstatus between "1" and "0". Saving collects the ids of rows marked
 * "0" and sends them with the trimmed name; deleting sends only the group id. Both requests close
 * the screen when they return code 0.
 */
package com.brameria.hhylyh.im.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.im.adapter.GetAllCustomerAdapter;
import com.brameria.hhylyh.im.bean.CustomerGroupFather;
import com.brameria.hhylyh.im.bean.UsersInfoForOwenrListBean;
import com.brameria.hhylyh.im.response.UsersInfoForOwenrListResponse;

import java.util.List;

@Deprecated
public class ManagerCustomerGroupActivity extends BaseActivity {
    private GetAllCustomerAdapter adapter;
    private TextView tv_right;
    private EditText et_group_name;
    private String nurseid;
    private String groupname;
    /**
     * The group being edited; initView copies its groupid, which every request then uses.
     */
    private CustomerGroupFather bean;
    private String groupid;

    private ListView ex_list;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_creat_customer_group);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The "bean" extra is required: initView reads its groupname and groupid directly.
        bean = (CustomerGroupFather) getIntent().getSerializableExtra("bean");
        nurseid = softApplication.getUserInfo().nurseid;
    }

    @Override
    public void initView() {
        dealBack(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        et_group_name = (EditText) findViewById(R.id.et_group_name);
        showTitle(this, "管理分组");
        tv_right = (TextView) findViewById(R.id.tv_right);
        ex_list = (ListView) findViewById(R.id.ex_list);
        tv_right.setOnClickListener(this);
        tv_right.setText("删除组");
        tv_right.setVisibility(View.VISIBLE);
        // Shows the current name; the edited text is read only when save is tapped.
        et_group_name.setText(bean.groupname);
        groupid = bean.groupid;

        adapter = new GetAllCustomerAdapter(this);

        ex_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UsersInfoForOwenrListBean item = (UsersInfoForOwenrListBean) parent.getAdapter().getItem(position);
                // "1" becomes "0" and any other value becomes "1". checkOk later reads
                // selectstatus from adapter.getItemList(), so the toggle must change the item the
                // adapter holds.
                if (item.selectstatus.equals("1")) {
                    item.selectstatus = "0";
                } else {
                    item.selectstatus = "1";
                }
                adapter.notifyDataSetChanged();


            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        getUsersInfoForOwer();
    }


    private void getUsersInfoForOwer() {
        // The adapter is attached to the ListView only after the first successful reply. Code 0
        // fills it, other codes show the server message, and a null result shows a server error
        // toast.
        getNetWorkDate(RequestMaker.getInstance().getUsersInfoForOwerRequest(nurseid, "1006", "1", groupid), new HttpRequestAsyncTask.OnCompleteListener<UsersInfoForOwenrListResponse>() {
            @Override
            public void onComplete(UsersInfoForOwenrListResponse result, String msg) {
                if (result != null) {
                    if (result.code == 0) {
                        adapter.setItemList(result.userList);
                        ex_list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast("服务器异常");
                }

            }
        });
    }

    /**
     * 编辑用户组名
     *
     * @param groupid   分组id
     * @param groupname 分组名
     */
    private void getReNameCustomerGroup(String groupid, String groupname, String ids, String newgroupid) {
        Request reNameCustomerGroupRequest = RequestMaker.getInstance().getReNameCustomerGroupRequest(groupid, groupname, ids, newgroupid);
        // The dialog is dismissed first in the callback, whatever the outcome.
        showProgressDialog();
        getNetWorkDate(reNameCustomerGroupRequest, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse result, String msg) {
                dismissProgressDialog();
                if (result != null) {
                    if (result.code == 0) {
                        showToast("数据修改成功");
                        finish();
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast("服务器异常");
                }
            }
        });
    }


    private void getDelCustomerGroup(String groupid) {
        // Builds the request from the group id alone; on success the screen closes.
        Request reNameCustomerGroupRequest = RequestMaker.getInstance().getReNameCustomerGroupRequest(groupid);
        showProgressDialog();
        getNetWorkDate(reNameCustomerGroupRequest, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse result, String msg) {
                dismissProgressDialog();
                if (result != null) {
                    if (result.code == 0) {
                        showToast("数据删除成功");
                        finish();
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
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_right://删除
                getDelCustomerGroup(groupid);
                break;

            case R.id.tv_submit:
                // The trimmed name is sent as is, even when it is empty.
                groupname = et_group_name.getText().toString().trim();
                /*通过点击保存以后 获取的未被选中 的 数据*/
                checkOk();
                break;
        }
    }

    private void checkOk() {

        // Ids are appended in list order, each followed by a comma; if rows with id 12 and 15 are
        // unchecked, ids becomes "12,15,".
        String ids = "";
        List<UsersInfoForOwenrListBean> itemList = adapter.getItemList();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).selectstatus.equals("0")) {
                ids += itemList.get(i).id + ",";

            }
        }

        /**
         * 如果为空，则保持原来的组Id，否者 存放新增组
         */
        if (StringUtil.isNullOrEmpty(ids)) {
            // With every row still "1", ids is "" and the current group id is sent as both the old
            // and the new group.
            getReNameCustomerGroup(groupid, groupname, ids, groupid);
        } else {
            getReNameCustomerGroup(groupid, groupname, ids, "-1");
        }
    }
}
