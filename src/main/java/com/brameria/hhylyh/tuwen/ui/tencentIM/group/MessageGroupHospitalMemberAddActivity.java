/*
 * Adds medical staff to a family health group. dealLogicAfterInitView loads the candidate staff
 * list for groupId into list, which the adapter shows. Ticks and unticks arrive through
 * addSelectBean and removeSelectBean, which keep selected up to date. The submit button sends
 * every selected account with its staff type in one request. On success the page posts a refresh
 * event and closes.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 给家庭保健组加医护成员：列出本院可加的医护人员，勾选后点“确定”加入 groupId 对应的群。
 * 加入成功后通知群资料页刷新（refreshGroupInfo）并关闭。
 */
public class MessageGroupHospitalMemberAddActivity extends BaseActivity {
    /**
     * Both paths are relative to new_service, and GroupMemberRequest.post prepends that base.
     */
    static final String PATH_LIST = "/patc/guestsGroup/getStaffList";
    static final String PATH_ADD = "/patc/guestsGroup/addStaffMember";

    /**
     * The same list instance is handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private final List<GroupMemberBean> list = new ArrayList<>();
    /**
     * Filled only through addSelectBean and removeSelectBean. contains and remove rely on
     * GroupMemberBean's equals.
     */
    private final List<GroupMemberBean> selected = new ArrayList<>();
    private GroupMemberListAdapter adapter;
    private String groupId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_group_member_add);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Null if the extra is missing. Android's JSONObject.put with a null value removes the
        // key, so the requests would then go out without a groupId.
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initView() {
        LinearLayout llLeft = (LinearLayout) findViewById(R.id.ll_left);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("添加团队成员");
        TextView submit = (TextView) findViewById(R.id.tv_submit);
        submit.setOnClickListener(this);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMemberListAdapter(this, R.layout.item_group_hospital_member_list, list, -1);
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
                // Clearing first makes each load replace the list instead of appending. A null
                // result simply leaves the list empty.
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

    /** 勾选一位 */
    public void addSelectBean(GroupMemberBean bean) {
        // The guard keeps one entry per member even if the adapter reports the same tick twice.
        // Without it, the member would appear twice in the submitted array.
        if (!selected.contains(bean)) {
            selected.add(bean);
        }
    }

    /** 取消勾选 */
    public void removeSelectBean(GroupMemberBean bean) {
        selected.remove(bean);
    }

    /**
     * 把勾选的医护人员加入群；没有勾选时只提示
     */
    private void submit() {
        if (selected.isEmpty()) {
            showToast("请选择要添加的成员");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("groupId", groupId);
            JSONArray ids = new JSONArray();
            // Each selected bean becomes one {accountId, staffType} object. Two ticks give a
            // "members" array of two objects alongside groupId.
            for (GroupMemberBean bean : selected) {
                JSONObject member = new JSONObject();
                member.put("accountId", bean.getAccountid());
                member.put("staffType", bean.getStaffType());
                ids.put(member);
            }
            params.put("members", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GroupMemberRequest.submit(this, PATH_ADD, params, new GroupMemberRequest.DoneCallback() {
            @Override
            public void onDone() {
                showToast("添加成功");
                // The Boolean true is posted with the tag "refreshGroupInfo"; any subscriber to
                // that tag reloads.
                EventBus.getDefault().post(true, "refreshGroupInfo");
                // finish runs only on success. On failure the page stays open with the selection
                // kept, so the user can retry.
                finish();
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
        } else if (view.getId() == R.id.tv_submit) {
            submit();
        }
    }
}
