/*
 * Base list adapter over a List: getCount, getItem and getItemId are supplied, a null list counts
 * as empty, and subclasses supply only getView, using inflater for rows.
 */
package com.brameria.hhylyh.mainc_community.image;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 以List为数据源的列表适配器基类，子类只需实现getView
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	/**
	 * Null until setList is called; getCount then reports 0 and getItem null.
	 */
	protected List<T> mList;
	protected Activity mContext;
	protected LayoutInflater inflater;

	public ArrayListAdapter(Activity context) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable id, so the position stands in.
		return position;
	}

	public List<T> getList() {
		return mList;
	}

	/** 换一份数据，调用者负责notifyDataSetChanged */
	public void setList(List<T> list) {
		// Stored by reference, and null is accepted.
		this.mList = list;
	}
}
