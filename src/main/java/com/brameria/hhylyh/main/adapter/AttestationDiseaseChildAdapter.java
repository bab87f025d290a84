/*
 * Binds each child item row to its name and a check-state view, and reports every selection change
 * to the hosting activity through updateChildSelect. Selection can change two ways: through the
 * check view's own listener, or through a click anywhere on the row, which flips the check view
 * and then reports its new state. The host is tested for AttestationDiseaseSearchActivity, and any
 * other host is cast to AttestationDiseaseSelectActivity, so the adapter expects one of those two.
 */
package com.brameria.hhylyh.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.activity.AttestationDiseaseSearchActivity;
import com.brameria.hhylyh.main.activity.AttestationDiseaseSelectActivity;
import com.brameria.hhylyh.main.bean.AllOfficesChild;
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.AiQinImageState;

import java.util.ArrayList;
import java.util.List;

public class AttestationDiseaseChildAdapter extends BaseQuickAdapter<AllOfficesChild, BaseViewHolder> {

    public List<String> mlist_check = new ArrayList<>();
    private Boolean isFirst = false;
    private int code = 0;
    /**
     * Host for the callbacks; its runtime type decides which activity's updateChildSelect receives
     * the change.
     */
    private Activity activity;

    public AttestationDiseaseChildAdapter(Activity mcontext, int layoutResId, List<AllOfficesChild> data) {
        super(layoutResId, data);
        this.activity = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllOfficesChild dataBean) {

        ConstraintLayout relativeLayout = helper.getView(R.id.relativeLayout);

        TextView content = helper.getView(R.id.content);
        content.setText(dataBean.name);

        AiQinImageState member_selct = helper.getView(R.id.member_selct);

        // The check view is reset from dataBean.isSelect on every bind, so a recycled row shows
        // the bound item's state and not the state of the item it showed before.
        member_selct.setCheck(dataBean.isSelect);
        member_selct.setListener(new AiQinImageState.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isCheck) {
                // The listener captures this row's dataBean, so the callback names the item
                // currently bound rather than a position.
                if (activity instanceof AttestationDiseaseSearchActivity) {
                    ((AttestationDiseaseSearchActivity) activity).updateChildSelect(dataBean, isCheck);
                } else {
                    ((AttestationDiseaseSelectActivity) activity).updateChildSelect(dataBean, isCheck);

                }
            }
        });

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row click toggles the check view first and then reads isIsCheck back, so the
                // reported value is the new state: an unchecked row reports true.
                member_selct.setCheck(!member_selct.isIsCheck());

                if (activity instanceof AttestationDiseaseSearchActivity) {
                    ((AttestationDiseaseSearchActivity) activity).updateChildSelect(dataBean, member_selct.isIsCheck());
                } else {
                    ((AttestationDiseaseSelectActivity) activity).updateChildSelect(dataBean, member_selct.isIsCheck());

                }

            }
        });
    }


}
