/*
 * Gives a list view one row per string in totalList, using the item_with_draw_child layout.
 * getView inflates a row only when none is recycled and looks up its day, time, jian, yue and
 * image views into a ChildViewHolder. A recycled view is returned as it came in.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;

import java.util.ArrayList;
import java.util.List;

public class MyWithDraw2Adapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Starts empty, so getCount is 0 until entries are added; getItem returns the string at the
     * given position.
     */
    private List<String> totalList = new ArrayList<String>();

    public MyWithDraw2Adapter(Context mContext) {
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return totalList.size();
    }

    @Override
    public Object getItem(int position) {
        return totalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // A recycled row is returned as is, and its holder is read from the tag.
        if (convertView != null) {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        } else {
            childViewHolder = new ChildViewHolder();
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the view, since the list view attaches rows itself.
            convertView = inflater.inflate(R.layout.item_with_draw_child, parent, false);
            childViewHolder.day = (TextView) convertView.findViewById(R.id.item_with_draw_tv_weekDay);
            childViewHolder.time = (TextView) convertView.findViewById(R.id.item_with_draw_tv_day);
            childViewHolder.jian = (TextView) convertView.findViewById(R.id.item_with_draw_tv_jian);
            childViewHolder.yue = (TextView) convertView.findViewById(R.id.item_with_draw_tv_yue);
            childViewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_with_draw_iv);
        }
        return convertView;
    }

    /**
     * Holds the five views looked up from a newly inflated row.
     */
    private static class ChildViewHolder {
        TextView day;
        TextView time;
        TextView jian;
        TextView yue;
        ImageView imageView;
    }

}
