/*
 * Shows schedule groups, each row holding a day label and a nested vertical list of booked time
 * slots drawn by VideoTimeItemAdapter. The constructor fills mlist_check with one ChooseTimeBean
 * per slot across all groups, each with status "1". onBindData wires two callbacks. Tapping the
 * add view reports the group position to the add listener. Long-pressing a slot opens a dialog
 * from DialogUtil, whose tv_2 button reports both the group and slot positions to the delete
 * listener. The hosting Context must be an AppointmentVideoServiceSet, because the long-press
 * handler casts mContext to it.
 */
package com.brameria.hhylyh.main.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.activity.AppointmentVideoServiceSet;
import com.brameria.hhylyh.main.bean.ChooseTimeBean;
import com.brameria.hhylyh.main.bean.VideoTimeListBean;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoRootTimeAdapter extends BaseRecyclerViewAdapter<VideoTimeListBean.DataBean> {
    /**
     * Replaced on every onBindData, so it points at the nested adapter of whichever row was bound
     * last, not at any fixed position.
     */
    public VideoTimeItemAdapter adapter;
    private VideoRootTimeAdapter.OnAddClickLister mAddClickListener;
    private Dialog editAndDeleteDialog;
    private VideoRootTimeAdapter.OnLongClickDeleteLister onLongClickDeleteLister;
    private ArrayList<VideoTimeListBean.DataBean.BookTimeListBean> listItem = new ArrayList<>();
    /**
     * Filled only in the constructor, in group order and then slot order; for example, groups with
     * 2 and 3 slots give five entries, all with status "1".
     */
    public List<ChooseTimeBean> mlist_check = new ArrayList<ChooseTimeBean>();
    private LinearLayoutManager linearLayoutManager;

    public VideoRootTimeAdapter(Context context, List<VideoTimeListBean.DataBean> data) {
        super(context, data, R.layout.video_root_time_item);
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                List<VideoTimeListBean.DataBean.BookTimeListBean> bookTimeList = data.get(i).bookTimeList;
                // Groups with a null or empty bookTimeList add nothing.
                if (bookTimeList != null && bookTimeList.size() > 0) {
                    for (int j = 0; j < bookTimeList.size(); j++) {
                        ChooseTimeBean bean = new ChooseTimeBean();
                        bean.bookedTimeStatus = "" + 1;
                        bean.id = bookTimeList.get(j).id;
                        mlist_check.add(bean);
                    }
                }
            }
        }

    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final VideoTimeListBean.DataBean dataBean, final int position) {
        holder.getView(R.id.rl_item_container);
        TextView tv_add_time = (TextView) holder.getView(R.id.tv_add_time);
        // A fresh listener on each bind captures this bind's position, so a recycled row view
        // reports the row it now shows.
        tv_add_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAddClickListener != null) {
                    mAddClickListener.OnAddClickLister(view, position);
                }
            }
        });

        if (StringUtil.isNotNull(dataBean.scheduleDate)) {

            TextView tv_week = (TextView) holder.getView(R.id.tv_week);
            // Day text and date are joined with no separator; the text is set only when StringUtil
            // reports scheduleDate as not null.
            tv_week.setText(dataBean.whichDay + dataBean.scheduleDate);
        }

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.lv_recycle_view);
        // A LayoutManager can be attached to only one RecyclerView, so every bound row gets its
        // own instance.
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The nested adapter is given the group's own bookTimeList list, not a copy made here.
        adapter = new VideoTimeItemAdapter(R.layout.video_time_new_item, dataBean.bookTimeList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position2) {
                // The cast throws ClassCastException unless mContext is an
                // AppointmentVideoServiceSet.
                editAndDeleteDialog = DialogUtil.createEditAndDeleteDialog(((AppointmentVideoServiceSet) mContext), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only tv_2 is handled, and it reports position (the group row) and
                        // position2 (the slot index inside that group's list); any other id falls
                        // through to the dismiss below.
                        switch (v.getId()) {
                            case R.id.tv_2://删除
                                if (onLongClickDeleteLister != null) {
                                    onLongClickDeleteLister.onDeleteClick(v, position, position2);
                                    editAndDeleteDialog.dismiss();
                                }
                                break;
                        }
                        // The dialog closes after any button click, but not while the activity is
                        // finishing.
                        if (editAndDeleteDialog != null && !((AppointmentVideoServiceSet) mContext).isFinishing()) {
                            editAndDeleteDialog.dismiss();
                        }
                    }
                });
                return false;
            }
        });
    }


    public void setOnAddClickListener(VideoRootTimeAdapter.OnAddClickLister currentInventoryOnAddClickLister) {
        mAddClickListener = currentInventoryOnAddClickLister;
    }

    public interface OnAddClickLister {
        public void OnAddClickLister(View view, int position);
    }

    public void setOnLongClickDeleteLister(VideoRootTimeAdapter.OnLongClickDeleteLister onLongClickDeleteLister) {
        this.onLongClickDeleteLister = onLongClickDeleteLister;
    }

    public interface OnLongClickDeleteLister {
        /**
         * position is the outer group index; position2 is the slot index in that group's nested
         * list.
         */
        public void onDeleteClick(View view, int position, int position2);
    }
}
