/*
 * Binds a list of PriceListBean to price rows, each showing the charge per call and its
 * specification. Each row has a delete icon that appears only while showImage is 1, and tapping it
 * passes the row's id to the deleltePrice callback set through setDeltePrice. The adapter keeps
 * the caller's list object itself rather than a copy.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.myshequ.bean.PriceListBean;

import java.util.List;

/**
 * 电话咨询的价格，横向排列；编辑状态（setShowImage(1)）下每个价格显示删除图标
 */
public class ApplyOpenPriceAdapter extends BaseAdapter {
	private final List<PriceListBean> list;
	private final LayoutInflater inflater;
	/**
	 * Any value other than 1, including the default 0, hides the delete icons.
	 */
	private int showImage;
	private deleltePrice deltePrice;

	/**
	 * 删除 id 对应的价格
	 */
	public interface deleltePrice {
		void isDeleteForPrice(String id);
	}

	public ApplyOpenPriceAdapter(List<PriceListBean> list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 1 显示删除图标，0 不显示
	 */
	public void setShowImage(int showImage) {
		this.showImage = showImage;
	}

	public void setDeltePrice(deleltePrice deltePrice) {
		this.deltePrice = deltePrice;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_applyopen_price, parent, false);
		}
		// The price text is chargemoney followed by "元/次", so "50" becomes "50元/次".
		final PriceListBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_price)).setText(bean.chargemoney + "元/次");
		((TextView) convertView.findViewById(R.id.tv_specification)).setText(bean.specification);
		ImageView deleteImage = (ImageView) convertView.findViewById(R.id.iv_delete_price);
		deleteImage.setVisibility(showImage == 1 ? View.VISIBLE : View.GONE);
		// The listener is set again on every bind, so a recycled row deletes the id of the bean it
		// now shows, not the one it was first built for.
		deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deltePrice != null) {
					deltePrice.isDeleteForPrice(bean.id);
				}
			}
		});
		return convertView;
	}
}
