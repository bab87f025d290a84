/*
 * Shows the members of one chat group. It reads the group id from the launching intent, posts it
 * as JSON to a group-info endpoint, and on a successful reply fills two sections: customer members
 * are inflated one by one into a vertical container, and staff members are copied into a list that
 * backs a RecyclerView adapter. The screen registers with EventBus when set up and unregisters in
 * onDestroy, so a "refreshGroupInfo" event repeats the same fetch. The HTTP reply arrives on an
 * OkHttp background thread, so every view update is posted back with runOnUiThread.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.AppStatusManager;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupInfoBean;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupStaffUser;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupUser;
import com.brameria.hhylyh.tuwen.ui.tencentIM.group.GroupMemberInfoAdapter;
import com.brameria.hhylyh.tuwen.ui.tencentIM.group.MessageGroupHospitalMemberAddActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.MyRoundJiaoImageView;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.view.MyGridLayout;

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
import org.simple.eventbus.Subscriber;

public class MessageHomeGroupInfoAllActivity extends BaseActivity  {

    @BindView(R.id.ll_left)LinearLayout llLeft;
    @BindView(R.id.tv_title) TextView tvTitle;

    @BindView(R.id.container)
    LinearLayout container;//用户
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;

    @BindView(R.id.hospitial_name_tv)
    TextView hospitial_name_tv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    //-----------------------------------------上拉加载刷新----------------------------------------
    private int pageSize = 50; //每页数量
    private int pageNum = 0;   // 当前页码=========从0开始
    private int refreshOrLoadmore = 0;
    private List conversationList = new ArrayList();
    /**
     * Replaced by the "groupId" intent extra during setup, which is null if the extra is absent.
     * It is sent in the request body and forwarded to the add-member screen.
     */
    private String groupId="";
    private boolean isSelfDoctor = false; //是否是本身的医生

    /**
     * The same instance is handed to the adapter, so it must be refilled in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<GroupStaffUser> list = new ArrayList<>();
    private GroupMemberInfoAdapter groupMemberListAdapter;
    @Override
    public void setContentLayout() {
        AppStatusManager.getInstance().setAppStatus(2);
        setContentView(R.layout.activity_chat_group_info_list);
    }


    @Override
    public void dealLogicAfterInitView() {
        // Registration lets refreshGroupInfo receive tagged events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        groupId = getIntent().getStringExtra("groupId");
        recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        groupMemberListAdapter = new GroupMemberInfoAdapter(this, R.layout.item_group_hospital_member_list,list,-1);
        recyclerview.setAdapter(groupMemberListAdapter);
        getGroupInfo();
    }

    /**
     * Builds a JSON body {"groupId": ...} and posts it with the stored access token as a header.
     * The call is asynchronous, so the method returns before any data is shown, and each call or
     * refresh event starts a new request.
     */
    private void getGroupInfo() {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/guestsGroup/getGroupInfo";
        //3.创建RequestBody以及封装参数
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("groupId", groupId);
        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked, so no request is sent.
            throw new RuntimeException(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObj.toString());
        //4.创建Request和Call对象，并把body传到okhttp发送请求
        Request request = new Request.Builder().header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue()).url(url).post(body).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 这里处理失败的逻辑
                Log.i("zhuds", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取后台返回的数据
                final String res = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("zhuds", "------换绑手机号---成功----===" + res);
                            JSONObject jsonObject = new JSONObject(res);
                            // Only a reply with code 0 changes the screen. Any other code leaves
                            // it unchanged, and any parse error or missing "data" object is caught
                            // and printed below.
                            if (jsonObject.optInt("code") == 0) {
                                jsonObject = jsonObject.getJSONObject("data");
                                GroupInfoBean bean = GsonUtil.getGsonInfo().fromJson(jsonObject.toString(), GroupInfoBean.class);
                                initGridView(bean);
                                // The title count is the sum of both list sizes, for example 3
                                // customers and 2 staff give "团队成员(5)". If either list is null,
                                // this line throws after initGridView has already filled the
                                // views, so the title keeps its earlier text.
                                int size = bean.getGroupUser().size() + bean.getStaffUser().size();
                                tvTitle.setText("团队成员(" + size + ")");
                            }
                        } catch (Exception de) {
                            de.printStackTrace();
                        }
                    }
                });

            }
        });
    }

    /**
     * The two section headers use the count fields from the reply, not the list sizes, so they can
     * differ from the number of rows shown.
     */
    private void initGridView(GroupInfoBean bean) {

        user_name_tv.setText("客户成员（"+bean.getGroupUserCount()+"人）");
        hospitial_name_tv.setText("我的团队（"+bean.getStaffUserCount()+"人）");
        // Clearing first stops a refresh from appending a second copy of every customer row.
        container.removeAllViews();
        if (bean.getGroupUser() != null) {
            for (int i = 0; i < bean.getGroupUser().size(); i++) {
                setUserGridView(bean.getGroupUser().get(i), false);
            }
        }

        // The staff list is cleared on every load, so an empty or null staff list leaves it
        // empty. This list is the same instance the adapter was built with, so it is refilled in
        // place and then the adapter is notified.
        list.clear();
        if (bean.getStaffUser() != null&&bean.getStaffUser().size()>0) {
            Log.d("Tag","==============bean.getStaffUser()"+bean.getStaffUser().size());
            list.addAll(bean.getStaffUser());
            Log.d("Tag","==============bean.getStaffUser()"+bean.getStaffUser().size());
        }
        groupMemberListAdapter.notifyDataSetChanged();
    }



    /**
     * Inflates one customer row with a fully rounded avatar and the member's name. An empty or
     * null photo URL shows the default head image, and Glide falls back to the same image if
     * loading fails.
     */
    private void setUserGridView(GroupUser bean, Boolean isAdd) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_group_user_member_info_list, null);
        TextView crateTime = view.findViewById(R.id.group_name);
        MyRoundJiaoImageView messageNewTag = view.findViewById(R.id.message_image);
        messageNewTag.setAllRadius(100);
        if(bean.getMemberPhoto()!=null&&!bean.getMemberPhoto().isEmpty()) {
            try {
                Glide.with(this).load(bean.getMemberPhoto()).apply(new RequestOptions().error(R.drawable.im_chat_list_head_boy)).into(messageNewTag);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }else {
            messageNewTag.setImageDrawable(getResources().getDrawable(R.drawable.im_chat_list_head_boy) );
        }
        crateTime.setVisibility(View.VISIBLE);
        crateTime.setText(bean.getMemberName());
        container.addView(view);
    }

    /**
     * Builds one staff tile and adds it to the given grid. When isAdd is true, the tile shows the
     * add icon with no name, and tapping it opens the add-member screen for this groupId; other
     * tiles do nothing on tap. The width passed to the grid is the screen width minus 46dp rounded
     * to pixels, for example 1080 - 138 = 942 at a density of 3.
     */
    private void setHospitalGridView( MyGridLayout gridview, GroupStaffUser bean,Boolean isAdd) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_group_info_member, null);
        TextView crateTime = view.findViewById(R.id.member_name);
        TextView masterTv = view.findViewById(R.id.group_master_name);
        MyRoundJiaoImageView messageNewTag = view.findViewById(R.id.member_image);
        messageNewTag.setAllRadius(100);
        masterTv.setVisibility(View.VISIBLE);
        // The role label is looked up from the member type converted to a string.
        masterTv.setText(Utils.getNameForType(bean.getMemberType() + ""));

        if(isAdd){
            messageNewTag.setImageDrawable(getResources().getDrawable(R.drawable.add_pic) );
            crateTime.setVisibility(View.GONE);
        }else {
            if(bean.getMemberPhoto()!=null&&!bean.getMemberPhoto().isEmpty()) {
                try {
                    Glide.with(this).load(bean.getMemberPhoto()).apply(new RequestOptions().error(R.drawable.im_chat_list_head_boy)).into(messageNewTag);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }else {
                messageNewTag.setImageDrawable(getResources().getDrawable(R.drawable.im_chat_list_head_boy) );
            }
            crateTime.setVisibility(View.VISIBLE);
            crateTime.setText(bean.getMemberName());
        }


        messageNewTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAdd){
                    Intent intent = new Intent(MessageHomeGroupInfoAllActivity.this, MessageGroupHospitalMemberAddActivity.class);
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }
            }
        });
        gridview.addCommonView(view,
                getResources().getDisplayMetrics().widthPixels - (int) (ScreenUtil.dip2px(46) + 0.5F),
                0);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The dialog is a static field shared across screens, so it is dismissed here only if it
        // is showing.
        if (DialogUtil.dialog != null && DialogUtil.dialog.isShowing()) {
            DialogUtil.dialog.dismiss();
        }
    }



    /**
     * Any post with this tag triggers a full reload; the boolean argument is not read.
     */
    @Subscriber(tag = "refreshGroupInfo")
    public void refreshGroupInfo(boolean refund) {
        Log.d("refreshGroupInfo","============refreshGroupInfo");
        getGroupInfo();
    }
    @Override
    public void onClickEvent(View view) {
    }
    @Override
    public void initView() {
        // Read from the intent with a default of false. The title set below is replaced by the
        // member count once a load succeeds.
        isSelfDoctor = getIntent().getBooleanExtra("isSelfDoctor",false);
        if (isSelfDoctor){
            tvTitle.setText("团队成员");
        }else {
            tvTitle.setText("团队成员");
        }

        llLeft.setVisibility(View.VISIBLE);
        // The back area simply finishes this screen.
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { finish(); }
        });
    }

}
