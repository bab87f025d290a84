/*
 * Binds each video-call message to a list row: the sender's name with a full-width colon, then
 * either the text or, for image messages, the image loaded by Glide. Taps on the image are
 * registered as child clicks, so the adapter's child-click listener decides what they do, such as
 * enlarging the image.
 */
package com.brameria.hhylyh.video.adapter;

import android.widget.ImageView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.video.entity.MsgEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 视频通话中的消息列表：发送者和文字；图片消息显示图片，点图片可放大
 */
public class MsgAdapter extends BaseQuickAdapter<MsgEntity, BaseViewHolder> {

    public MsgAdapter(List<MsgEntity> data) {
        super(R.layout.item_video_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgEntity item) {
        helper.setText(R.id.tv_msg_name, item.getName() + "：");
        boolean image = item.getItemType() == MsgEntity.TYPE_IMAGE;
        // Rows are recycled, so both views' visibility is set on every bind; otherwise a text or
        // image from an earlier message could stay visible.
        helper.setGone(R.id.tv_msg_text, !image);
        helper.setGone(R.id.iv_chat_image, image);
        if (image) {
            ImageView imageView = helper.getView(R.id.iv_chat_image);
            Glide.with(imageView.getContext()).load(item.getImagePath()).into(imageView);
            helper.addOnClickListener(R.id.iv_chat_image);
        } else {
            helper.setText(R.id.tv_msg_text, item.getText());
        }
    }
}
