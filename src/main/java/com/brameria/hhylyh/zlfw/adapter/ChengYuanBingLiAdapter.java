/*
 * Shows one row per ChengYuanListBing with the clinic name, the department name and the date part
 * of createtime. Each row's ViewHolder is reused through the view tag, so findViewById runs only
 * when a row is first inflated.
 */
package com.brameria.hhylyh.zlfw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBing;

public class ChengYuanBingLiAdapter extends MyBaseAdapter<ChengYuanListBing> {


    private Context context;

    public ChengYuanBingLiAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.bingli_biao, null);
            holder.departments = (TextView) convertView.findViewById(R.id.zhensuo_keshi);
            holder.name = (TextView) convertView.findViewById(R.id.zhensuo_name);
            holder.time = (TextView) convertView.findViewById(R.id.zhensuo_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChengYuanListBing tm = getItemList().get(position);
        holder.name.setText(tm.clinicname);
        holder.departments.setText(tm.deptname);
        // Keeps the first 10 characters, the yyyy-MM-dd part of a timestamp; createtime must be
        // non-null and at least 10 characters long, since the exception is not caught here and
        // leaves getView.
        String substring = tm.createtime.substring(0, 10);
        holder.time.setText(substring);
        return convertView;
    }

    class ViewHolder {
        private TextView name;
        private TextView departments;
        private TextView time;
    }
}
