/*
 * Lets a user view, add, edit and delete a list of stock chat phrases, all stored on a server.
 * initView wires the adapter callbacks and the bottom button to three request methods: one fetches
 * the list, one creates a phrase and one deletes a phrase. Each request posts a JSON body with the
 * stored access token and is enqueued on a shared OkHttp client. Each response is read on OkHttp's
 * thread, then parsed and applied to the shared list on the UI thread. An edit is a create of the
 * new text followed, on success, by a delete of the old phrase, since no update call is made.
 * Closing the screen posts a "refreshPopuWindow" event before unregistering from EventBus.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.main.bean.MessageEvent;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tuwen.ui.tencentIM.adapter.CommonChatMsgAdapter;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.ChatCommonBean;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler.RecycleViewSpacesItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * The screen stays registered with EventBus from dealLogicBeforeInitView until onDestroy.
 */
public class CommonChatListActivity extends BaseActivity {


    @BindView(R.id.ll_left)
    public LinearLayout ll_left;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.recycler)
    public RecyclerView recycler;

    @BindView(R.id.rl_bottom_bt)
    public RelativeLayout rl_bottom_bt;

    /**
     * Built in initView over the same list instance held in list, so changes to list show only
     * after a notify call.
     */
    CommonChatMsgAdapter chatMsgAdapter;

    /**
     * Backing data for the adapter. It is changed only inside runOnUiThread blocks, and each
     * change is followed by notifyDataSetChanged.
     */
    List<ChatCommonBean.CommonChatBean> list = new ArrayList<>();

    /**
     * Set from the "isSelfDoctor" intent extra in initView, and false when the extra is absent.
     */
    private boolean isSelfDoctor = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_chat_common_chat);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Paired with the unregister call at the end of onDestroy.
        EventBus.getDefault().register(this);
        // The back button and the bottom add button both use this activity as their click
        // listener, and onClickEvent tells them apart by view id.
        ll_left.setOnClickListener(this);
        rl_bottom_bt.setOnClickListener(this);
    }


    @Override
    public void initView() {

        isSelfDoctor = getIntent().getBooleanExtra("isSelfDoctor",false);

        tv_title.setText("常用语");
        ll_left.setVisibility(View.VISIBLE);


        // The adapter reports delete and edit actions through this listener, and both lead to
        // server calls rather than local list changes.
        chatMsgAdapter =
                new CommonChatMsgAdapter(R.layout.chat_msg_common_item, list,
                        new CommonChatMsgAdapter.DelelChatListener() {
                            @Override
                            public void isDeleteForChat(int id) {
                                // The row stays in the list until the server answers with code 0
                                // and deletCommonChat removes it.
                                deletCommonChat(id);
                            }

                            @Override
                            public void isEditChat(ChatCommonBean.CommonChatBean bean) {
                                // The dialog opens with the current text filled in, and the
                                // callback gets whatever text the user saves.
                                DialogUtil.addImCommonChatDialog(CommonChatListActivity.this,bean.getDescription(), new SaveChatListener() {
                                    @Override
                                    public void isSaveChat(String content) {
                                        // Saving the text unchanged sends no request. For example,
                                        // "ok" saved as "ok" does nothing, while "ok" saved as
                                        // "okay" creates "okay" and then deletes the old entry.
                                        if (!bean.getDescription().equals(content)) {
                                            // Passing the old bean is what turns this create into
                                            // an edit: addCommonChat deletes that bean's id after
                                            // a successful create.
                                            addCommonChat(content,bean);
                                        }

                                    }
                                });
                            }
                        });
        // A vertical list with a spacing decoration between rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.addItemDecoration(new RecycleViewSpacesItemDecoration(1));
        recycler.setAdapter(chatMsgAdapter);
        chatMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * The list is first filled once the views and adapter exist. Until the response arrives, the
     * list stays empty.
     */
    @Override
    public void dealLogicAfterInitView() {
        //获取常用语
        getCommonChatList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted before unregistering, tagged "refreshPopuWindow", so that other
        // subscribers can reload the phrases this screen may have changed.
        MessageEvent messageEvent = new MessageEvent();
        EventBus.getDefault().post(messageEvent, "refreshPopuWindow");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                // Finishing leads to onDestroy, which posts the refresh event.
                finish();
                break;
            case R.id.rl_bottom_bt:
                // Empty prefill and a null bean make this a plain add with no follow-up delete.
                DialogUtil.addImCommonChatDialog(this,"", new SaveChatListener() {
                    @Override
                    public void isSaveChat(String content) {
                        addCommonChat(content,null);
                    }
                });
                break;
            default:
                break;

        }
    }

    // 添加常用语
    private void addCommonChat(String content,ChatCommonBean.CommonChatBean bean) {

        // Endpoints are built from the app's service base URL, which is read again on every call.
        String api = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/commonPhrases/createCommonPhrases";
        JSONObject js = new JSONObject();
        try {
            // The phrase text is sent as "description", alongside fixed type values and the
            // current user's staff type.
            js.put("typeId", 17702);
            js.put("description", content);
            js.put("type", 1);
            js.put("staffType",  SoftApplication.softApplication.getUserInfo().stafftype);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so a body that fails to build throws instead
            // of being sent incomplete.
            throw new RuntimeException(e);
        }

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"), js.toString());
        // Every request in this class sends the saved token in the "DN-ACCESS-TOKEN" header.
        Request request1 =
                new Request.Builder()
                        .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                        .url(api)
                        .post(body)
                        .build();
        // enqueue returns at once. The result is handled later in the callback, so the caller sees
        // no change to list here.
        OKHelper.getInstance()
                .okHttpClient
                .newCall(request1)
                .enqueue(
                        new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // On a network failure the error is only logged, and the list and
                                // screen stay as they were.
                                Log.i("imchat", "------未服务预约单---服务异常----===" + e.getMessage());
                            }

                            @Override
                            public void onResponse(Call call, final Response response)
                                    throws IOException {
                                // OkHttp calls back on a worker thread. The body is read here; the
                                // list and adapter are touched inside runOnUiThread.
                                final String responseData = response.body().string();
                                runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Log.i("imchat", "-----response-----===" + responseData);
                                                    // If the body fails to parse or parses to null, the
                                                    // code throws inside this try, the exception is only
                                                    // printed, and nothing else happens.
                                                    CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(responseData, CommonBean.class);
                                                    if (commonBean.code == 0) {
                                                        // After a create, the whole list is fetched again
                                                        // instead of the new item being inserted locally, so
                                                        // the server's order and ids are shown.
                                                        getCommonChatList();
                                                    }


                                                    // The old phrase of an edit is deleted only once the
                                                    // new one was created (code 0).
                                                    if(commonBean.code == 0 && bean != null){
                                                        deletCommonChat(bean.getId());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }
                        });

    }

    // 删除常用语

    private void deletCommonChat(int id) {
        String baseUrl = SoftApplication.softApplication.getAppInfo().new_service;
        String api = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/commonPhrases/deleteCommonPhrases";
        JSONObject js = new JSONObject();
        try {
            // The server deletes by the phrase id. The same id is then used to find the local row.
            js.put("id", id);
            js.put("type", 1);
            js.put("staffType",  SoftApplication.softApplication.getUserInfo().stafftype);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"), js.toString());
        Request request1 =
                new Request.Builder()
                        .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                        .url(api)
                        .post(body)
                        .build();
        OKHelper.getInstance()
                .okHttpClient
                .newCall(request1)
                .enqueue(
                        new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.i("imchat", "------未服务预约单---服务异常----===" + e.getMessage());
                            }

                            @Override
                            public void onResponse(Call call, final Response response)
                                    throws IOException {
                                final String responseData = response.body().string();
                                runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Log.i("imchat", "------换绑手机号---成功----===" + responseData);
                                                    CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(responseData, CommonBean.class);
                                                    // Only code 0 removes the row locally, so a failed
                                                    // delete leaves it on screen.
                                                    if (commonBean.code == 0) {

                                                        // The loop stops right after removing a row, because
                                                        // going on through a for-each after list.remove
                                                        // would throw ConcurrentModificationException. Only
                                                        // the first row with a matching id is removed.
                                                        for(ChatCommonBean.CommonChatBean bean : list){
                                                            if(bean.getId() == id){
                                                                list.remove(bean);
                                                                chatMsgAdapter.notifyDataSetChanged();
                                                                break;
                                                            }
                                                        }
                                                    }

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }
                        });

    }

    // 获取常用语列表
    private void getCommonChatList() {

        // The same fixed type values as the create call are used, so the list shows phrases of
        // that kind.
        String api = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/commonPhrases/commonPhrasesList";
        JSONObject js = new JSONObject();
        try {
            js.put("typeId", "17702");
            js.put("type", 1);
            js.put("staffType",  SoftApplication.softApplication.getUserInfo().stafftype);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"), js.toString());
        Request request1 =
                new Request.Builder()
                        .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                        .url(api)
                        .post(body)
                        .build();
        OKHelper.getInstance()
                .okHttpClient
                .newCall(request1)
                .enqueue(
                        new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.i("imchat", "------未服务预约单---服务异常----===" + e.getMessage());
                            }

                            @Override
                            public void onResponse(Call call, final Response response)
                                    throws IOException {
                                final String responseData = response.body().string();
                                runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Log.i("imchat", "------换绑手机号---成功----===" + responseData);
                                                    ChatCommonBean chatCommonBean = GsonUtil.getGsonInfo().fromJson(responseData, ChatCommonBean.class);
                                                    if (chatCommonBean.getCode() == 0) {
                                                        // A successful fetch replaces the whole list.
                                                        // Clearing first means rows deleted on the server
                                                        // disappear and rows are not repeated.
                                                        list.clear();
                                                        list.addAll(chatCommonBean.getData());

                                                        // A failed code keeps the previous rows on screen.
                                                        chatMsgAdapter.notifyDataSetChanged();
                                                    }

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }
                        });



    }

    /**
     * Callback for the add/edit dialog. It is called with the text the user saved.
     */
    public interface SaveChatListener {
        void isSaveChat(String content);
    }
}
