/*
 * Shows health-knowledge entries, each with its name and a check icon, from the list held by the
 * base adapter. A status of "1" means checked and any other non-null value means unchecked, while
 * a null status hides the icon. Tapping a row's left area flips that row's status and sets every
 * other row to "0", so at most one row is checked after a tap. Each tap then redraws the whole
 * list.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.im.bean.HealthKnowledgeListInfoBean;

import java.util.List;

public class HealthKnowledgeListAdapter extends MyBaseAdapter<HealthKnowledgeListInfoBean> {
    private boolean isChecked=false;
    private Context context;
    public HealthKnowledgeListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_health_knowledge_list, null);
            holder.iv_yuyue = (ImageView) convertView.findViewById(R.id.iv_yuyue);
            holder.ll_left = (LinearLayout) convertView.findViewById(R.id.ll_left);
            holder.tv_service_list = (TextView) convertView.findViewById(R.id.tv_service_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem and getItemList come from the base adapter. The click handler below changes
        // these same objects, so the change shows on the next redraw.
        final HealthKnowledgeListInfoBean bean = (HealthKnowledgeListInfoBean) getItem(position);
        final List<HealthKnowledgeListInfoBean> itemList = getItemList();
        // The icon only reflects the status and is not clickable; a null status removes the icon
        // from the row.
        if (bean.status != null) {
            holder.iv_yuyue.setVisibility(View.VISIBLE);
            if (bean.status.equals("1")) {
                holder.iv_yuyue.setImageResource(R.drawable.check_selected);
            }else {
                holder.iv_yuyue.setImageResource(R.drawable.check_default);
            }
        }else{
            holder.iv_yuyue.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind and captures this bind's bean and position, so
        // a recycled row acts on the item it now shows.
        holder.ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a checked row unchecks it. For example, with three rows and row 0
                // checked, tapping row 1 gives rows 0, 1 and 2 the statuses "0", "1" and "0".
                if (bean.status.equals("1")){
                    bean.status="0";
                    for (int i=0;i<itemList.size();i++)
                    {
                        if (i!=position){
                            itemList.get(i).status="0";
                        }
                    }
                    // Redraws every row so the icons match the new statuses.
                    notifyDataSetChanged();
                }else {
                    bean.status="1";
                    for (int i=0;i<itemList.size();i++)
                    {
                        if (i!=position){
                            itemList.get(i).status="0";
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
        holder.tv_service_list.setText(bean.name);
        return convertView;
    }

    private class ViewHolder {
        public ImageView iv_yuyue;
        public LinearLayout ll_left;
        public TextView tv_service_list;
    }
}
