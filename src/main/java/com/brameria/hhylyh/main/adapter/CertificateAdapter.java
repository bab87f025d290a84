/*
 * Lists certificate entries, each with a title and a nested grid of its images. getView reuses a
 * row's ViewHolder through the view tag and sets the title from honorTitle. It then splits
 * honorImg on commas into image paths and gives the row's ScrollGridView a fresh
 * CertificatePicAdapter for that list.
 */
package com.brameria.hhylyh.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.bean.CertificateTypeBean;
import com.brameria.hhylyh.widget.ScrollGridView;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * 证书
 */
public class CertificateAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<CertificateTypeBean.DataBean> mlist;
    /**
     * Reassigned on every getView call, so it only ever refers to the adapter of the most recently
     * bound row.
     */
    private CertificatePicAdapter certificatePicAdapter;

    public CertificateAdapter(Context context, List<CertificateTypeBean.DataBean> list) {

        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mlist = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflating only when convertView is null lets the list recycle rows, and the holder
        // stored as the tag saves repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.certificate_item, null);
            holder.tv_detail_title = convertView.findViewById(R.id.tv_detail_title);
            holder.pic_gridView = convertView.findViewById(R.id.pic_gridView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CertificateTypeBean.DataBean dataBean = (CertificateTypeBean.DataBean) getItem(position);
        holder.tv_detail_title.setText(dataBean.honorTitle);

        // "a.jpg,b.jpg" yields two paths and "a.jpg" yields one. An empty honorImg yields a single
        // empty string, so the grid still gets one item.
        List<String> item_pic = Arrays.asList(dataBean.honorImg.split(","));
        Log.i("zhuds", "=======显示==========" + item_pic.size());

        // A new adapter on each bind makes a recycled grid show this row's images instead of the
        // previous row's.
        certificatePicAdapter = new CertificatePicAdapter(mContext, item_pic);

        holder.pic_gridView.setAdapter(certificatePicAdapter);

        return convertView;
    }

    private class ViewHolder {
        TextView tv_detail_title;
        ScrollGridView pic_gridView;
    }


}
