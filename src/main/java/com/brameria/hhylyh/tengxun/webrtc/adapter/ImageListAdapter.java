/*
 * Backs a list widget of image URIs. Each row is a single ImageView inflated from
 * video_call_img_item, and Glide fills it from the URI at that position. Rows are reused through a
 * holder kept as a keyed view tag. updateList replaces the whole backing list and asks the widget
 * to redraw.
 */
package com.brameria.hhylyh.tengxun.webrtc.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brameria.hhylyh.R;

import java.util.List;

/**
 * 影像列表适配器
 */
public class ImageListAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public ImageListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void updateList(List<String> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder under video_call_img_item_key, so only new
        // rows are inflated. The layout's root must itself be an ImageView for the cast below to
        // work.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag(R.id.video_call_img_item_key);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.video_call_img_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) view;
            view.setTag(R.id.video_call_img_item_key, viewHolder);
        }
        String imgUri = list.get(position);
        Log.i("OKHelper", "getView = " + imgUri);

        Glide.with(context)
                .load(imgUri)
                .into(viewHolder.imageView);
        return view;
    }

    private class ViewHolder {
        ImageView imageView;
    }
}
