/*
 * Fills a consultation list with one row per PhoneCallListBean: patient name, sex, booked service
 * and price, status text and an unread dot. The status code given to the constructor stays fixed
 * for the adapter's life and decides, for every row, whether the second action button is shown.
 * The detail button opens PatientDetailActivity. The second button hands the row's order and
 * account ids to a showDialog callback, which the owning screen registers through setShowDialog.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.myshequ.activity.PatientDetailActivity;
import com.brameria.hhylyh.myshequ.bean.PhoneCallListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部问诊列表适配器
 *
 */
public class PhoneConsulationCurrencyAdapter extends BaseAdapter {
    private List<PhoneCallListBean> totalList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Compared with "1302" in getView, so it must not be null.
     */
    private String status1;

    public PhoneConsulationCurrencyAdapter(List<PhoneCallListBean> list, Context mContext, String status) {
        // The caller's list reference is kept, so changes to that list appear after the adapter is
        // notified.
        this.totalList = list;
        this.mContext = mContext;
        this.status1 = status;
        layoutInflater = LayoutInflater.from(mContext);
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
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final PhoneCallListBean bean;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_phone_consulation_currency, parent, false);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.item_phoneConsulation_name);
            holder.sexTextView = (TextView) convertView.findViewById(R.id.item_phoneConsulation_sex);
            holder.pricTextView = (TextView) convertView.findViewById(R.id.item_phoneConsulation_price);
            holder.detailTextView = (TextView) convertView.findViewById(R.id.item_phoneConsulation_detail);
            holder.statusTextView = (TextView) convertView.findViewById(R.id.item_phoneConsulation_status);
            holder.point = (TextView) convertView.findViewById(R.id.item_phoneConsulation_point);
            holder.item_phoneConsulation_detail1 = (TextView) convertView.findViewById(R.id.item_phoneConsulation_detail1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bean = totalList.get(position);
        holder.nameTextView.setText("患者姓名：" + bean.name);
        // 1是女，其余为男
        if (bean.sexcode == 1) {
            holder.sexTextView.setText("患者性别：女");
        } else {
            holder.sexTextView.setText("患者性别：男");
        }
        // For example, chargemoney 50 and specification 15分钟 give 预订服务：50元/次(15分钟).
        holder.pricTextView.setText("预订服务：" + bean.chargemoney + "元/次(" + bean.specification + ")");
        String statusStr = bean.statusname;
        // A null or empty statusname clears the status text of the recycled row.
        if (statusStr != null && statusStr.length() != 0) {
            holder.statusTextView.setText(statusStr);
        } else {
            holder.statusTextView.setText("");
        }
        // The ids are turned into strings by concatenation and captured as finals, so the
        // listeners use this row's values.
        final String orderid = bean.orderid + "";
        final int status = bean.status;
        final String doctoraccountid = bean.doctoraccountid + "";
        final String accountid = bean.accountid + "";
        // INVISIBLE keeps the dot's space in the layout, so read and unread rows line up.
        if (bean.readstatus == 0) {//未读
            holder.point.setVisibility(View.VISIBLE);
        } else {
            holder.point.setVisibility(View.INVISIBLE);
        }
        holder.detailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PatientDetailActivity receives orderid and status as strings under those keys.
                Intent intent = new Intent().setClass(mContext, PatientDetailActivity.class);
                intent.putExtra("orderid", orderid);
                intent.putExtra("status", status + "");
                mContext.startActivity(intent);
            }
        });

        // status1 is the same for every row, so the button appears on all rows or on none. The
        // else branch hides it explicitly.
        if (status1.equals("1302")) {
            holder.item_phoneConsulation_detail1.setVisibility(View.VISIBLE);
            holder.item_phoneConsulation_detail1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 passes the order id and both account ids to the owner's handler.
                    // sDialog must be set through setShowDialog before a tap.
                    sDialog.clickShowDialog(2, orderid, doctoraccountid, accountid);
                }
            });
        } else {
            holder.item_phoneConsulation_detail1.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    private static class ViewHolder {
        TextView nameTextView;
        TextView sexTextView;
        TextView pricTextView;
        TextView detailTextView;
        TextView statusTextView;
        TextView point;
        TextView item_phoneConsulation_detail1;
    }

    /**
     * Callback through which a row asks the owning screen to show a dialog; type tells which
     * button was tapped.
     */
    public interface showDialog {
        void clickShowDialog(int type, String orderid, String doctoraccountid, String accountid);
    }

    private showDialog sDialog;

    // 定义方法，接收外部传来的"指挥官"对象
    public void setShowDialog(showDialog listener) {
        this.sDialog = listener;
    }

}
