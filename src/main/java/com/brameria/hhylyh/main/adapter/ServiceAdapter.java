/*
 * Binds each service entry's name and icon into a row and shows an unread marker when the entry
 * carries a message.
 */
package com.brameria.hhylyh.main.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.bean.MyServiceBean;

import java.util.List;

/**
 * 医生服务适配器
 */

public class ServiceAdapter extends BaseQuickAdapter<MyServiceBean.DataBean, BaseViewHolder> {

    public ServiceAdapter(int layoutResId, List<MyServiceBean.DataBean> listSelects) {
        super(layoutResId, listSelects);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyServiceBean.DataBean item) {

        helper.setText(R.id.tv_des, item.name);
        // The marker is visible only for a non-null, non-empty readMsg. Both branches set it
        // because rows are recycled.
        if(item.readMsg!=null&&!item.readMsg.isEmpty()){
            helper.setVisible(R.id.messageRead,true);
        }else {
            helper.setVisible(R.id.messageRead,false);
        }
        // Glide loads the icon URL into the row's image view, tied to the adapter's context.
        Glide.with(mContext)
                .load(item.iconurl)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }

}
