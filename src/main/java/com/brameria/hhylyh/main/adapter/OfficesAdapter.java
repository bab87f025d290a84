/*
 * Shows department options as a single-choice list whose selection lives in each bean's check
 * flag. convert colours each row from that flag and keeps mlist_offices_check in step, so after a
 * full rebind it holds at most the one checked bean. A row tap rewrites the flags across the
 * adapter's data and calls notifyDataSetChanged. That call re-runs convert to update the colours
 * and the selection list.
 */
package com.brameria.hhylyh.main.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.bean.AllOfficesBean;

import java.util.ArrayList;
import java.util.List;

public class OfficesAdapter extends BaseQuickAdapter<AllOfficesBean.DataBean, BaseViewHolder> {
    /**
     * Holds at most one bean. It is filled and cleared only as rows are bound, so it reflects the
     * most recent binding pass.
     */
    public List<AllOfficesBean.DataBean> mlist_offices_check = new ArrayList<>();
    private Boolean isFirst=false;
    private int code=0;
    public OfficesAdapter(int layoutResId, List<AllOfficesBean.DataBean> listSelects) {
        super(layoutResId, listSelects);
    }

    public OfficesAdapter(int layoutResId,List<AllOfficesBean.DataBean> listSelects,boolean isFirst,int code) {
        super(layoutResId, listSelects);
        this.code=code;
        this.isFirst=isFirst;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AllOfficesBean.DataBean checkBoxBean) {
        // An unchecked bean is dropped from the selection, and a checked one replaces it, keeping
        // the list to one entry.
        if (!checkBoxBean.check) {
            mlist_offices_check.remove(checkBoxBean);
            helper.setBackgroundRes(R.id.ll_root_click, R.drawable.office_text_check_false_bg);
            helper.setTextColor(R.id.tv_content, Color.parseColor("#666666"));
        } else {
            helper.setBackgroundRes(R.id.ll_root_click, R.drawable.office_text_check_true_bg);
            helper.setTextColor(R.id.tv_content, Color.parseColor("#2295FF"));
            mlist_offices_check.clear();
            mlist_offices_check.add(checkBoxBean);
        }

        helper.setText(R.id.tv_content, checkBoxBean.val);
        LinearLayout ll_root_click = (LinearLayout) helper.getView(R.id.ll_root_click);
        ll_root_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean check = checkBoxBean.check;

                // Tapping the selected row clears it, leaving nothing selected.
                if (check == true) {
                    // 已选中时取消选中
                    checkBoxBean.check = false;
                    notifyDataSetChanged();
                } else {
                        // 单选：只选中当前项，其余取消
                        for (int i = 0; i < mData.size(); i++) {
                            if (i == helper.getAdapterPosition()) {
                                mData.get(i).check = !check;
                            } else {
                                mData.get(i).check = check;
                            }
                        }
                    notifyDataSetChanged();
                }
            }
        });
    }

}
