/*
 * Binds checkable option rows, each with a check icon and a label coloured black or orange by its
 * check flag, and collects the codes of checked items in mlist_check. Binding adds the code of any
 * item already checked, so the list fills as those rows are shown. A click toggles the flag, the
 * icon, the colour and the list entry together. When isFirst is true, a click changes nothing and
 * only shows a toast, with one text for code 1 and another for any other value.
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

public class GoodAdapter extends BaseQuickAdapter<AllOfficesBean.DataBean, BaseViewHolder> {

    /**
     * Codes of the checked items, public so the host can read the selection; an item checked
     * beforehand enters only once its row has been bound.
     */
    public List<String> mlist_check = new ArrayList<>();
    private Boolean isFirst = false;
    private int code = 0;

    public GoodAdapter(int layoutResId, List<AllOfficesBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * isFirst and code are used only by the click handler, to block changes and pick the toast
     * text.
     */
    public GoodAdapter(int layoutResId, List<AllOfficesBean.DataBean> data, boolean isFirst, int code) {
        super(layoutResId, data);
        this.code = code;
        this.isFirst = isFirst;
    }


    @Override
    protected void convert(BaseViewHolder helper, AllOfficesBean.DataBean checkBoxBean) {

        if (!checkBoxBean.check) {
            helper.setImageResource(R.id.ic_check, R.drawable.ic_service_check_false);
            helper.setTextColor(R.id.tv_desc, Color.parseColor("#FF000000"));
        } else {
            helper.setImageResource(R.id.ic_check, R.drawable.ic_service_check_true);
            helper.setTextColor(R.id.tv_desc, Color.parseColor("#FFFF7A18"));
            // rebinding must not add the same checked item twice
            if (!mlist_check.contains(checkBoxBean.code)) {
                mlist_check.add(checkBoxBean.code);
            }
        }

        helper.setText(R.id.tv_desc, checkBoxBean.val);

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
                    // The toggle updates the row in place through the holder instead of rebinding,
                    // so the flag, the visuals and mlist_check must all change together.
                    if (!checkBoxBean.check) {
                        checkBoxBean.check = true;
                        helper.setImageResource(R.id.ic_check, R.drawable.ic_service_check_true);
                        helper.setTextColor(R.id.tv_desc, Color.parseColor("#FFFF7A18"));
                        mlist_check.add(checkBoxBean.code);
                    } else {
                        checkBoxBean.check = false;
                        helper.setImageResource(R.id.ic_check, R.drawable.ic_service_check_false);
                        helper.setTextColor(R.id.tv_desc, Color.parseColor("#FF000000"));
                        // remove(Object) on a String list removes the first equal code, not an
                        // index.
                        mlist_check.remove(checkBoxBean.code);
                    }
                }


            }
        });
    }


}
