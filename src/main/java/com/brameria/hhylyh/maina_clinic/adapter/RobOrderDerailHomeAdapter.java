/*
 * Shows home-page order entries in two row layouts chosen by orderType. Type 0 gives a full order
 * row with a rob button, and any other value gives a compact video row with avatar, name and age.
 * setData swaps the list and refreshes. getView picks the layout through getItemViewType, binds
 * the matching holder, and wires the rob button either to a registration dialog or to
 * NewOrderDetailActivity, depending on the stored auth status. mlist stays null until setData
 * runs, so setData has to be called before the list is drawn.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.NewOrderDetailActivity;
import com.brameria.hhylyh.maina_clinic.bean.RobOrderDetailHomeBean;
import com.brameria.hhylyh.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class RobOrderDerailHomeAdapter extends BaseAdapter {

    private List<RobOrderDetailHomeBean.DataBean> mlist;

    private LayoutInflater mInflater;
    private Context mContext;
    private Activity context;

    /**
     * getViewTypeCount returns this, so the ListView keeps separate recycle pools and hands back
     * only a convertView built for the same type.
     */
    private static final int ITEM_COUNT = 2;
    private static final int ITEM_TYPE_ORDER = 0;
    private static final int ITEM_TYEP_ORDER_VIDEO = 1;
    /**
     * Filled from SharedPrefHelper on each order-row bind. The one field is shared by all rows,
     * and each click listener reads it at the moment of the tap.
     */
    private int authStatus;

    public RobOrderDerailHomeAdapter(Activity context) {
        this.context = context;
    }

    public void setData(List<RobOrderDetailHomeBean.DataBean> diseases) {

        // A null argument becomes an empty list, and notifyDataSetChanged then redraws the list
        // with the new rows.
        if (diseases == null) {
            this.mlist = new ArrayList<RobOrderDetailHomeBean.DataBean>();
        } else {
            this.mlist = diseases;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only orderType 0 is a plain order row, and every other value uses the video layout.
        if (mlist.get(position).orderType == 0) {
            return ITEM_TYPE_ORDER;
        } else {
            return ITEM_TYEP_ORDER_VIDEO;
        }
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;
        ViewHolder holder = null;
        ViewVideoHolder videoHolder = null;
        // A new row inflates the layout for its type and stores that type's holder in the tag. A
        // recycled row casts the tag back to the holder of the same type, which matches because
        // recycling stays within one view type.
        if (convertView == null) {
            int type = getItemViewType(position);
            if (type == ITEM_TYPE_ORDER) {
                holder = new ViewHolder();

                view = LayoutInflater.from(context).inflate(R.layout.item_rob_order, null);

                holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                holder.iv_issendout = (ImageView) view.findViewById(R.id.iv_issendout);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.tv_rob = (TextView) view.findViewById(R.id.tv_rob);
                holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
                holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
                holder.tv_information = (TextView) view.findViewById(R.id.tv_information);
                holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
                holder.tv_price = (TextView) view.findViewById(R.id.tv_price);

                view.setTag(holder);// 设定tag值
            } else if (type == ITEM_TYEP_ORDER_VIDEO) {
                videoHolder = new ViewVideoHolder();

                view = LayoutInflater.from(context).inflate(R.layout.item_rob_video_order, null);

                videoHolder.iv_icon_video = (ImageView) view
                        .findViewById(R.id.iv_icon_video);
                videoHolder.tv_name_video = (TextView) view
                        .findViewById(R.id.tv_name_video);
                videoHolder.tv_video_age = (TextView) view
                        .findViewById(R.id.tv_video_age);
                view.setTag(videoHolder);
            }
        } else {
            view = convertView;// 复用
            int type = getItemViewType(position);
            if (type == ITEM_TYPE_ORDER) {
                holder = (ViewHolder) view.getTag();// 复用
            } else if (type == ITEM_TYEP_ORDER_VIDEO) {
                videoHolder = (ViewVideoHolder) view.getTag();// 复用
            }
        }

        // Exactly one of holder and videoHolder is set at this point, and the type decides which
        // one gets bound.
        int type = getItemViewType(position);
        if (type == ITEM_TYPE_ORDER) {
            final RobOrderDetailHomeBean.DataBean bean = (RobOrderDetailHomeBean.DataBean) getItem(position);
            if (bean.headurl != null) {
                RoundBitmapUtil.getInstance().displayImage(bean.headurl, holder.iv_icon, context);
            }
            if (bean.bookdate != null) {
                holder.tv_time.setText("" + bean.bookdate);
            }

            if (bean.homecarename != null) {
                holder.tv_type.setText("" + bean.homecarename);
            }

            if (bean.customername != null) {
                // An age of 0 leaves out the age part, so the text is "A 男   30岁" with an age and
                // just "A 男" without one.
                if (bean.age != 0) {
                    holder.tv_information.setText(bean.customername + " " + bean.customersexname + "   " + bean.age + "岁");
                } else {
                    holder.tv_information.setText(bean.customername + " " + bean.customersexname);
                }
            }

            if (bean.bookaddress != null) {
                holder.tv_address.setText("" + bean.bookaddress);
            }

            if (bean.profit != null) {
                holder.tv_price.setText("" + bean.profit);
            }

            authStatus = SharedPrefHelper.getInstance().getAuthStatus();

            // A new listener is set on every bind so that it captures this row's bean, replacing
            // the listener a recycled row had for an earlier item.
            holder.tv_rob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any status other than 1026 shows the registration dialog, with the status
                    // and the user's stafftype, instead of opening the order.
                    if (authStatus != 1026) {
                        DialogUtil.showRegisterDialog(context, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                    } else {
                        // bookid is passed as the text form of bookedid. flagRob is "2" when
                        // issendout equals "1" and "1" otherwise, which includes a null issendout.
                        Intent intent = new Intent().setClass(context,
                                NewOrderDetailActivity.class);
                        intent.putExtra("bookid", bean.bookedid + "");
                        if ("1".equals(bean.issendout)) {
                            intent.putExtra("flagRob", "2");
                        } else {
                            intent.putExtra("flagRob", "1");
                        }

                        context.startActivity(intent);
                    }

                }
            });

        } else if (type == ITEM_TYEP_ORDER_VIDEO) {
            RobOrderDetailHomeBean.DataBean videoOrderBean = (RobOrderDetailHomeBean.DataBean) getItem(position);

            if (videoOrderBean.headurl != null) {
                RoundBitmapUtil.getInstance().displayImage(videoOrderBean.headurl, videoHolder.iv_icon_video, context);
            }
            if (videoOrderBean.customername != null) {
                videoHolder.tv_name_video.setText(videoOrderBean.customername);
            }
            // An age of 0 leaves the age text untouched.
            if (videoOrderBean.age != 0) {
                videoHolder.tv_video_age.setText(videoOrderBean.age + "岁");
            }
        }

        return view;
    }

    static class ViewVideoHolder {
        private ImageView iv_icon_video;
        private TextView tv_name_video;
        private TextView tv_video_age;
    }

    static class ViewHolder {// 空间类
        private ImageView iv_icon, iv_issendout;
        private TextView tv_time;
        private TextView tv_rob;
        private TextView tv_type;
        private TextView tv_distance;
        private TextView tv_information;
        private TextView tv_address;
        private TextView tv_price;

    }
}
