/*
 * Binds customer rows showing name and mobile number. Each row has an add button that asks for
 * confirmation and, on confirm, passes that row's bean to the host activity's addMember.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.group;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupMemberBean;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.InputClickListener;

import java.util.List;

public class GroupUserMemberListAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {
    public int totalUnreadNum = 0;
    private int orderStatusType;
    /**
     * Typed to the concrete activity so the confirm callback can call addMember directly.
     */
    private MessageGroupUserMemberAddActivity activity;

    public GroupUserMemberListAdapter(MessageGroupUserMemberAddActivity activity, int layoutResId,
            List<GroupMemberBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupMemberBean item) {
        // Name and mobile are joined by four spaces; a null field prints as "null".
        helper.setText(R.id.group_name, item.getName() + "    " + item.getMobile());
        TextView add_member = helper.getView(R.id.add_member);
        add_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showCustomerDialog(activity, "请确认是否将该客户拉到当前家庭保健组？", new InputClickListener() {
                    // addMember runs only from this confirm callback, and the string and dialog
                    // arguments are not used here.
                    @Override
                    public void onClick(String str, Dialog dialog) {
                        activity.addMember(item);
                    }
                });
            }
        });

    }


}
