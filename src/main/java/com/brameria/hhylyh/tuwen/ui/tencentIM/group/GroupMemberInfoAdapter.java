/*
 * Binds each GroupStaffUser into a view-only row of the group info page. The base adapter calls
 * convert once per row with that row's item. convert hides the selection control, then fills the
 * name, a title-plus-department line and a hospital line. Finally it loads the photo into a
 * rounded MyRoundJiaoImageView through Glide, which is tied to the stored Activity's lifecycle.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.group;

import android.app.Activity;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupStaffUser;
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.MyRoundJiaoImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 群资料页的团队成员列表（只看）：头像、姓名、职称科室、医院
 */
public class GroupMemberInfoAdapter extends BaseQuickAdapter<GroupStaffUser, BaseViewHolder> {
    private final Activity activity;
    private final int orderStatusType;

    public GroupMemberInfoAdapter(Activity activity, int layoutResId, List<GroupStaffUser> data, int orderStatusType) {
        super(layoutResId, data);
        this.activity = activity;
        this.orderStatusType = orderStatusType;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupStaffUser item) {
        // BaseQuickAdapter's setGone with false sets the view to GONE. The shared row layout has a
        // selection box, but this list is view-only.
        helper.setGone(R.id.member_selct, false);
        helper.setText(R.id.group_name, item.getMemberName());
        String prof = item.getProfName() == null ? "" : item.getProfName();
        String dept = item.getDeptName() == null ? "" : item.getDeptName();
        // Nulls become "" before joining, and trim drops the gap when one side is missing. For
        // example, prof null and dept "Surgery" gives "  Surgery", which trims to "Surgery".
        helper.setText(R.id.group_content, (prof + "  " + dept).trim());
        String hospital = item.getHospital() == null ? "" : item.getHospital();
        // With a level of "A" and hospital "X", the line reads "【A】X". A null hospital with a
        // non-null level leaves just "【A】".
        helper.setText(R.id.group_hospital, item.getHospitalLevel() == null ? hospital : "【" + item.getHospitalLevel() + "】" + hospital);
        MyRoundJiaoImageView image = helper.getView(R.id.message_image);
        // The radius is in pixels, so the corner looks smaller on denser screens.
        image.setAllRadius(40);
        Glide.with(activity).load(item.getMemberPhoto()).into(image);
    }
}
