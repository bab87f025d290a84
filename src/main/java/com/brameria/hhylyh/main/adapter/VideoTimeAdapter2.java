/*
 * RecyclerView adapter for time slots; each row shows a start-end range, a week or day label, an
 * on/off switch and a delete view. The constructor builds mlist_check with one ChooseTimeBean per
 * item, in data order, and binding indexes it by adapter position. So data must keep the length
 * and order it had at construction. The switch reads its state from that entry, and toggles write
 * "1" or "2" into it. Delete taps go to an InventoryAdapter listener, and long presses on the row
 * container go to this class's long-click listener.
 */
package com.brameria.hhylyh.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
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

public class VideoTimeAdapter2 extends BaseRecyclerViewAdapter<VideoTimeBean.DataBean> {
    /**
     * Typed with InventoryAdapter's listener interface, which is what setOnDeleteClickListener
     * accepts.
     */
    private InventoryAdapter.OnDeleteClickLister mDeleteClickListener;
    private VideoTimeAdapter2.OnLongClickDeleteLister onLongClickDeleteLister;
    public List<ChooseTimeBean> mlist_check = new ArrayList<ChooseTimeBean>();

    public VideoTimeAdapter2(Context context, List<VideoTimeBean.DataBean> data) {
        super(context, data, R.layout.video_time_item);
        for (int i = 0; i < data.size(); i++) {
            ChooseTimeBean bean = new ChooseTimeBean();
            // Concatenation makes the status a string that is never null, e.g. 2 becomes "2"; a
            // null field becomes "null".
            bean.bookedTimeStatus = "" + data.get(i).bookedTimeStatus;
            bean.id = data.get(i).id;
            mlist_check.add(bean);
        }
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final VideoTimeBean.DataBean dataBean, final int position) {
        // Replaced on each bind so the callback gets this bind's position; returning false leaves
        // the long press unconsumed.
        holder.getView(R.id.rl_item_container).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClickDeleteLister != null) {
                    onLongClickDeleteLister.onDeleteClick(view, position);
                }
                return false;
            }
        });

        View tv_delete = holder.getView(R.id.tv_delete);
        // The tag carries the current position, so the single listener installed below reports the
        // right row even after the view is reused.
        tv_delete.setTag(position);
        View sw_video_service = holder.getView(R.id.sw_video_service);
        if (!tv_delete.hasOnClickListeners()) {
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
        ((TextView) holder.getView(R.id.tv_time)).setText("");
        // Cleared first, so a reused view shows no stale range when either end is missing.
        if (StringUtil.isNotNull(dataBean.startTime) && StringUtil.isNotNull(dataBean.endTime)) {
            TextView tv_time = (TextView) holder.getView(R.id.tv_time);
            tv_time.setText(dataBean.startTime + "-" + dataBean.endTime);
        }
        ((TextView) holder.getView(R.id.tv_week)).setText("");
        if (dataBean.timeUnitWeekList != null && dataBean.timeUnitWeekList.size() > 0) {
            String jiangeString = Joiner.on(",").join(dataBean.timeUnitWeekList);

            TextView tv_week = (TextView) holder.getView(R.id.tv_week);
            tv_week.setText(jiangeString);
        }
        // When timeUnitDay is present it overwrites the joined week list in the same view.
        if (StringUtil.isNotNull(dataBean.timeUnitDay)) {

            TextView tv_week = (TextView) holder.getView(R.id.tv_week);
            tv_week.setText(dataBean.timeUnitDay);
        }
        Log.i("adapter_log", "======状态=======" + dataBean.bookedTimeStatus);

        Switch switchButton = (Switch) sw_video_service;
        // Set before the setChecked calls below, so a state change there fires this listener with
        // this row's position; it writes back the status that was just read.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                Log.i("adapter_log", "======onCheckedChanged=======" + check);
                if (check) {//开
                    ((TextView) holder.getView(R.id.tv_video_service)).setText("开");
                    mlist_check.get(position).id = dataBean.id;
                    mlist_check.get(position).bookedTimeStatus = "1";
                } else {
                    ((TextView) holder.getView(R.id.tv_video_service)).setText("关");
                    mlist_check.get(position).id = dataBean.id;
                    mlist_check.get(position).bookedTimeStatus = "2";
                }


            }
        });
        // Uses the stored entry rather than dataBean, so toggles survive rebinding; the value is
        // never null because the constructor builds it by concatenation.
        if (mlist_check.get(position).bookedTimeStatus.equals("1")) {
            switchButton.setChecked(true);
            ((TextView) holder.getView(R.id.tv_video_service)).setText("开");
        } else {
            switchButton.setChecked(false);
            ((TextView) holder.getView(R.id.tv_video_service)).setText("关");
        }
    }

    /**
     * 点击删除
     */
    public interface OnDeleteClickLister {
        public void onDeleteClick(View view, int position);
    }

    /**
     * Stores the listener used by tv_delete taps; position comes from the view's tag.
     */
    public void setOnDeleteClickListener(InventoryAdapter.OnDeleteClickLister currentInventoryOnDeleteClickLister) {
        mDeleteClickListener = currentInventoryOnDeleteClickLister;
    }

    public void setOnLongClickDeleteLister(OnLongClickDeleteLister onLongClickDeleteLister) {
        this.onLongClickDeleteLister = onLongClickDeleteLister;
    }

    public interface OnLongClickDeleteLister {
        public void onDeleteClick(View view, int position);
    }
}
