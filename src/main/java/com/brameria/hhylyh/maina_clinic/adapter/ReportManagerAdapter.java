/*
 * Shows care reports, one row per CareReportBean item taken from getItem of MyBaseAdapter. Each
 * row has a title that joins the customer name, an optional home-care name and the nurse name,
 * plus the address, two dates reformatted from full timestamps, and three icons. Rows are recycled
 * through a ViewHolder kept in the tag, and every bind sets each text and each icon's visibility
 * again.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.CareReportBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ReportManagerAdapter extends MyBaseAdapter<CareReportBean> {

    private Context mContext;
    /**
     * format parses the stored timestamps, while format1 and format2 only print the month and day.
     * All three use the default time zone, so the printed month and day match the stored text.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat format1 = new SimpleDateFormat("MM-dd");

    private SimpleDateFormat format2 = new SimpleDateFormat("MM月dd日");

    public ReportManagerAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.activity_carereport_item, null);
            holder = new ViewHolder();
            holder.tv_title = convertView.findViewById(R.id.tv_title); //客户-护工-护士
            holder.tv_starttime = convertView.findViewById(R.id.tv_starttime); //服务日期
            holder.tv_endtime = convertView.findViewById(R.id.tv_endtime); //提交日期
            holder.tv_addr = convertView.findViewById(R.id.tv_addr); //地址
            holder.iv_record = convertView.findViewById(R.id.iv_record);
            holder.iv_metric = convertView.findViewById(R.id.iv_metric);
            holder.iv_assessment = convertView.findViewById(R.id.iv_assessment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CareReportBean bean = (CareReportBean) getItem(position);
        holder.tv_addr.setText(bean.bookaddress);
        // A null or empty homecarename leaves out the middle part, giving customer-nurse followed
        // by 护士. Otherwise all three names are joined by hyphens. A null customername or nursename
        // is printed as "null" by string concatenation.
        if(TextUtils.isEmpty(bean.homecarename)){
            holder.tv_title.setText(bean.customername + "-" + bean.nursename + "护士");
        } else {
            holder.tv_title.setText(bean.customername + "-" + bean.homecarename + "-" + bean.nursename + "护士");
        }
        // Both times must be "yyyy-MM-dd HH:mm:ss". committime shows as MM-dd and servetime as
        // MM月dd日. If committime fails to parse, servetime is skipped as well; a label whose time
        // fails or is skipped is left empty. A null time makes parse throw NullPointerException,
        // which is not caught here.
        holder.tv_endtime.setText("");
        holder.tv_starttime.setText("");
        try {
            holder.tv_endtime.setText(format1.format(format.parse(bean.committime)));
            holder.tv_starttime.setText(format2.format(format.parse(bean.servetime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only the exact string "1" shows the icon. null, "", "0" or any other value hides it with
        // GONE, which also removes its space from the row. The same rule applies to the metric and
        // assessment icons below.
        if(!TextUtils.isEmpty(bean.haverecord) && "1".equals(bean.haverecord)){
            holder.iv_record.setVisibility(View.VISIBLE);
        } else {
            holder.iv_record.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.havemetric) && "1".equals(bean.havemetric)){
            holder.iv_metric.setVisibility(View.VISIBLE);
        } else {
            holder.iv_metric.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.haveassessment) && "1".equals(bean.haveassessment)){
            holder.iv_assessment.setVisibility(View.VISIBLE);
        } else {
            holder.iv_assessment.setVisibility(View.GONE);
        }
        return convertView;
    }
    class ViewHolder{
        TextView tv_title,tv_starttime,tv_endtime,tv_addr;
        ImageView iv_record, iv_metric, iv_assessment;
    }
}
