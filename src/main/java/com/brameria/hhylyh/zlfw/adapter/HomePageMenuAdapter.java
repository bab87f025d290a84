/*
 * Binds each menu bean to a grid cell holding an icon, a name and a badge, reusing recycled cells
 * through a ViewHolder stored as the view tag. The badge is driven only by the unread count given
 * at construction, and it appears only on a row whose signforclient, once trimmed, equals
 * SIGN_CHAT.
 */
package com.brameria.hhylyh.zlfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.HomePageMenuInfoBean;
import com.brameria.hhylyh.maina_clinic.bean.RobOrderDetailHomeBean2;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 首页功能菜单九宫格：图标、名称；会话菜单（signforclient为7）上显示未读数
 */
public class HomePageMenuAdapter extends BaseAdapter {

    /** 会话菜单 */
    static final String SIGN_CHAT = "7";

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<HomePageMenuInfoBean> mList;
    private int unread;

    public HomePageMenuAdapter(Context context, ArrayList<HomePageMenuInfoBean> list, int unread,
                               ArrayList<RobOrderDetailHomeBean2> videoList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
        this.unread = unread;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getView is never asked for a row.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    /** 未读数角标文字：0不显示，超过99显示99+ */
    static String badgeText(int count) {
        // Zero or a negative count gives null, which getView turns into a hidden badge; 5 gives
        // "5", 99 gives "99" and 100 gives "99+".
        if (count <= 0) {
            return null;
        }
        return count > 99 ? "99+" : String.valueOf(count);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated only when there is no recycled one, and the holder saved as the tag
        // spares later findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_homepage_menu, parent, false);
            holder = new ViewHolder();
            holder.iv_menu_icon = (ImageView) convertView.findViewById(R.id.iv_menu_icon);
            holder.tv_menu_name = (TextView) convertView.findViewById(R.id.tv_menu_name);
            holder.tv_menu_count = (TextView) convertView.findViewById(R.id.tv_menu_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomePageMenuInfoBean bean = mList.get(position);
        holder.tv_menu_name.setText(bean.getMenuname());
        // The placeholder stays while the icon loads or when it fails to load; Glide cancels any
        // earlier load into this ImageView, so a recycled cell does not get a stale icon.
        Glide.with(mContext).load(bean.getMenuicon()).placeholder(R.drawable.homepage_menu_default).into(holder.iv_menu_icon);
        // A null signforclient never matches, and trimming lets " 7 " match as well.
        String badge = SIGN_CHAT.equals(bean.getSignforclient() == null ? null : bean.getSignforclient().trim())
                ? badgeText(unread) : null;
        // Visibility is set on every bind because a recycled cell may still carry a badge from a
        // chat row.
        holder.tv_menu_count.setVisibility(badge == null ? View.GONE : View.VISIBLE);
        holder.tv_menu_count.setText(badge);
        return convertView;
    }

    private static class ViewHolder {
        ImageView iv_menu_icon;
        TextView tv_menu_name;
        TextView tv_menu_count;
    }
}
