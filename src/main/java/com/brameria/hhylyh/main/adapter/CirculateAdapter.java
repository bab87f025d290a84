/*
 * Binds time-slot rows, each showing a time range, a comma-joined list of weekdays, and delete,
 * revise and long-press actions. Each action is forwarded to a listener the caller registers
 * through a setter, and the event is dropped if none is set. Delete and revise read the row
 * position from the view tag, which is rewritten on every bind. Their click listeners are
 * therefore installed once per view and still report the current position after recycling.
 */
package com.brameria.hhylyh.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.common.base.Joiner;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.bean.ChooseTimeBean;
import com.brameria.hhylyh.main.bean.CirculateBean;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CirculateAdapter extends BaseRecyclerViewAdapter<CirculateBean.DataBean> {

    /**
     * Callback for the delete control, called with the clicked view and the row position.
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int position);
    }

    public interface OnVieweClickLister {
        void onViewClick(View v, int position);
    }

    private OnDeleteClickLister mDeleteClickListener;
    private OnVieweClickLister mViewClickListener;

    /**
     * The long-press callback shares the onDeleteClick name but is a separate interface,
     * registered through setOnLongClickDeleteLister.
     */
    public interface OnLongClickDeleteLister {
        void onDeleteClick(View v, int position);
    }

    private OnLongClickDeleteLister onLongClickDeleteLister;

    public List<ChooseTimeBean> mlist_check = new ArrayList<>();

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }

    public void setOnLongClickDeleteLister(OnLongClickDeleteLister listener) {
        onLongClickDeleteLister = listener;
    }

    public void setOnViewClickListener(OnVieweClickLister listener) {
        mViewClickListener = listener;
    }

    public CirculateAdapter(Context mcontext, List<CirculateBean.DataBean> list) {
        super(mcontext, list, R.layout.circulate_item);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, CirculateBean.DataBean dataBean, final int position) {
        // The long-press listener is replaced on every bind and captures position directly, unlike
        // the tag approach used for the two buttons below.
        holder.getView(R.id.rl_item_container).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickDeleteLister != null) {
                    onLongClickDeleteLister.onDeleteClick(v, position);
                }
                // Returning false leaves the long press unconsumed, so other handling of the same
                // event can still run.
                return false;
            }
        });
        View tv_delete = holder.getView(R.id.tv_delete);
        // The tag is refreshed on every bind because the one-time click listener below reads it at
        // click time.
        tv_delete.setTag(position);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_week = (TextView) holder.getView(R.id.tv_week);
        TextView tv_revise = (TextView) holder.getView(R.id.tv_revise);
        tv_revise.setTag(position);
        // With startTime "08:00" and endTime "12:00" the row shows "08:00-12:00". When
        // StringUtil.isNotNull rejects startTime, the text is cleared so a recycled row drops its
        // old range.
        if (StringUtil.isNotNull(dataBean.startTime)) {
            tv_time.setText(dataBean.startTime + "-" + dataBean.endTime);
        } else {
            tv_time.setText("");
        }
        if (dataBean.timeUnitWeekList != null && dataBean.timeUnitWeekList.size() > 0) {
            // Guava's Joiner turns ["Mon", "Tue"] into "Mon,Tue". A null or empty list shows blank
            // text.
            tv_week.setText(Joiner.on(",").join(dataBean.timeUnitWeekList));
        } else {
            tv_week.setText("");
        }
        // The listener is added only when none exists, so binding does not build a new one each
        // time; the position still comes fresh from the tag.
        if (!tv_delete.hasOnClickListeners()) {
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (int) v.getTag());
                    }
                }
            });
        }
        if (!tv_revise.hasOnClickListeners()) {
            tv_revise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewClickListener != null) {
                        mViewClickListener.onViewClick(v, (int) v.getTag());
                    }
                }
            });
        }
    }


}
