/*
 * Shows one page of a calendar list in a grid; each cell has a date, a weekday label and a
 * selectable morning image. curIndex and pageSize choose the slice: cell p maps to list index p +
 * curIndex*pageSize, so with pageSize 7 and curIndex 2, cell 0 is entry 14. Only entries whose
 * status is "1" accept a click. A click sets isCheck to 1 on that entry and to 2 on every other
 * entry in the whole list, sends flag 1 to the SendFlag callback, redraws, and writes the date to
 * OrderClinicActivity.orderClinic_date. Each bind also writes the cell's date into the static
 * OrderClinicActivity.setdate.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.activity.OrderClinicActivity;
import com.brameria.hhylyh.maina_clinic.bean.Calendarbean;

import java.util.List;

public class OrderClinicTest extends BaseAdapter {

    private Context mContext;
    private int curIndex;
    private int pageSize;
    private List<Calendarbean> totalList;
    private LayoutInflater mInflater;
    private SendFlag sFlag;
    private static final String TAG = "OrderClinicTest";
    String time_morning;

    public interface  SendFlag{
        public void sendflag(int flag);
    }
    public void setSendFlag(SendFlag flag){
        this.sFlag = flag;
    }
    /**
     * list must not be null. curIndex is a zero-based page number.
     */
    public OrderClinicTest(Context context,List<Calendarbean> list,int curIndex, int pageSize) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        totalList = list;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * A full page returns pageSize and the last page returns the remainder. With 17 entries and
     * pageSize 7, curIndex 0 and 1 give 7 (17 > 7, 17 > 14), and curIndex 2 gives 17 - 14 = 3.
     * With exactly 14 entries and curIndex 1, the else branch gives 14 - 7 = 7.
     */
    @Override
    public int getCount() {
        return totalList.size() > (curIndex+1)*pageSize ? pageSize
                : (totalList.size() - curIndex*pageSize);
    }

    @Override
    public Object getItem(int position) {
        return totalList.get(position + curIndex*pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex*pageSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder myViewHolder;
        if (convertView == null) {
            myViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_orderclinic_gridview, null);
            myViewHolder.textView_time = (TextView) convertView.findViewById(R.id.item_orderClinic_gridView_tvDay);
            myViewHolder.textView_week = (TextView)convertView.findViewById(R.id.item_orderClinic_gridView_tvWeek);
            myViewHolder.textView_morning = (ImageView) convertView.findViewById(R.id.item_orderClinic_gridView_morning);
            // The background from inflation is saved as a ConstantState. An unavailable cell can
            // then get a fresh copy of it back after an earlier bind of the same view set it to
            // white.
            Drawable bg = myViewHolder.textView_morning.getBackground();
            myViewHolder.defaultBg = bg == null ? null : bg.getConstantState();
            convertView.setTag(myViewHolder);
        }else{
            myViewHolder = (ViewHolder)convertView.getTag();
        }
        final Calendarbean calendarbean = (Calendarbean) getItem(position);
        String week = calendarbean.weekday;
        // weekday must not be null. The codes "1" to "7" pick 周一 to 周日, and any other value leaves
        // the label as it was.
        if(week.equals("1")){
            myViewHolder.textView_week.setText("周一");
        }else if(week.equals("2")){
            myViewHolder.textView_week.setText("周二");
        }else if(week.equals("3")){
            myViewHolder.textView_week.setText("周三");
        }else if(week.equals("4")){
            myViewHolder.textView_week.setText("周四");
        }else if(week.equals("5")){
            myViewHolder.textView_week.setText("周五");
        }else if(week.equals("6")){
            myViewHolder.textView_week.setText("周六");
        }else if(week.equals("7")){
            myViewHolder.textView_week.setText("周日");
        }

        // setdate needs at least ten characters in yyyy-MM-dd form. substring(5, 10) takes the
        // MM-dd part, and substring(0, 10) below takes the full yyyy-MM-dd. A shorter string
        // throws StringIndexOutOfBoundsException.
        String time = calendarbean.setdate;
        String time_Str = time.substring(5, 10);
        myViewHolder.textView_time.setText(time_Str);

        // status must not be null, because equals is called on it.
        time_morning = calendarbean.status;
        OrderClinicActivity.setdate = time.substring(0,10);
        //status    0 不可预约   1可预约
        if(time_morning.equals("1")){
            myViewHolder.textView_morning.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // isCheck 1 shows the check drawable and isCheck 2 clears the image. Any other value
            // leaves whatever image the recycled view already had. The index used here is the same
            // one getItem computes.
            if(totalList.get(curIndex*pageSize+position).isCheck==1){
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.duihaodd);
                myViewHolder.textView_morning.setImageDrawable(drawable);
                notifyDataSetChanged();
            }
            if(totalList.get(curIndex*pageSize+position).isCheck == 2){
                myViewHolder.textView_morning.setImageBitmap(null);
                notifyDataSetChanged();
            }
            // The handler captures this bind's position and calendarbean, and sFlag must be set
            // before any click. The loop rewrites isCheck over the whole list, not only this page,
            // so a selection on one page clears a selection made on another.
            myViewHolder.textView_morning.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    sFlag.sendflag(1);
                    for(int i = 0 ;i <totalList.size();i++){
                        if(i==position + curIndex*pageSize){
                           totalList.get(i).setIsCheck(1);
                        }else {
                            totalList.get(i).setIsCheck(2);
                        }
                    }
                    Log.i(TAG, "onClick: ---------"+totalList.get(position + curIndex*pageSize).isCheck);
                    notifyDataSetChanged();
                    String time_Str = calendarbean.setdate.substring(0,10);
                    OrderClinicActivity.orderClinic_date = time_Str;
                }
            });
        }else{
            // An unavailable cell drops the listener, clears the image and restores the saved
            // background. This undoes what a bookable bind may have left on a recycled view.
            myViewHolder.textView_morning.setOnClickListener(null);
            myViewHolder.textView_morning.setImageBitmap(null);
            myViewHolder.textView_morning.setBackgroundDrawable(
                    myViewHolder.defaultBg == null ? null : myViewHolder.defaultBg.newDrawable());
        }

        return convertView;
    }
    static class ViewHolder{
        TextView textView_time;
        ImageView textView_morning,textView_afternoon,textView_allDay;
        ImageView iamgImageView;
        Drawable.ConstantState defaultBg;
        TextView textView_week;
    }

}
