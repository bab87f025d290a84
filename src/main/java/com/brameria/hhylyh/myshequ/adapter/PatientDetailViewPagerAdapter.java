/*
 * Pages through a list of patient images, loading each URL with Glide into a zoomable PhotoView.
 * instantiateItem inflates a page, adds it to the pager's container and returns the page view
 * itself as its key. isViewFromObject checks that key by identity, and destroyItem removes the
 * same view. Tapping an image reports its page position to the listener set through
 * setSetOnClickListener.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.myshequ.bean.ImgListBean;
import com.brameria.hhylyh.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PatientDetailViewPagerAdapter extends PagerAdapter {
    /**
     * Replaced by the list passed to the constructor; the adapter reads that list directly, so
     * getCount follows its size.
     */
    private List<ImgListBean> totalList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public PatientDetailViewPagerAdapter(Context mContext, List<ImgListBean> list) {
        this.totalList = list;
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return totalList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_popwin_orderdetail, container, false);
        PhotoView iv = view.findViewById(R.id.item_popWin_orderDetail_iv);
        // Each page captures its own final position. The listener must be set before an image is
        // tapped.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickListener.setOnClickListener(position);
            }
        });
        String imgUrl = totalList.get(position).imgurl;
        Glide.with(mContext).load(imgUrl).into(iv);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    /**
     * The single receiver for image taps on every page of this adapter.
     */
    private setOnClickListener setOnClickListener;

    public void setSetOnClickListener(PatientDetailViewPagerAdapter.setOnClickListener listener) {
        this.setOnClickListener = listener;
    }

    public interface setOnClickListener {
        public void setOnClickListener(int position);
    }
}
