/*
 * ListView adapter that shows the clinic name and department name of each ScheduleBean. setData
 * only swaps the list reference, so the caller must call notifyDataSetChanged afterwards for the
 * list to redraw.
 */
package com.brameria.hhylyh.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.bean.AccountAllInfo;

import java.util.List;

public class ZhiYeDDadapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<AccountAllInfo.DataBean.ScheduleBean> list;

    public ZhiYeDDadapter(Context context, List<AccountAllInfo.DataBean.ScheduleBean> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * No notification is sent here; the ListView keeps its old count until notifyDataSetChanged is
     * called.
     */
    public void setData(List<AccountAllInfo.DataBean.ScheduleBean> list){
        this.list = list;
    }
    @Override
    public int getCount() {
        // An empty list gives 0 either way; the list must not be null.
        int size = 0;
        if (list.size()>0){
            size = list.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflated rows are reused; the holder cached in the tag avoids repeating findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_zhiyedd_item, null);
            viewHolder.tv_hospital = (TextView) convertView.findViewById(R.id.tv_hospital);
            viewHolder.tv_offices = (TextView) convertView.findViewById(R.id.tv_offices);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AccountAllInfo.DataBean.ScheduleBean scheduleBean = list.get(position);
        viewHolder.tv_hospital.setText(scheduleBean.clinicName);
        viewHolder.tv_offices.setText(scheduleBean.deptName);

        return convertView;
    }

    /**
     * Caches the hospital and department labels of one row.
     */
    private class ViewHolder {
        private TextView tv_hospital,tv_offices;
    }
}
