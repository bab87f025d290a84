/*
 * Creates a new customer group: it loads the customers available to the current nurse, lets the
 * user toggle each one by tapping, and on submit sends the trimmed group name plus the selected
 * ids to the server. Selection lives in each bean's selectstatus string, where "1" means selected
 * and anything else means not selected. The click listener flips that value and checkOk reads it.
 * The adapter is attached to the list only after the first successful load, so until then the list
 * shows no rows to tap.
 */
package com.brameria.hhylyh.im.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.im.adapter.GetAllCustomerAdapter;
import com.brameria.hhylyh.im.bean.UsersInfoForOwenrListBean;
import com.brameria.hhylyh.im.response.UsersInfoForOwenrListResponse;

import java.util.ArrayList;

/**
 * 新建分组界面
 */
public class CreatCustomerGroupActivity extends BaseActivity {
	private ListView ex_list;
	private EditText et_group_name;

    private String nurseid;
    private GetAllCustomerAdapter adapter;
    private String groupname;
    
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_creat_customer_group);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read once and used both for loading customers and for the create request.
        nurseid = softApplication.getUserInfo().nurseid;
    }

    @Override
    public void initView() {
        showTitle(this, "新建分组");
        dealBack(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        ex_list = (ListView) findViewById(R.id.ex_list);
        et_group_name = (EditText) findViewById(R.id.et_group_name);
        adapter=new GetAllCustomerAdapter(this);

        ex_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is taken from the list's own adapter at the tapped position with no
                // header offset; flipping mutates the bean in place, so the adapter's item list
                // carries the selection through to checkOk.
                UsersInfoForOwenrListBean bean = (UsersInfoForOwenrListBean) adapterView.getAdapter().getItem(i);
                if (bean.selectstatus.equals("1")){
                    bean.selectstatus="0";
                }else {
                    // Any value other than "1" counts as unselected and becomes "1".
                    bean.selectstatus="1";
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        getUsersInfoForAddGoup();
    }

    private void getUsersInfoForAddGoup() {
        // Sent with fixed type arguments; on code 0 the returned userList becomes the adapter's
        // items and the adapter is attached, otherwise the server message or a generic
        // server-error toast is shown.
        Request usersInfoForAddGoupRequest = RequestMaker.getInstance().getUsersInfoForAddGoupRequest(nurseid, "1006", "1");
        getNetWorkDate(usersInfoForAddGoupRequest, new HttpRequestAsyncTask.OnCompleteListener<UsersInfoForOwenrListResponse>() {
            @Override
            public void onComplete(UsersInfoForOwenrListResponse result, String resultString) {
                if(result!=null){
                    if (result.code==0){
                        adapter.setItemList(result.userList);
                        ex_list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }else {
                        showToast(result.msg);
                    }
                }else {
                    showToast("服务器异常");
                }
            }
        });
    }

    private void getCreatCustomerGroup(String nurseid, String s) {
        Request creatCustomerGroupRequest = RequestMaker.getInstance().getCreatCustomerGroupRequest(nurseid, "1006", groupname, "1", s);
        showProgressDialog();
        getNetWorkDate(creatCustomerGroupRequest, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse result, String resultString) {
                // The progress dialog is dismissed first, whatever the outcome; only code 0 closes
                // the screen.
                dismissProgressDialog();
                if(result!=null){
                    if (result.code==0){
                        showToast("数据修改成功");
                        finish();
                    }else {
                        showToast(result.msg);
                    }
                }else {
                    showToast("服务器异常");
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Stored in a field because getCreatCustomerGroup reads groupname directly rather
                // than taking it as a parameter.
                groupname = et_group_name.getText().toString().trim();
                checkOk();
                break;

            default:
                break;
        }
    }

    private void checkOk() {
        // Because the text was trimmed, an empty or whitespace-only name stops here.
        if(StringUtil.isNullOrEmpty(groupname)){
            showToast("请输入群组名称");
            return;
        }
        ArrayList<UsersInfoForOwenrListBean> itemList = (ArrayList<UsersInfoForOwenrListBean>) adapter.getItemList();
        // Builds a comma-terminated id list, e.g. selected ids 5 and 9 give "5,9,"; with nothing
        // selected the string stays empty and the request is still sent.
        String s="";
        for (int i=0;i<itemList.size();i++){
            if (itemList.get(i).selectstatus.equals("1")){
                s=s+itemList.get(i).id+",";
            }
        }
        getCreatCustomerGroup(nurseid,s);
    }
}
