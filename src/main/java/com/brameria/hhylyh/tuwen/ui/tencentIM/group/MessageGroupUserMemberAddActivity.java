/*
 * Adds customers to a family health group one at a time. dealLogicAfterInitView loads the
 * customers for groupId into list, which GroupUserMemberListAdapter shows. addMember sends one
 * account per request. Each success removes that customer from the list and posts a group-info
 * refresh, and the page stays open for more additions.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupMemberBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 给家庭保健组加客户：列出可加的客户，每行点“添加”并确认后加入 groupId 对应的群，成功后从列表移除。
 */
public class MessageGroupUserMemberAddActivity extends BaseActivity {
    /**
     * Relative to new_service, like the hospital page's paths; GroupMemberRequest prepends the
     * base.
     */
    static final String PATH_LIST = "/patc/guestsGroup/getUserList";
    static final String PATH_ADD = "/patc/guestsGroup/addUserMember";

    private final List<GroupMemberBean> list = new ArrayList<>();
    private GroupUserMemberListAdapter adapter;
    private String groupId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_group_member_add);
    }

    @Override
    public void dealLogicBeforeInitView() {
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initView() {
        LinearLayout llLeft = (LinearLayout) findViewById(R.id.ll_left);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("添加客户");
        // The layout is shared with the hospital staff page. Here additions happen per row, so the
        // bulk submit button is hidden.
        findViewById(R.id.tv_submit).setVisibility(View.GONE);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupUserMemberListAdapter(this, R.layout.item_group_user_member_list, list);
        recycler.setAdapter(adapter);
    }

    @Override
    public void dealLogicAfterInitView() {
        JSONObject params = new JSONObject();
        try {
            params.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GroupMemberRequest.loadMembers(this, PATH_LIST, params, new GroupMemberRequest.MembersCallback() {
            @Override
            public void onMembers(List<GroupMemberBean> members) {
                // Replaces rather than appends. A null result from Gson leaves the list empty.
                list.clear();
                if (members != null) {
                    list.addAll(members);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String message) {
                showToast(message);
            }
        });
    }

    /**
     * 把这位客户加入群
     */
    public void addMember(final GroupMemberBean bean) {
        JSONObject params = new JSONObject();
        try {
            params.put("groupId", groupId);
            // Unlike the staff page's "members" array, a single accountId goes at the top level of
            // the request.
            params.put("accountId", bean.getAccountid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GroupMemberRequest.submit(this, PATH_ADD, params, new GroupMemberRequest.DoneCallback() {
            @Override
            public void onDone() {
                showToast("添加成功");
                // Removing the added customer means it cannot be added again from this page. This
                // uses GroupMemberBean's equals.
                list.remove(bean);
                adapter.notifyDataSetChanged();
                // Posted after every successful addition, not once at exit, so the group info page
                // refreshes per customer.
                EventBus.getDefault().post(true, "refreshGroupInfo");
            }

            @Override
            public void onFailed(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.ll_left) {
            finish();
        }
    }
}
