/*
 * ListView adapter for repeating time slots; each row shows a start-end range, the week list
 * joined by commas, and an on/off switch. mlist_check keeps one ChooseTimeBean per item id,
 * created the first time that row is drawn. The switch state is read from that bean, and each
 * toggle writes "1" or "2" back into it. A caller can therefore read mlist_check for the switch
 * states, including rows that have since scrolled away. Items never drawn have no entry.
 */
package com.brameria.hhylyh.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.common.base.Joiner;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.bean.ChooseTimeBean;
import com.brameria.hhylyh.main.bean.VideoTimeBean;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoTimeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<VideoTimeBean.DataBean> mlist;
    /**
     * Public so the caller can read the chosen statuses; entries are matched to items by id text,
     * not by position.
     */
    public List<ChooseTimeBean> mlist_check = new ArrayList<ChooseTimeBean>();
    private Context mContext;

    public VideoTimeAdapter(Context context, List<VideoTimeBean.DataBean> mlist) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Row views are reused by the ListView; the holder caches the looked-up child views in the
        // view's tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.video_time_item, null);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_week = (TextView) view.findViewById(R.id.tv_week);
            viewHolder.tv_video_service = (TextView) view.findViewById(R.id.tv_video_service);
            viewHolder.sw_video_service = (Switch) view.findViewById(R.id.sw_video_service);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        VideoTimeBean.DataBean dataBean = mlist.get(position);
        // The range is shown only when both ends are present; otherwise the text is cleared, so a
        // reused view does not keep the previous row's time.
        if (StringUtil.isNotNull(dataBean.startTime) && StringUtil.isNotNull(dataBean.endTime)) {
            viewHolder.tv_time.setText(dataBean.startTime + "-" + dataBean.endTime);
        } else {
            viewHolder.tv_time.setText("");
        }
        if (dataBean.timeUnitWeekList != null && dataBean.timeUnitWeekList.size() > 0) {
            // Each element's toString is joined with commas, e.g. ["1","3"] becomes "1,3"; Guava's
            // Joiner throws on a null element.
            String jiangeString = Joiner.on(",").join(dataBean.timeUnitWeekList);
            viewHolder.tv_week.setText(jiangeString);
        } else {
            viewHolder.tv_week.setText("");
        }

        // One entry is kept per id; it is created on the first getView call for that id and
        // reused on later redraws and scrolling.
        ChooseTimeBean existingBean = null;
        for (ChooseTimeBean bean : mlist_check) {
            // Comparing String.valueOf forms matches ids by their text, and two null ids both
            // become "null" and match.
            if (String.valueOf(bean.id).equals(String.valueOf(dataBean.id))) {
                existingBean = bean;
                break;
            }
        }
        if (existingBean == null) {
            existingBean = new ChooseTimeBean();
            // String concatenation turns a status of 1 into "1" and a null field into "null".
            existingBean.bookedTimeStatus = "" + dataBean.bookedTimeStatus;
            existingBean.id = dataBean.id;
            mlist_check.add(existingBean);
        }
        final ChooseTimeBean chooseTimeBean = existingBean;

        // Clearing the listener first keeps setChecked, while restoring a reused view, from firing
        // the previous row's listener and rewriting that row's bean.
        viewHolder.sw_video_service.setOnCheckedChangeListener(null);
        if ("1".equals(chooseTimeBean.bookedTimeStatus)) {//开
            viewHolder.sw_video_service.setChecked(true);
            viewHolder.tv_video_service.setText("开");
        } else {//关
            viewHolder.sw_video_service.setChecked(false);
            viewHolder.tv_video_service.setText("关");
        }

        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.sw_video_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                if (check) {//开
                    finalViewHolder.tv_video_service.setText("开");
                    // The same object is removed and added back, so its fields change in place and
                    // it moves to the end of mlist_check.
                    mlist_check.remove(chooseTimeBean);
                    chooseTimeBean.id = dataBean.id;
                    chooseTimeBean.bookedTimeStatus = "1";
                    mlist_check.add(chooseTimeBean);
                } else {
                    finalViewHolder.tv_video_service.setText("关");
                    mlist_check.remove(chooseTimeBean);
                    chooseTimeBean.id = dataBean.id;
                    chooseTimeBean.bookedTimeStatus = "2";
                    mlist_check.add(chooseTimeBean);
                }
            }
        });

        return view;
    }

    /**
     * Caches the three labels and the switch of one inflated row.
     */
    private class ViewHolder {
        TextView tv_time, tv_week, tv_video_service;
        Switch sw_video_service;
    }

}
