/*
 * Supplies the image cells for one certificate's grid, loading each path string into an ImageView
 * with Glide. Cells are recycled through a ViewHolder kept in the view tag.
 */
package com.brameria.hhylyh.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brameria.hhylyh.R;

import java.util.List;

public class CertificatePicAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<String> picList;

    public CertificatePicAdapter(Context context, List<String> list) {

        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.picList = list;
    }

    /**
     * Only the list reference is replaced. Nothing here calls notifyDataSetChanged, so the caller
     * must do that before the grid redraws.
     */
    public void setList(List<String> item_pic) {
        picList = item_pic;
    }

    @Override
    public int getCount() {
        if (picList.size() > 0) {
            return picList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return picList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates only for a new cell; a recycled cell keeps its holder in the tag.
            convertView = mInflater.inflate(R.layout.activity_item_pic, null);
            holder.iv_pic = convertView.findViewById(R.id.iv_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The load is tied to the recycled ImageView, so Glide replaces any request still pending
        // on that view from an earlier position.
        Glide.with(mContext).load(picList.get(position)).into(holder.iv_pic);

        return convertView;
    }

    private class ViewHolder {
        ImageView iv_pic;
    }

}
