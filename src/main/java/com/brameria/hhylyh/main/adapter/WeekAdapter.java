/*
 * Checkable list of CheckBoxBean rows. Each row's icon and text colour follow its check flag. A
 * tap flips the flag, updates the view directly, and adds or removes the item's desc in
 * mlist_check. The caller reads mlist_check as the selected descriptions. Binding a checked row
 * also records its desc there.
 */
package com.brameria.hhylyh.main.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.bean.CheckBoxBean;

import java.util.ArrayList;
import java.util.List;

public class WeekAdapter extends BaseQuickAdapter<CheckBoxBean, BaseViewHolder> {
    /**
     * Holds selected desc strings in the order they were first added.
     */
    public List<String> mlist_check = new ArrayList<String>();

    public WeekAdapter(int layoutResId, List<CheckBoxBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CheckBoxBean checkBoxBean) {
        if (!checkBoxBean.check) {
            helper.setImageResource(R.id.ic_check, R.drawable.ic_service_check_false);
            // Unchecked rows use opaque black text; checked rows use the orange colour below.
            helper.setTextColor(R.id.tv_desc, Color.parseColor("#FF000000"));
        } else {
            helper.setImageResource(R.id.ic_check, R.drawable.ic_service_check_true);
            helper.setTextColor(R.id.tv_desc, Color.parseColor("#FFFF7A18"));
            // A checked item's desc is added only once, since rows are bound again on redraws. The
            // remove below drops only the first match.
            if (!mlist_check.contains(checkBoxBean.desc)) {
                mlist_check.add(checkBoxBean.desc);
            }
            Log.i("adapter_log", "===checkBoxBean==次数=" + checkBoxBean.desc);
        }

        helper.setText(R.id.tv_desc, checkBoxBean.desc);
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        // The listener captures this bind's helper and bean and updates the row in place, without
        // notifying the adapter.
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkBoxBean.check) {
                    checkBoxBean.check = true;
                    helper.setImageResource(R.id.ic_check, R.drawable.ic_service_check_true);
                    helper.setTextColor(R.id.tv_desc, Color.parseColor("#FFFF7A18"));
                    // A tap adds the desc without a contains check, unlike the bind path above.
                    mlist_check.add(checkBoxBean.desc);

                } else {
                    checkBoxBean.check = false;
                    helper.setImageResource(R.id.ic_check, R.drawable.ic_service_check_false);
                    helper.setTextColor(R.id.tv_desc, Color.parseColor("#FF000000"));
                    // Removes the first entry equal to desc.
                    mlist_check.remove(checkBoxBean.desc);
                }

            }
        });

    }


}
