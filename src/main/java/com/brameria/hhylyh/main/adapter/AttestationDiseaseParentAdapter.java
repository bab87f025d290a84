/*
 * Binds each parent category row and keeps one row highlighted as the current choice. convert
 * styles a row from dataBean.check: checked rows get a white background and orange bold text, the
 * others get bg_color and normal text. A click clears check on every item in the list, marks the
 * clicked one, passes it to AttestationDiseaseSelectActivity through updateParentSelect, and
 * rebinds all rows so the old highlight goes away.
 */
package com.brameria.hhylyh.main.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.activity.AttestationDiseaseSelectActivity;
import com.brameria.hhylyh.main.bean.AllOfficesBean;

import java.util.ArrayList;
import java.util.List;

public class AttestationDiseaseParentAdapter extends BaseQuickAdapter<AllOfficesBean.DataBean, BaseViewHolder> {

    public List<String> mlist_check = new ArrayList<>();
    private Boolean isFirst = false;
    private int code = 0;
    private Activity activity;
    /**
     * This is the same list object handed to the base adapter, so flags cleared through it are the
     * ones convert reads.
     */
    private List<AllOfficesBean.DataBean> list = new ArrayList<>();

    public AttestationDiseaseParentAdapter(Activity mcontext, int layoutResId, List<AllOfficesBean.DataBean> data) {
        super(layoutResId, data);
        this.activity = mcontext;
        this.list = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, AllOfficesBean.DataBean dataBean) {

        ConstraintLayout relativeLayout = helper.getView(R.id.relativeLayout);

        final TextView content = helper.getView(R.id.content);
        content.setText(dataBean.val);


        // Both branches set background, colour and typeface, so a recycled row never keeps the
        // other state's styling.
        if (dataBean.check) {
            relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            content.setTextColor(activity.getResources().getColor(R.color.orange1));
            content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.bg_color));
            content.setTextColor(activity.getResources().getColor(R.color.tv_text_3));
            content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }

        helper.getView(R.id.relativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing every flag first keeps the choice single: if A was checked and B is
                // clicked, A ends false and B true.
                for (AllOfficesBean.DataBean mbean : list) {
                    mbean.check = false;
                }
                dataBean.check = true;
                ((AttestationDiseaseSelectActivity) activity).updateParentSelect(dataBean);

                // A full refresh is needed because one click changes two rows, the old choice and
                // the new one.
                notifyDataSetChanged();

            }
        });


    }


}
