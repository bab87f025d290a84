/*
 * Binds selectable group-member rows whose selection is kept in each bean's own select flag, so a
 * rebound row restores its check from the bean. Tapping the row or the check flips that flag. When
 * the host activity is a MessageGroupHospitalMemberAddActivity, it also adds the bean to or
 * removes it from that activity's selection; other hosts only see the flag change. Tapping the
 * hospital-info label fetches the member's staff profile over HTTP and shows it in a dialog, with
 * a loading dialog covering the request.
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
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.AiQinImageState;
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.MyRoundJiaoImageView;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.InputClickListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class GroupMemberListAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {
    public int totalUnreadNum = 0;
    private int orderStatusType;
    /**
     * Used to show dialogs and, when it is a MessageGroupHospitalMemberAddActivity, to report
     * selection changes.
     */
    private Activity activity;

    public GroupMemberListAdapter(Activity activity, int layoutResId,
            List<GroupMemberBean> data, int orderStatusType) {
        super(layoutResId, data);
        this.orderStatusType = orderStatusType;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupMemberBean item) {
        ConstraintLayout layout = helper.getView(R.id.relativeLayout);
        AiQinImageState member_selct = helper.getView(R.id.member_selct);
        TextView hospitalInfo = helper.getView(R.id.hospital_info);
        // The bean's flag is the stored state, so the check always reflects the item bound now,
        // whatever the view showed for an earlier row.
        member_selct.setCheck(item.getSelect());
        member_selct.setListener(new AiQinImageState.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean mIsCheck) {
                // The flag is written first, so the bean matches the check even when the host is
                // some other activity.
                item.setSelect(mIsCheck);
                if (activity instanceof MessageGroupHospitalMemberAddActivity) {
                    if (mIsCheck) {
                        ((MessageGroupHospitalMemberAddActivity) activity).addSelectBean(item);
                    } else {
                        ((MessageGroupHospitalMemberAddActivity) activity).removeSelectBean(item);
                    }
                }
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the bean flag, then mirrors it onto the check, so view and bean agree
                // before the host is told.
                item.setSelect(!item.getSelect());
                member_selct.setCheck(item.getSelect());
                if (activity instanceof MessageGroupHospitalMemberAddActivity) {
                    if (item.getSelect()) {
                        ((MessageGroupHospitalMemberAddActivity) activity).addSelectBean(item);
                    } else {
                        ((MessageGroupHospitalMemberAddActivity) activity).removeSelectBean(item);
                    }
                }
            }
        });

        // Each tap sends a new profile request for this row's member.
        hospitalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHospitalInfo(item);
            }
        });

        MyRoundJiaoImageView messageImage = helper.getView(R.id.message_image);
        messageImage.setAllRadius(40);
        // Any exception while starting the Glide load is rethrown unchecked. A failed image load
        // shows the error drawable.
        try {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.im_chat_list_head_boy);

            Glide.with(messageImage.getContext())
                    .load(item.getHead())
                    .apply(options)
                    .into(messageImage);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        helper.setText(R.id.group_name, item.getName());
        // Shows profession and department separated by two spaces and drops whichever is null;
        // both null gives "-". Example: profession "Chief" and department "Surgery" shows "Chief
        // Surgery".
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
        // Prefixes the hospital with the level in 【】 when a level exists, and a null hospital
        // becomes "-". Example: level "2B" with hospital "City" shows "【2B】City".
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
     * Requests the staff profile for this member's account id and staff type with the saved access
     * token, then shows it in the hospital dialog.
     */
    public void getHospitalInfo(GroupMemberBean item) {
        String hospitalUrl = SoftApplication.softApplication.getAppInfo().gw_oasisapp + "doctors/snapshot/staffInfo?accountId=" + item.getAccountid() + "&staffType=" + item.getStaffType();

        Request tencentRequest = new Request.Builder()
                .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(hospitalUrl)
                .get()
                .build();

        // The request is already built at this point, but without an activity nothing is sent and
        // no dialog appears.
        if (activity == null) {
            return;
        }
        DialogUtil.showLoadingDialog(activity, "");
        // Both callbacks run on an OkHttp thread, so each hops to the UI thread before dismissing
        // or showing dialogs.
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

            // The HTTP status is not checked, so error responses are parsed like successful ones.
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
                            // The loading dialog is dismissed before parsing, so it closes
                            // even when the body could not be read or parsing throws. Errors are
                            // only printed.
                            DialogUtil.dismissDialog();
                            Log.i("zhuds", "------换绑手机号---成功----===" + hospitalBody);
                            JSONObject hospitalObject = new JSONObject(hospitalBody);
                            // optInt gives 0 for a missing or non-numeric "code", so that case
                            // also takes this path. A missing "data" then throws into the catch
                            // below.
                            if (hospitalObject.optInt("code") == 0) {
                                JSONObject json = hospitalObject.getJSONObject("data");
                                // This local item shadows the method's argument, so the dialog
                                // shows the profile from the response.
                                GroupMemberBean  item = GsonUtil.getGsonInfo().fromJson(json.toString(), GroupMemberBean.class);
                                DialogUtil.showHospitalDialog(activity, item, new InputClickListener() {
                                    @Override
                                    public void onClick(String str, Dialog dialog) {

                                    }
                                });
                            } else {
                                // A non-zero code shows the server's "message" text as a toast.
                                ToastUtil.showToast(activity, hospitalObject.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });

    }


}
