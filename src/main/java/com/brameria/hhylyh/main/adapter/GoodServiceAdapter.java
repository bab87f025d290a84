/*
 * Binds checkable option rows whose background and text colour follow each item's check flag, and
 * collects the checked bean objects in mlist_check. Binding adds any bean already checked, so the
 * selection fills as those rows are shown. A click toggles the flag, the styling and the list
 * entry together. When isFirst is true, a click only shows a toast, with one text for code 1 and
 * another for any other value.
 */
package com.brameria.hhylyh.main.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.bean.AllOfficesBean;
import com.brameria.hhylyh.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodServiceAdapter extends BaseQuickAdapter<AllOfficesBean.DataBean, BaseViewHolder> {

    /**
     * Holds the bean references themselves, so contains and remove match through the bean's
     * equals.
     */
    public List<AllOfficesBean.DataBean> mlist_check = new ArrayList<>();
    private Boolean isFirst = false;
    private int code = 0;

    public GoodServiceAdapter(int layoutResId, List<AllOfficesBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * isFirst and code are read only in the click handler.
     */
    public GoodServiceAdapter(int layoutResId, List<AllOfficesBean.DataBean> data, boolean isFirst, int code) {
        super(layoutResId, data);
        this.code = code;
        this.isFirst = isFirst;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllOfficesBean.DataBean dataBean) {

        // Each branch sets both background and text colour, so a recycled row does not keep the
        // other state's styling.
        if (!dataBean.check) {
            helper.setBackgroundRes(R.id.ll_root_click, R.drawable.office_text_check_false_bg);
            helper.setTextColor(R.id.tv_content, Color.parseColor("#666666"));

        } else {
            helper.setBackgroundRes(R.id.ll_root_click, R.drawable.office_text_check_true_bg);
            helper.setTextColor(R.id.tv_content, Color.parseColor("#2295FF"));
            // rebinding must not add the same checked item twice
            if (!mlist_check.contains(dataBean)) {
                mlist_check.add(dataBean);
            }
        }

        helper.setText(R.id.tv_content, dataBean.val);

        helper.getView(R.id.ll_root_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isFirst) {
                    if (code == 1) {
                        ToastUtil.showToast(mContext, "不能修改服务类型");
                    } else {
                        ToastUtil.showToast(mContext, "不能修改擅长领域");
                    }
                } else {
                    // The click flips the flag and restyles the row directly through the holder,
                    // without a rebind.
                    if (!dataBean.check) {
                        dataBean.check = true;
                        helper.setBackgroundRes(R.id.ll_root_click, R.drawable.office_text_check_true_bg);
                        helper.setTextColor(R.id.tv_content, Color.parseColor("#2295FF"));
                        mlist_check.add(dataBean);
                    } else {
                        dataBean.check = false;
                        helper.setBackgroundRes(R.id.ll_root_click, R.drawable.office_text_check_false_bg);
                        helper.setTextColor(R.id.tv_content, Color.parseColor("#666666"));
                        // remove(Object) drops the first bean equal to this one.
                        mlist_check.remove(dataBean);
                    }
                }


            }
        });
    }


}
