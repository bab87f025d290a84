/*
 * Lists the chosen child items, each with a delete control. A delete finds the item in list by id
 * rather than by adapter position, so the removed entry is the bound item even after earlier
 * removals have shifted positions. What happens next depends on the host. In the select or search
 * activity the item is removed at once and the host's updateSelectView is called. In
 * AttestationDiseaseSelectListActivity a confirmation dialog from DialogUtil comes first, and
 * removal happens in its callback. With any other host the list is left as it is.
 */
package com.brameria.hhylyh.main.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.activity.AttestationDiseaseSearchActivity;
import com.brameria.hhylyh.main.activity.AttestationDiseaseSelectActivity;
import com.brameria.hhylyh.main.activity.AttestationDiseaseSelectListActivity;
import com.brameria.hhylyh.main.bean.AllOfficesChild;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.InputClickListener;

import java.util.ArrayList;
import java.util.List;

public class AttestationDiseaseSelectAdapter extends BaseQuickAdapter<AllOfficesChild, BaseViewHolder> {

    /**
     * Holds the list passed to the base adapter, so removing an entry here removes its row.
     */
    public List<AllOfficesChild> list = new ArrayList<>();
    private Boolean isFirst = false;
    private int code = 0;
    private Activity activity;

    /**
     * The delete flow needs both list and activity, and this constructor sets both.
     */
    public AttestationDiseaseSelectAdapter(int layoutResId, List<AllOfficesChild> data, Activity activity) {
        super(layoutResId, data);
        this.list = data;
        this.activity = activity;
    }

    public AttestationDiseaseSelectAdapter(int layoutResId, List<AllOfficesChild> data, boolean isFirst, int code) {
        super(layoutResId, data);
        this.code = code;
        this.isFirst = isFirst;
    }


    @Override
    protected void convert(BaseViewHolder helper, AllOfficesChild dataBean) {

        TextView content = helper.getView(R.id.content);
        content.setText(dataBean.name);

        helper.getView(R.id.disease_delet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loop keeps the last matching index. For ids [5, 7, 9], deleting 7 gives
                // position 1. If no id matches, position stays -1, nothing is removed, and the
                // rows are still refreshed.
                int position = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id.equals(dataBean.id)) {
                        position = i;
                    }
                }

                if (activity instanceof AttestationDiseaseSelectActivity) {
                    if (position != -1) {
                        list.remove(position);
                    }
                    // Rows rebind after the removal, and then the host is told to update its own
                    // view.
                    notifyDataSetChanged();
                    ((AttestationDiseaseSelectActivity) activity).updateSelectView();

                } else if (activity instanceof AttestationDiseaseSearchActivity) {
                    if (position != -1) {
                        list.remove(position);
                    }
                    notifyDataSetChanged();
                    ((AttestationDiseaseSearchActivity) activity).updateSelectView();

                } else if (activity instanceof AttestationDiseaseSelectListActivity) {
                    // Copied into a final local because the anonymous listener can only capture
                    // effectively final values, and position is reassigned inside the loop.
                    final int finalPosition = position;
                    DialogUtil.showCustomerDialog(activity, "请确认是否删除已选择的擅长疾病？", new InputClickListener() {
                        @Override
                        public void onClick(String inputText, Dialog mdialog) {

                            if (finalPosition != -1) {
                                list.remove(finalPosition);
                            }
                            notifyDataSetChanged();

                        }
                    });
                }

            }
        });

    }


}
