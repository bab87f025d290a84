package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.tuwen.bean.GroupListBean;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the home-group chat list. An item without a group id is a header row that shows only the
 * team count. Every other item is a group conversation row.
 */
public class CommonHomeGroupMessageListAdapter
        extends BaseQuickAdapter<GroupListBean, BaseViewHolder> {

    MessageHomeGroupChatListActivity activity;

    List<GroupListBean> list;

    private int orderStatusType;

    public int totalUnreadNum = 0;

    private String groupId = "";

    private boolean isJianKangZX = false;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            java.util.Locale.CHINA);

    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd",
            java.util.Locale.CHINA);

    /**
     * Today's timestamps show only the time part, and other days show only the date. For example,
     * "yyyy-MM-dd HH:mm:ss" from today gives "HH:mm:ss", and from another day gives "yyyy-MM-dd".
     * A value with no space is returned unchanged.
     */
    private String changeDate(String updateDate) {
        if (updateDate == null || updateDate.isEmpty()) {
            return "";
        }

        String currentDate = DateUtil.getCurrentDate(dateFormat1);
        String pushDate = "";
        //包含有时间的走这里
        if (updateDate.contains(" ") && updateDate.contains(currentDate)) {

            pushDate = updateDate.split(" ")[1];
            return pushDate;
        }

        pushDate = updateDate.split(" ")[0];

        return pushDate;
    }

    public CommonHomeGroupMessageListAdapter(int layoutResId,
                                             List<GroupListBean> data, MessageHomeGroupChatListActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
        list = data;

    }

    @Override
    protected void convert(BaseViewHolder helper,
                           final GroupListBean item) {

        RelativeLayout constraintLayout = helper.getView(R.id.message_info_rl);
        TextView tv_total_count = helper.getView(R.id.total_count);

        Log.d("V2TIMManager", "=============item.getGroupName():" + item.getGroupName());
        Log.d("V2TIMManager", "=============getGroupId:" + item.getGroupId());
        // A null or empty group id marks the header row. Only the total count is shown and the
        // conversation layout is hidden.
        if (item.getGroupId() == null || item.getGroupId().isEmpty()) {
            tv_total_count.setVisibility(View.VISIBLE);
            constraintLayout.setVisibility(View.GONE);

            tv_total_count.setText("您有" + item.getTotalNumber() + "个家庭保健团队 ");

            Log.d("V2TIMManager", "=============item.number:" + item.getTotalNumber());

        } else {

            Log.d("V2TIMManager", "=============item.showNumber():" + item.getTotalNumber());
            tv_total_count.setVisibility(View.GONE);
            constraintLayout.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_user_name_sex_age, item.getGroupName());
            String messageContent = "";
            if (item.getMessageContent() != null && !item.getMessageContent().isEmpty()) {
                messageContent = item.getMessageContent();
            }

            if (item.getAtTips() != null && !item.getAtTips().isEmpty()) {
                StringUtil.AddColorTag(helper.getView(R.id.tv_message_content), messageContent, item.getAtTips(), "#E1380A");
            } else {
                helper.setText(R.id.tv_message_content, messageContent);
            }

            if (item.getCreatTime() != null) {
                helper.setText(R.id.tv_time, changeDate(item.getCreatTime()));
            }

            RelativeLayout relativeLayout = helper.getView(R.id.relativeLayout);
            TextView tv_unread_num = helper.getView(R.id.tv_unread_num);
            TextView tv_unread_num1 = helper.getView(R.id.tv_unread_num1);
            helper.setText(R.id.tv_user_name_sex_age1, item.getGroupName());
            helper.setText(R.id.tv_user_name_sex_age2, item.getGroupName());
            // Both name layouts carry their own badge, so both are set together. Counts of 0 or
            // less hide them.
            if (item.getUnreadMsgCount() > 0) {
                tv_unread_num.setVisibility(View.VISIBLE);
                tv_unread_num1.setVisibility(View.VISIBLE);
                tv_unread_num.setText("" + item.getUnreadMsgCount());
                tv_unread_num1.setText("" + item.getUnreadMsgCount());
            } else {
                tv_unread_num.setVisibility(View.GONE);
                tv_unread_num1.setVisibility(View.GONE);
            }

            // Each label exists twice (plain and "1" suffixed), once per name layout. Both copies
            // must be updated together.
            if (item.getIsMaster() == 1) {
                helper.setGone(R.id.group_lead, true);
                helper.setGone(R.id.group_lead1, true);
                // Finished groups (status 2) get a trailing space after the owner tag.
                if (item.getStatus() == 2) {
                    helper.setText(R.id.group_lead, " (群主) ");
                    helper.setText(R.id.group_lead1, " (群主) ");
                } else {
                    helper.setText(R.id.group_lead, " (群主)");
                    helper.setText(R.id.group_lead1, " (群主)");
                }
            } else {
                helper.setGone(R.id.group_lead, false);
                helper.setGone(R.id.group_lead1, false);
            }
            if (item.getStatus() == 2) {
                helper.setGone(R.id.group_finish, true);
                helper.setGone(R.id.group_finish1, true);
            } else {
                helper.setGone(R.id.group_finish, false);
                helper.setGone(R.id.group_finish1, false);
            }
            // This is the default layout shown until the name's line count is known.
            helper.setGone(R.id.group_name_cl, false);
            helper.setGone(R.id.group_name_cl1, true);
            helper.setGone(R.id.tv_user_name_sex_age1, true);
            helper.setGone(R.id.tv_user_name_sex_age2, false);

            TextView user_name1 = helper.getView(R.id.tv_user_name_sex_age1);
            // A lineCount of 0 or -1 means not yet measured. getLineCount is only valid after
            // layout, so it is read in post(), and the result is cached on the item so rebinding
            // skips the measurement.
            if (item.lineCount == 0 || item.lineCount == -1) {
                user_name1.post(new Runnable() {
                    @Override
                    public void run() {
                        item.lineCount = user_name1.getLineCount();

                        // These branches are repeated below for cached counts and must stay
                        // identical. More than one line selects the alternate container and name
                        // view.
                        if (item.lineCount > 1) {
                            helper.setGone(R.id.group_name_cl1, true);
                            helper.setGone(R.id.group_name_cl, false);
                            helper.setGone(R.id.tv_user_name_sex_age1, false);
                            helper.setGone(R.id.tv_user_name_sex_age2, true);
                        } else {
                            helper.setGone(R.id.group_name_cl, true);
                            helper.setGone(R.id.group_name_cl1, false);
                        }
                    }
                });
            } else {
                if (item.lineCount > 1) {
                    helper.setGone(R.id.group_name_cl1, true);
                    helper.setGone(R.id.group_name_cl, false);
                    helper.setGone(R.id.tv_user_name_sex_age1, false);
                    helper.setGone(R.id.tv_user_name_sex_age2, true);
                } else {
                    helper.setGone(R.id.group_name_cl, true);
                    helper.setGone(R.id.group_name_cl1, false);
                }
            }

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,
                            TUIGroupChatActivity2.class);
                    intent.putExtra("isHomeGroup", true);
                    intent.putExtra("groupType", "guests");
                    // Status 2 is treated as finished here, matching the group_finish label above.
                    intent.putExtra("isOver", item.getStatus() == 2);
                    intent.putExtra("group_id", item.getGroupId());
                    intent.putExtra("chatId", item.getGroupId());
                    intent.putExtra("chatType", 2);
                    intent.putExtra("doctor_avatar",
                            SharedPrefHelper.getInstance().getHeadUrl());

                    activity.startActivity(intent);
                }
            });

        }
    }
}
