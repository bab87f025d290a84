/*
 * Keeps a List as adapter data with a null-safe count and item lookup, uses the position as the
 * id, and builds a LayoutInflater from the context for subclasses' getView.
 */
package com.brameria.hhylyh.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类：保存数据列表，子类只需实现getView。
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected LayoutInflater mInflater;
	private List<T> itemList;

	public MyBaseAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return itemList == null ? 0 : itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList == null ? null : itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<T> getItemList() {
		return itemList;
	}

	/**
	 * 设置数据，调用者随后自行notifyDataSetChanged
	 */
	public void setItemList(List<T> itemList) {
		// Only the reference is stored; until notifyDataSetChanged is called, an attached view
		// keeps showing the old rows.
		this.itemList = itemList;
	}
}
