/*
 * Binds a list of RoomInfo entries to list rows, reusing recycled rows through a ViewHolder stored
 * as the view tag. Each row shows the user name (masked if it is a phone number, prefixed for
 * nurses), the room type, the seconds elapsed since the video time, service notes converted from
 * HTML, the last doctor, the last video time and an order-type label. Most text fields treat an
 * empty string and the literal "null" alike as absent.
 */
package com.brameria.hhylyh.tengxun.webrtc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.VerifyCheck;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.RoomInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RoomAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference, not copied; getCount, getItem and getView read it directly.
     */
    private List<RoomInfo> listRooms;

    public RoomAdapter(Context context, List<RoomInfo> rooms) {
        this.context = context;
        listRooms = rooms;
    }

    /**
     * Only replaces the reference; rows refresh once the adapter is notified of the change.
     */
    public void updateList(List<RoomInfo> list) {
        listRooms = list;
    }

    @Override
    public int getCount() {
        return listRooms.size();
    }

    @Override
    public Object getItem(int position) {
        return listRooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as tag, set in the else branch when the
        // row was first inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {

            convertView = LayoutInflater.from(context).inflate(R.layout.rtmproom_roominfo_item, null);
            viewHolder = new ViewHolder();
            viewHolder.room_name_textview = (TextView) convertView.findViewById(R.id.room_name_textview);
            viewHolder.room_type = (TextView) convertView.findViewById(R.id.room_type);
            viewHolder.room_id_textview = (TextView) convertView.findViewById(R.id.room_id_textview);
            viewHolder.tv_docter = (TextView) convertView.findViewById(R.id.tv_docter);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.ding_time_count=(TextView) convertView.findViewById(R.id.ding_time_count);
            viewHolder.iv_room_order_type=(TextView)convertView.findViewById(R.id.iv_room_order_type);
            viewHolder.mTvServiceTxt = (TextView) convertView.findViewById(R.id.mTvServiceTxt);
            convertView.setTag(viewHolder);
        }

        RoomInfo roomInfo = listRooms.get(position);
        // A null entry returns the row untouched, so a recycled view keeps the previous row's
        // text.
        if (roomInfo == null) {
            return convertView;
        }
        viewHolder.room_id_textview.setText(roomInfo.userName);
        // roomTypeContent must be non-null here; the string "null" is shown as blank.
        if ((!roomInfo.roomTypeContent.isEmpty()) && (!roomInfo.roomTypeContent.equals("null"))) {
            viewHolder.room_type.setText(roomInfo.roomTypeContent);
        } else {
            viewHolder.room_type.setText("");
        }
        // videoTime is read as epoch milliseconds, and elapsed seconds = (now - videoTime) / 1000;
        // for example, now 1,000,000 and "940000" give 60. When videoTime is absent, the previous
        // text stays.
        if ((roomInfo.videoTime != null) && (!roomInfo.videoTime.isEmpty()) && (!roomInfo.videoTime.equals("null"))) {
            Long tempTimer = new Date().getTime();
            Long tempCou = (tempTimer - Long.valueOf(roomInfo.videoTime)) / 1000;
            viewHolder.ding_time_count.setText(tempCou + "");
        }
        if (TextUtils.isEmpty(roomInfo.getCarefulMatter())) {
            viewHolder.mTvServiceTxt.setVisibility(View.GONE);
        } else {
            // Notes are converted from HTML first and are still hidden if the result is empty or
            // "null".
            String text = StringUtil.html2Str(roomInfo.getCarefulMatter());
            if (TextUtils.isEmpty(text) || "null".equals(text)) {
                viewHolder.mTvServiceTxt.setVisibility(View.GONE);
            } else {
                viewHolder.mTvServiceTxt.setVisibility(View.VISIBLE);
                viewHolder.mTvServiceTxt.setText(text);
            }
        }
        if (!roomInfo.userName.isEmpty()) {
            // Phone numbers are masked by keeping the first three characters and those from index
            // 7 on; for example, "12345678901" becomes "123****8901".
            if (VerifyCheck.isMobilePhoneVerify(roomInfo.userName)) {
                String temp =roomInfo.userName.substring(0,3) + "****"
                        + roomInfo.userName.substring(7, roomInfo.userName.length());
                viewHolder.tv_name.setText(temp);
            }
            else if(roomInfo.roomCreatorType.equals("nurse")){
                viewHolder.tv_name.setText("护士" +roomInfo.userName);
            }else {
                viewHolder.tv_name.setText(roomInfo.userName);
            }
        } else {
            viewHolder.tv_name.setText("");
        }
        if (StringUtil.isNotNull(roomInfo.lastDoctorName)) {
            viewHolder.tv_docter.setText(roomInfo.lastDoctorName);
        } else {
            viewHolder.tv_docter.setText("");
        }

        if ((!roomInfo.lastVideoTime.isEmpty()) && (!roomInfo.lastVideoTime.equals("null"))) {
            // lastVideoTime is epoch milliseconds, formatted as month-day hour:minute in the
            // device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            String time = format.format(new Date(Long.parseLong(roomInfo.lastVideoTime)));
            viewHolder.tv_time.setText(time);
        } else {
            viewHolder.tv_time.setText("");
        }
        // Only order type "11" shows the accept-order label; any other or missing value shows the
        // grab-order label.
        if(StringUtil.isNotNull(roomInfo.roomOrderType)&&"11".equals(roomInfo.roomOrderType)){
            viewHolder.iv_room_order_type.setText("立即接单");
        }else {
            viewHolder.iv_room_order_type.setText("立即抢单");
        }
        return convertView;
    }

    /**
     * Caches the row's TextView lookups so findViewById runs only once per inflated row.
     */
    private class ViewHolder {
        TextView room_name_textview;
        TextView room_type;
        TextView room_id_textview;
        /**
         * 医生
         */
        TextView tv_docter;
        /**
         * 时间
         */
        TextView tv_time;
        /**
         * name
         */
        TextView tv_name;
        /**
         * 订单类型
         */
        TextView iv_room_order_type;
        TextView ding_time_count;
        TextView tv_username;
        TextView mTvServiceTxt;
    }
}
