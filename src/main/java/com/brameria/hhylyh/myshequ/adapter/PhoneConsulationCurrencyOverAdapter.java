/*
 * Binds consultation rows from PhoneCallListBean: patient name, sex, booked service, status and an
 * unread dot. finishstatus chooses between a finished image and the detail buttons with their
 * status text. Both buttons go through the showDialog callback registered with setShowDialog. The
 * detail button uses type 1 and carries only the order id; the second button uses type 2 and
 * carries the order id and both account ids. Nothing here starts an activity, so the owning screen
 * decides what each type does.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.myshequ.bean.PhoneCallListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部问诊列表适配器
 *
 */
public class PhoneConsulationCurrencyOverAdapter extends BaseAdapter {
    private List<PhoneCallListBean> totalList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;
    private int clickFlag = 1;
    private int showDialog = 1;

    /**
     * Keeps the caller's list reference; getCount and getView read it directly.
     */
    public PhoneConsulationCurrencyOverAdapter(List<PhoneCallListBean> list, Context mContext) {
        this.totalList = list;
        this.mContext = mContext;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final PhoneCallListBean bean;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_phone_consulation_currency2, parent, false);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.item_phoneConsulation_name);
            holder.sexTextView = (TextView) convertView.findViewById(R.id.item_phoneConsulation_sex);
            holder.pricTextView = (TextView) convertView.findViewById(R.id.item_phoneConsulation_price);
            holder.detailTextView = (TextView) convertView.findViewById(R.id.item_phoneConsulation_detail);
            holder.statusTextView = (TextView) convertView.findViewById(R.id.item_phoneConsulation_status);
            holder.point = (TextView) convertView.findViewById(R.id.item_phoneConsulation_point);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_phoneConsulation_iv);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.item_phoneConsulation_detail_ll);
            holder.item_phoneConsulation_detail1 = (TextView) convertView.findViewById(R.id.item_phoneConsulation_detail1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bean = totalList.get(position);
        holder.nameTextView.setText("患者姓名：" + bean.name);
        // sexcode 1 shows 女 and any other value shows 男, the same rule as
        // PhoneConsulationCurrencyAdapter.
        holder.sexTextView.setText(bean.sexcode == 1 ? "患者性别：女" : "患者性别：男");
        holder.pricTextView.setText("预订服务：" + bean.chargemoney + "元/次(" + bean.specification + ")");
        String statusStr = bean.statusname;
        // A null or empty statusname clears the recycled row's previous status text.
        if (statusStr != null && statusStr.length() != 0) {
            holder.statusTextView.setText(statusStr);
        } else {
            holder.statusTextView.setText("");
        }
        // The ids are captured as finals, so each click reports this row's values; concatenation
        // turns them into strings.
        final String orderid = bean.orderid + "";
        final int status = bean.status;
        int finishStatus = bean.finishstatus;
        final String doctoraccountid = bean.doctoraccountid + "";
        final String accountid = bean.accountid + "";

        // finishstatus 0 shows the detail buttons and status text and hides the image; 1 does the
        // reverse. Any other value changes neither, so a recycled row keeps the visibility set for
        // its previous item.
        if (finishStatus == 0) {
            holder.imageView.setVisibility(View.GONE);
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.statusTextView.setVisibility(View.VISIBLE);
        }

        if (finishStatus == 1) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.linearLayout.setVisibility(View.GONE);
            holder.statusTextView.setVisibility(View.GONE);
        }

        if (bean.readstatus == 0) {//未读
            holder.point.setVisibility(View.VISIBLE);
        } else {
            // GONE here, unlike INVISIBLE in the other adapter, removes the dot's space from the
            // row.
            holder.point.setVisibility(View.GONE);
        }
        // Type 1 passes empty strings for both account ids, so the handler can rely only on
        // orderid for this type.
        holder.detailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFlag = 2;
                sDialog.clickShowDialog(1, orderid, "", "");
            }
        });
        // This button's visibility is not set here, so it follows the layout. sDialog must be set
        // before either button is tapped.
        holder.item_phoneConsulation_detail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sDialog.clickShowDialog(2, orderid, doctoraccountid, accountid);
            }
        });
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
        LinearLayout linearLayout;
        ImageView imageView;
        TextView item_phoneConsulation_detail1;
    }

    /**
     * Has the same shape as the interface in PhoneConsulationCurrencyAdapter but is a distinct
     * type, so a listener for both adapters must implement each interface.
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
