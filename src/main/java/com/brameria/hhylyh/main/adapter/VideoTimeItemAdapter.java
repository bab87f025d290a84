/*
 * Binds each booked slot as "start-end" text and shows the tv_xh_time label only when isFixed
 * equals 1.
 */
package com.brameria.hhylyh.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.bean.VideoTimeListBean;

import java.util.List;

public class VideoTimeItemAdapter extends BaseQuickAdapter<VideoTimeListBean.DataBean.BookTimeListBean, BaseViewHolder> {

    public VideoTimeItemAdapter(int layoutResId, List<VideoTimeListBean.DataBean.BookTimeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTimeListBean.DataBean.BookTimeListBean item) {
        helper.setText(R.id.tv_time, item.startTime + "-" + item.endTime);
        TextView tv_xh_time = helper.getView(R.id.tv_xh_time);
        // Visibility is set in both branches because row views are reused; GONE leaves no space
        // for the hidden label.
        if (item.isFixed == 1) {
            tv_xh_time.setVisibility(View.VISIBLE);
        } else {
            tv_xh_time.setVisibility(View.GONE);
        }
    }
}
