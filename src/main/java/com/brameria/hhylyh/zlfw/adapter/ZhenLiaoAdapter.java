/*
 * Binds YuYueBean appointments to rows of zhenliao_adapter. Each row shows the customer name,
 * service address, department (when present), three renderings of begintime and a status label.
 * getStatus parses the numeric status and sets the label's text and enabled state from a fixed
 * code table. For statuses 3000 and 3001 the label gets a click listener that calls the onQrClick
 * callback, which must first be set through setClick, with the label view, the bean and the row
 * position.
 */
package com.brameria.hhylyh.zlfw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.util.StringUtil;

public class ZhenLiaoAdapter extends MyBaseAdapter<YuYueBean> {
    public String intt;
    /**
     * Used for inflation and for resolving colour resources.
     */
    private Context mContext;

    public ZhenLiaoAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated and its views looked up once. A recycled row gets its holder back
        // from the tag.
        View view = convertView;
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.zhenliao_adapter, null);
            holder.zhenliao_name = (TextView) view.findViewById(R.id.zhenliao_name);
            holder.huli_name = (TextView) view.findViewById(R.id.huli_name);
            holder.xiangqi_dizhi = (TextView) view.findViewById(R.id.xiangqi_dizhi);
            holder.zhenliao_time_week1 = (TextView) view.findViewById(R.id.zhenliao_time_week1);
            holder.zhenliao_time_week3 = (TextView) view.findViewById(R.id.zhenliao_time_week3);
            holder.zhenliao_time_week2 = (TextView) view.findViewById(R.id.zhenliao_time_week2);
            holder.yuyue_ok = (TextView) view.findViewById(R.id.yuyue_ok);
            holder.zhensuo_daohang = (ImageView) view.findViewById(R.id.zhensuo_daohang);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final YuYueBean bean = getItemList().get(position);
        // The status label is set before anything else. getStatus parses bean.status as an int, so
        // a non-numeric status throws here.
        getStatus(bean, holder.yuyue_ok);
        // All three date formats share one try block. A failure skips the remaining calls and
        // leaves those views with their recycled text.
        try {
            holder.zhenliao_time_week3.setText(DateUtil.getMMDDHHmmString(bean.begintime));
            holder.zhenliao_time_week1.setText(DateUtil.getMMDDHHmmStringShiFen(bean.begintime));
            holder.zhenliao_time_week2.setText(DateUtil.dayForWeek(DateUtil.dayForWeek(bean.begintime)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The department row (rl_2) is looked up on each bind rather than cached. It is shown only
        // when deptname is present.
        if (StringUtil.isNotNull(bean.deptname)) {
            view.findViewById(R.id.rl_2).setVisibility(View.VISIBLE);
            holder.huli_name.setText(bean.deptname);
        } else {
            view.findViewById(R.id.rl_2).setVisibility(View.GONE);
        }
        holder.xiangqi_dizhi.setText(bean.serviceaddr);
        holder.zhenliao_name.setText(bean.customername);
        // Only the two pending statuses get a click listener. The callback is read from the click
        // field when the tap happens, not when the row is bound.
        if (bean.status.equals("3000") || bean.status.equals("3001")) {
            // The anonymous listener needs an effectively final reference, and holder is
            // reassigned above.
            final ViewHolder finalHolder = holder;
            holder.yuyue_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tapped label itself, so the callback can change it directly.
                    click.onQR(finalHolder.yuyue_ok,
                            bean,
                            position
                    );
                }
            });
        }
        return view;
    }

    /**
     * Width and height are reset to WRAP_CONTENT on every bind. Pending statuses enable the view, all
     * others disable it, and every status
     * shows red text on a transparent background. Several codes share a label: for example, 3101,
     * 3112, 3122 and 3132 all map to the same cancellation text.
     */
    private void getStatus(YuYueBean bean, TextView tv_isOk) {
        int istatus = Integer.parseInt(bean.status);
        // The label's parent must be a RelativeLayout for this cast to succeed. Its size is reset
        // to wrap its content before the text changes.
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) tv_isOk.getLayoutParams();
        params3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tv_isOk.setLayoutParams(params3);
        // Codes not listed here fall to the default branch, for example 3999 gets the default
        // label.
        switch (istatus) {
            case 3000:
            case 3001:
                // This is the only branch that enables the label, which matches the statuses that
                // getView gives a click listener.
                tv_isOk.setEnabled(true);
                tv_isOk.setText("待确认");
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                break;
            case 3101://用户取消
            case 3112:
            case 3122:
            case 3132:
                tv_isOk.setEnabled(false);
                tv_isOk.setText("用户取消");
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                break;
            case 3111:

            case 3121:
            case 3131:
                tv_isOk.setEnabled(false);
                tv_isOk.setText("已取消");
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                break;
            case 3201:
                tv_isOk.setEnabled(false);
                tv_isOk.setText("待护理");
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                break;
            case 3301:
                tv_isOk.setEnabled(false);
                tv_isOk.setText("审核不通过");
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                break;
            case 3401://护理中

                tv_isOk.setText("护理中");
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tv_isOk.setEnabled(false);
                break;
            case 3501:
                tv_isOk.setText("用户待付款");
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tv_isOk.setEnabled(false);
                break;
            case 3502:
                tv_isOk.setText("护理结束");
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tv_isOk.setEnabled(false);
                break;
            case 3601:
                tv_isOk.setText("已评价");//已评价
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tv_isOk.setEnabled(false);
                break;
            case 3701:
                tv_isOk.setText("护士爽约");//护士爽约
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tv_isOk.setEnabled(false);
                break;

            case 3702:
                tv_isOk.setText("用户爽约");//用户爽约
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tv_isOk.setEnabled(false);
                break;
            case 3801:
                tv_isOk.setText("已过期");//过期
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tv_isOk.setEnabled(false);
                break;
            default:
                tv_isOk.setText("过期订单");//默认
                tv_isOk.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_isOk.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tv_isOk.setEnabled(false);
                break;
        }
    }

    /**
     * Returns the callback installed by setClick, or null if none has been set.
     */
    public onQrClick getClick() {
        return click;
    }

    public void setClick(onQrClick click) {
        this.click = click;
    }

    /**
     * Read by the pending-status click listener. It stays null until setClick is called.
     */
    private onQrClick click;

    /**
     * Holds the row's views so findViewById runs once per inflated row. zhensuo_daohang is looked
     * up but not used in getView.
     */
    private class ViewHolder {
        private TextView zhenliao_name,
                huli_name,
                xiangqi_dizhi,
                zhenliao_time_week1,
                zhenliao_time_week3,
                zhenliao_time_week2,
                yuyue_ok;
        private ImageView zhensuo_daohang;

    }

    /**
     * Callback for a tap on a pending label. It receives the label view, the row's bean and its
     * position.
     */
    public interface onQrClick {
        public void onQR(TextView tv, YuYueBean bean, int postion);
    }
}
