/*
 * Binds a GroupMemberBean to one member row: name, title and department on one line, hospital, and
 * an avatar loaded by Glide.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.adapter;

import android.widget.ImageView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupMemberBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 群成员列表（只看）：头像、姓名、职称科室和医院
 */
public class ChatGroupMemberSelectAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {

    public ChatGroupMemberSelectAdapter(int layoutResId, List<GroupMemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean item) {
        // The selection marker is hidden on every row, so this list never shows picking state.
        helper.setGone(R.id.member_selct, false);
        helper.setText(R.id.group_name, item.getName());
        String prof = item.getProfName() == null ? "" : item.getProfName();
        String dept = item.getDeptName() == null ? "" : item.getDeptName();
        // Null parts become "" and the joined text is trimmed. Example: "Chief" and "Cardiology"
        // give "Chief  Cardiology"; "Chief" with a null department gives "Chief".
        helper.setText(R.id.group_content, (prof + "  " + dept).trim());
        helper.setText(R.id.group_hospital, item.getHospital() == null ? "" : item.getHospital());
        ImageView image = helper.getView(R.id.message_image);
        // The avatar is loaded from the head value into the row's ImageView.
        Glide.with(image.getContext()).load(item.getHead()).into(image);
    }
}
