/*
 * Binds comment entries to rows that show the author's name, date, text, star rating, round avatar
 * and a grid of tags. setData turns a null list into an empty one, so getCount never sees null.
 * getView reuses inflated rows through a ViewHolder. Each call sets the text, the rating, the
 * avatar and the grid's visibility again, so a recycled row does not show the previous entry's
 * values in those views.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.UserAuleComment;
import com.brameria.hhylyh.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CopyUserVoalFragmentAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserAuleComment> mUserAuleDataList;
    private LayoutInflater mInflater;
    private boolean isDoc;
    private DoctorCommentSignAdapter commentSignAdapter;
    /**
     * isdoc is stored only, and the list goes through setData so that null is accepted.
     */
    public CopyUserVoalFragmentAdapter(Context context,
                           List<UserAuleComment> mList, boolean isdoc) {
        isDoc = isdoc;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        setData(mList);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * appear after notifyDataSetChanged.
     */
    public void setData(List<UserAuleComment> list) {
        if (list == null) {
            mUserAuleDataList = new ArrayList<UserAuleComment>();
        } else {
            mUserAuleDataList = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUserAuleDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserAuleDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the row's root layout parameters from the XML are not
            // applied against the list.
            convertView = mInflater.inflate(R.layout.item_useralue_nurse,
                    null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.ratb_serstarts = (RatingBar) convertView.findViewById(R.id.ratb_serstarts);
            holder.gridView = (GridViewForScrollView) convertView.findViewById(R.id.gridView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserAuleComment appraise = mUserAuleDataList.get(position);
        // The time is shown only when at least 10 characters long, and only its first 10 are kept.
        // For example, a 19-character timestamp shows 10. Otherwise the time text is cleared.
        if (appraise.createtime != null && appraise.createtime.length() >= 10) {
            holder.tv_time.setText(appraise.createtime.substring(0,10));
        } else {
            holder.tv_time.setText("");
        }
        holder.tv_name.setText(appraise.name);
        holder.tv_content.setText(appraise.content);
        // leveltype is passed straight to the rating bar as the number of stars.
        holder.ratb_serstarts.setRating(appraise.leveltype);
        // The avatar at iconpath is loaded into the image view through RoundBitmapUtil.
        RoundBitmapUtil.getInstance().displayImage(appraise.iconpath, holder.iv_picture, mContext);
        // tagArray must not be null. A new tag adapter is made on every bind, and with no tags the
        // grid is hidden so it takes no space.
        if (appraise.tagArray.size() > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            commentSignAdapter = new DoctorCommentSignAdapter(mContext, appraise.tagArray);
            holder.gridView.setAdapter(commentSignAdapter);
        } else {
            holder.gridView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_time, tv_name, tv_content;
        RatingBar ratb_serstarts;
        ImageView iv_picture;
        GridViewForScrollView gridView;
    }
}
