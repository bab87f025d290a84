/*
 * Fetches the current user's health-team groups with an HTTP POST and shows them in a
 * RecyclerView. Row 0 is always a synthetic header holding the number of groups; the groups
 * follow. loadGroups runs once, after the views exist. It sends the request on OkHttp's thread,
 * reads the body there, then hands the text to showGroups on the UI thread, which parses it and
 * refills the list shared with the adapter.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tuwen.bean.GroupListBean;
import com.brameria.hhylyh.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 家庭保健团队的群列表：第一行是团队总数，其后每个群一行，点一行进入该群聊天。
 */
public class MessageHomeGroupChatListActivity extends BaseActivity {
    /**
     * Relative path, appended to the new_service base address from the app info.
     */
    static final String PATH_LIST = "/patc/guestsGroup/getGroupList";

    /**
     * Shared with the adapter. Index 0 is the count header, not a group.
     */
    private final List<GroupListBean> list = new ArrayList<>();
    private CommonHomeGroupMessageListAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message_chat_list);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        LinearLayout llLeft = (LinearLayout) findViewById(R.id.ll_left);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("家庭保健团队");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonHomeGroupMessageListAdapter(R.layout.item_home_group_message_list, list, this);
        recycler.setAdapter(adapter);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Loaded only when the screen is built, not on resume, so the list does not refresh when
        // the user comes back.
        loadGroups();
    }

    /**
     * 读医生所在的家庭保健群
     */
    private void loadGroups() {
        String url = SoftApplication.softApplication.getAppInfo().new_service + PATH_LIST;
        JSONObject params = new JSONObject();
        try {
            // If this put fails, the error is only printed and the request is still sent with the
            // JSON built so far.
            params.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        // The stored access token goes in the DN-ACCESS-TOKEN header of each request.
        Request request = new Request.Builder().header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(url).post(body).build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not the UI
        // thread.
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("MessageHomeGroup", "getGroupList failed: " + e.getMessage());
                // showToast runs on the UI thread, so the call is posted there with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a String here, on the worker thread, before switching
                // threads. The HTTP status is not checked; whatever body arrives goes to
                // showGroups, which decides by the JSON code field.
                final String res = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showGroups(res);
                    }
                });
            }
        });
    }

    /**
     * code 为 0 时：总数行加上各群；其他结果只提示
     */
    void showGroups(String res) {
        try {
            JSONObject json = new JSONObject(res);
            // A missing code defaults to -1 and so counts as a failure. Only code 0 goes on to
            // parse data.
            if (json.optInt("code", -1) != 0) {
                showToast(json.optString("message"));
                return;
            }
            // A missing data field becomes "[]", which parses to an empty list and gives a header
            // showing 0.
            List<GroupListBean> groups = GsonUtil.getGsonInfo().fromJson(json.optString("data", "[]"),
                    new TypeToken<List<GroupListBean>>() {
                    }.getType());
            list.clear();
            // The header bean carries only totalNumber; its other fields stay unset.
            GroupListBean header = new GroupListBean();
            // Example: data holding 3 groups gives a header "3" followed by the 3 group rows, 4
            // items in all. A null parse result gives "0" and the header alone.
            header.setTotalNumber(String.valueOf(groups == null ? 0 : groups.size()));
            list.add(header);
            if (groups != null) {
                list.addAll(groups);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.ll_left) {
            finish();
        }
    }
}
