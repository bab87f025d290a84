/*
 * Binds staff rows for picking group members: each row shows an avatar, name, a type label,
 * profession and department, and hospital level and hospital. Picks go into chatUserMap, which
 * maps Tencent IM user id to member name; the caller passes it in and this adapter edits it in
 * place. When the caller's isShowMap flag "isShowSelectMore" is true, taps toggle a check mark and
 * add or remove entries. When the flag is false, one tap adds the member, hands the whole map to
 * confirmListener and closes the dialog. getHospitalInfo separately fetches a staff profile over
 * HTTP and shows it in a dialog.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.group;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupMemberBean;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupStaffUser;
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.AiQinImageState;
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.MyRoundJiaoImageView;
import com.brameria.hhylyh.tuwen.utils.ChatClickListener;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.InputClickListener;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class GroupMemberInfoAtAdapter extends BaseQuickAdapter<GroupStaffUser, BaseViewHolder> {
    public int totalUnreadNum = 0;
    private int orderStatusType;
    private Activity activity;
    /**
     * Keyed by Tencent IM user id, so picking the same user twice keeps one entry. The
     * LinkedHashMap keeps the order in which users were first picked.
     */
    private LinkedHashMap<String, String> chatUserMap;
    /**
     * Read on every bind and every tap, so a change the caller makes to "isShowSelectMore" takes
     * effect on the next bind or tap. The key must be present: a missing value unboxes null and
     * throws.
     */
    private LinkedHashMap<String, Boolean> isShowMap;
    private Dialog dialog;
    private ChatClickListener confirmListener;

    public GroupMemberInfoAtAdapter(Activity activity, int layoutResId,
            List<GroupStaffUser> data, LinkedHashMap<String, String> chatUserMap, LinkedHashMap<String, Boolean> isShowMap, Dialog dialog, ChatClickListener confirmListener) {
        super(layoutResId, data);
        this.orderStatusType = orderStatusType;
        this.activity = activity;
        this.chatUserMap = chatUserMap;
        this.isShowMap = isShowMap;
        this.dialog = dialog;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupStaffUser item) {
        ConstraintLayout layout = helper.getView(R.id.relativeLayout);
        AiQinImageState member_selct = helper.getView(R.id.member_selct);
        TextView emptyView = helper.getView(R.id.empty_view);
        TextView hospitalInfo = helper.getView(R.id.hospital_info);
        TextView groupMasterName = helper.getView(R.id.group_master_name);
        // Multi-select shows the check view; single mode hides it and shows the empty spacer view
        // instead.
        if (isShowMap.get("isShowSelectMore")){
            member_selct.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else{
            member_selct.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        hospitalInfo.setText("简介");
        groupMasterName.setVisibility(View.VISIBLE);
        groupMasterName.setText(Utils.getNameForType(item.getMemberType() + ""));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowMap.get("isShowSelectMore")){
                    //显示 前面的钩
                    member_selct.setCheck(!member_selct.isIsCheck());
                    // The map follows the check state after the toggle, so the entry matches what
                    // the row now shows. If the check listener below also runs, its repeated put
                    // or remove changes nothing.
                    if (member_selct.isIsCheck()) {
                        chatUserMap.put(item.getTencentImUserId(),item.getMemberName());
                    } else {
                        chatUserMap.remove(item.getTencentImUserId());
                    }
                }else{
                    // Single mode does not clear the map first, so any entries already in it are
                    // delivered along with this member.
                    chatUserMap.put(item.getTencentImUserId(),item.getMemberName());
                    // The listener gets the same map object the adapter edits, and the dialog
                    // closes only after the listener returns.
                    confirmListener.onClick(chatUserMap);
                    dialog.dismiss();
                }
            }
        });

        // Replaced on every bind so the check view writes the entry of the item it now shows.
        member_selct.setListener(new AiQinImageState.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean mIsCheck) {
                if (mIsCheck) {
                    chatUserMap.put(item.getTencentImUserId(),item.getMemberName());
                } else {
                    chatUserMap.remove(item.getTencentImUserId());
                }
            }
        });
        // A recycled row shows this item's pick, not the one of the row it showed before.
        member_selct.setCheck(chatUserMap.containsKey(item.getTencentImUserId()));


        MyRoundJiaoImageView messageImage = helper.getView(R.id.message_image);
        messageImage.setAllRadius(100);
        // Any exception while starting the Glide load is rethrown unchecked and stops the bind. A
        // failed image load itself shows the error drawable instead.
        try {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.im_chat_list_head_boy);

            Glide.with(messageImage.getContext())
                    .load(item.getMemberPhoto())
                    .apply(options)
                    .into(messageImage);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        helper.setText(R.id.group_name, item.getMemberName());
        // Profession and department are joined by two spaces, and whichever is null is dropped;
        // "-" is shown when both are null. Example: profession null and department "Cardiology"
        // shows "Cardiology".
        if (item.getProfName() == null) {
            if (item.getDeptName() == null) {
                helper.setText(R.id.group_content, "-");
            } else {
                helper.setText(R.id.group_content, item.getDeptName() + "");
            }
        } else {
            if (item.getDeptName() == null) {
                helper.setText(R.id.group_content, item.getProfName() + "");
            } else {
                helper.setText(R.id.group_content, item.getProfName() + "  " + item.getDeptName());
            }
        }
        // A present level is wrapped in 【】 ahead of the hospital, and a missing hospital becomes
        // "-". Example: level "3A" with no hospital shows "【3A】-"; neither present shows "-".
        if (item.getHospitalLevel() == null) {
            if (item.getHospital() == null) {
                helper.setText(R.id.group_hospital, "-");
            } else {
                helper.setText(R.id.group_hospital, item.getHospital() + "");
            }
        } else {
            if (item.getHospital() == null) {
                helper.setText(R.id.group_hospital, "【" + item.getHospitalLevel() + "】-");
            } else {
                helper.setText(R.id.group_hospital, "【" + item.getHospitalLevel() + "】" + item.getHospital());
            }
        }

    }

    /**
     * Fetches one staff profile by account id and member type and shows it in the hospital dialog.
     * The URL is the app's gateway base plus a fixed path, and the saved access token is sent as
     * DN-ACCESS-TOKEN.
     */
    public void getHospitalInfo(GroupStaffUser item) {
        String hospitalUrl = SoftApplication.softApplication.getAppInfo().gw_oasisapp + "doctors/snapshot/staffInfo?accountId=" + item.getAccountId() + "&staffType=" + item.getMemberType();

        Request tencentRequest = new Request.Builder()
                .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(hospitalUrl)
                .get()
                .build();

        // Without an activity there is nowhere to show the loading dialog or the result, so
        // nothing is sent.
        if (activity == null) {
            return;
        }
        DialogUtil.showLoadingDialog(activity, "");
        // The call is enqueued, so both callbacks run off the UI thread and switch to it through
        // runOnUiThread before touching any dialog.
        OKHelper.getInstance().okHttpClient.newCall(tencentRequest).enqueue(new Callback() {
            // On failure the loading dialog closes, and the error is only logged.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("zhuds", "------未服务预约单---服务异常----===" + e.getMessage());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissDialog();
                    }
                });
            }

            // The HTTP status is not checked, so any response body goes through the same JSON
            // handling below.
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here, off the UI thread; a failed read leaves it null.
                String text = null;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String hospitalBody = text;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The loading dialog is dismissed before parsing, so it closes even if
                            // the body is not valid JSON. A read or parse error is shown as a toast.
                            DialogUtil.dismissDialog();
                            Log.i("zhuds", "------换绑手机号---成功----===" + hospitalBody);
                            JSONObject hospitalObject = new JSONObject(hospitalBody);
                            // optInt returns 0 when "code" is absent or not numeric, so such a
                            // body also takes this branch. getJSONObject then throws if "data" is
                            // missing, and the catch shows the failure toast.
                            if (hospitalObject.optInt("code") == 0) {
                                JSONObject json = hospitalObject.getJSONObject("data");
                                // The dialog shows the bean built from the response, not the row
                                // item passed in, and its click listener does nothing.
                                GroupMemberBean  item = GsonUtil.getGsonInfo().fromJson(json.toString(), GroupMemberBean.class);
                                DialogUtil.showHospitalDialog(activity, item, new InputClickListener() {
                                    @Override
                                    public void onClick(String str, Dialog dialog) {

                                    }
                                });
                            } else {
                                ToastUtil.showToast(activity, hospitalObject.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(activity, "获取信息失败");
                        }

                    }
                });

            }
        });

    }


}
