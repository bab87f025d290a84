/*
 * Binds NurseServiceOrderInfoBean orders to rows of item_book_list_adapter for a list view.
 * getView reuses rows through a ViewHolder and then sets every field on each bind, so recycled
 * rows never keep old values. It shows one of two marker layouts only for status "1404", based on
 * careReport and careReportStatus. It splits begintime into a date and an HH:mm time, shows a paid
 * icon, and shows earnings built from profit and tips. Missing text fields are written as a single
 * space, and the money views are hidden when both profit and tips are missing.
 */
package com.brameria.hhylyh.zlfw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.NurseServiceOrderInfoBean;
import com.brameria.hhylyh.util.StringUtil;

import java.math.BigDecimal;

public class BookListFragmentAdapter extends MyBaseAdapter<NurseServiceOrderInfoBean> {
    /**
     * Used to inflate each new row.
     */
    private Context mContext;
    public BookListFragmentAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        ViewHolder holder = null;
        // A new row is inflated and its views looked up once. A recycled row gets its holder back
        // from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_book_list_adapter, null);
            holder.linearLayout_rad_myorder_list = (LinearLayout) view.findViewById(R.id.linearLayout_rad_myorder_list);
            holder.linearLayout_blue_myorder_list = (LinearLayout) view.findViewById(R.id.linearLayout_blue_myorder_list);
            holder.tv_date = view.findViewById(R.id.tv_date);
            holder.tv_title_name = view.findViewById(R.id.tv_title_name);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            holder.tv_user_sex = (TextView) view.findViewById(R.id.tv_user_sex);
            holder.tv_user_age = (TextView) view.findViewById(R.id.tv_user_age);
            holder.tv_user_address = (TextView) view.findViewById(R.id.tv_user_address);
            holder.tv_user_distance = (TextView) view.findViewById(R.id.tv_user_distance);
            holder.iv_pay_money = (ImageView) view.findViewById(R.id.iv_pay_money);
            holder.tv_get_money = (TextView) view.findViewById(R.id.tv_get_money);
            holder.tv_qiang = (TextView) view.findViewById(R.id.tv_qiang);
            holder.tv_yuan = (TextView) view.findViewById(R.id.tv_yuan);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The position must be within the adapter's item list.
        final NurseServiceOrderInfoBean bean = getItemList().get(position);
        // Only status "1404" can show a marker. careReport "Y" with careReportStatus "2" shows the
        // red layout. "Y" with any other or null careReportStatus shows neither. "N" shows the
        // blue layout only, and any other value shows neither. Both status and careReport are
        // dereferenced directly.
        if(bean.status.equals("1404")){
            if(bean.careReport.equals("Y")){
                // Both layouts are hidden first, so a null careReportStatus still leaves a
                // recycled row with no marker.
                holder.linearLayout_blue_myorder_list.setVisibility(View.GONE);
                holder.linearLayout_rad_myorder_list.setVisibility(View.GONE);
                if(bean.careReportStatus!=null){
                    if(bean.careReportStatus.equals("2")){
                        holder.linearLayout_rad_myorder_list.setVisibility(View.VISIBLE);
                    }else{
                        holder.linearLayout_rad_myorder_list.setVisibility(View.GONE);
                    }
                }
            }else if(bean.careReport.equals("N")){
                holder.linearLayout_blue_myorder_list.setVisibility(View.VISIBLE);
                holder.linearLayout_rad_myorder_list.setVisibility(View.GONE);
            }else{
                holder.linearLayout_blue_myorder_list.setVisibility(View.GONE);
                holder.linearLayout_rad_myorder_list.setVisibility(View.GONE);
            }
        }else{
            holder.linearLayout_blue_myorder_list.setVisibility(View.GONE);
            holder.linearLayout_rad_myorder_list.setVisibility(View.GONE);
        }
        // The single-space fallbacks overwrite text left behind by the row's previous item.
        if (!StringUtil.isNullOrEmpty(bean.customername))
            holder.tv_user_name.setText(bean.customername);
        else {
            holder.tv_user_name.setText(" ");
        }
        if (!StringUtil.isNullOrEmpty(bean.bookaddress))
            holder.tv_user_address.setText(bean.bookaddress);
        else {
            holder.tv_user_address.setText(" ");
        }
        // Splits on spaces: the first part becomes the date, and the first five characters of the
        // second part become the time, for example "09:30:00" becomes "09:30".
        if (!StringUtil.isNullOrEmpty(bean.begintime)) {
            try {
                String[] time = bean.begintime.split(" ");
                holder.tv_date.setText(time[0]);
                holder.tv_time.setText(time[1].substring(0, 5));
            } catch (Exception e) {
                // If begintime has no space, or its time part is shorter than five characters, the
                // date may already be set while the time keeps the recycled row's text.
                e.printStackTrace();
            }

        } else {
            holder.tv_date.setText(" ");
            holder.tv_time.setText(" ");
        }
        if (!StringUtil.isNullOrEmpty(bean.distance))
            holder.tv_user_distance.setText(bean.distance);
        else {
            holder.tv_user_distance.setText(" ");
        }
        if (!StringUtil.isNullOrEmpty(bean.homecarename)) {
            holder.tv_title_name.setText(bean.homecarename);
        } else {
            holder.tv_title_name.setText(" ");
        }
        if (!StringUtil.isNullOrEmpty(bean.customersexname)) {
            // The sex name is shown in parentheses, for example "F" is shown as "(F)".
            holder.tv_user_sex.setText("(" + bean.customersexname + ")");
        } else {
            holder.tv_user_sex.setText(" ");
        }
        // An age of 0 is treated as missing and shown blank instead of as "0岁".
        if (bean.age != 0)
            holder.tv_user_age.setText(bean.age + "岁");
        else {
            holder.tv_user_age.setText(" ");
        }
        // The icon is touched only when its lookup found a view.
        if (holder.iv_pay_money!=null) {
            // Comparing against the literal accepts a null ispaid. Anything other than "YES" uses
            // INVISIBLE, so the icon's space stays in the layout.
            if ("YES".equals(bean.ispaid)) {
                holder.iv_pay_money.setVisibility(View.VISIBLE);
            } else {
                holder.iv_pay_money.setVisibility(View.INVISIBLE);
            }
        }
        // Earnings are profit plus tips, summed as decimals and truncated to two decimals. For
        // example, "12.5" + "3.456" = 15.956, shown as 15.95. Either string must be numeric when
        // present, because parseDouble throws otherwise and nothing here catches it.
        holder.tv_qiang.setVisibility(View.VISIBLE);
        // All three money views are made visible again, so a recycled row hidden by the last
        // branch shows its amount.
        holder.tv_yuan.setVisibility(View.VISIBLE);
        holder.tv_get_money.setVisibility(View.VISIBLE);
        if (!StringUtil.isNullOrEmpty(bean.profit) && !StringUtil.isNullOrEmpty(bean.tips)) {
            holder.tv_get_money.setText(BigDecimal.valueOf(Double.parseDouble(bean.profit)).add(BigDecimal.valueOf(Double.parseDouble(bean.tips))).setScale(2, BigDecimal.ROUND_DOWN) + "");
        } else if (!StringUtil.isNullOrEmpty(bean.profit) && StringUtil.isNullOrEmpty(bean.tips)) {
            // With only profit present, setScale pads or truncates to two places. For example "7"
            // becomes 7.00 and "7.129" becomes 7.12.
            holder.tv_get_money.setText(BigDecimal.valueOf(Double.parseDouble(bean.profit)).setScale(2, BigDecimal.ROUND_DOWN) + "");
        } else if (StringUtil.isNullOrEmpty(bean.profit) && !StringUtil.isNullOrEmpty(bean.tips)) {
            holder.tv_get_money.setText(BigDecimal.valueOf(Double.parseDouble(bean.tips)).setScale(2, BigDecimal.ROUND_DOWN) + "");
        } else if (StringUtil.isNullOrEmpty(bean.profit) && StringUtil.isNullOrEmpty(bean.tips)) {
            // With neither value present, the amount and its two label views are all hidden.
            holder.tv_qiang.setVisibility(View.GONE);
            holder.tv_yuan.setVisibility(View.GONE);
            holder.tv_get_money.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row.
     */
    private class ViewHolder {
        private TextView tv_date, tv_time, tv_user_name, tv_user_sex, tv_user_age, tv_user_address, tv_user_distance, tv_get_money, tv_qiang, tv_yuan;
        private ImageView iv_pay_money;
        private TextView tv_title_name;
        private LinearLayout linearLayout_blue_myorder_list;
        private LinearLayout linearLayout_rad_myorder_list;

    }
}
