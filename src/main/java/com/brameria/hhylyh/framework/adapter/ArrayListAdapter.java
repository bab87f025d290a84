/*
 * Backs a list view with an ArrayList held in mList: getCount and getItem read it, the position
 * doubles as the item id, and subclasses supply getView.
 */
package com.brameria.hhylyh.framework.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以ArrayList为数据的列表适配器，子类只需实现getView。
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected ArrayList<T> mList;
	protected Activity mContext;

	public ArrayListAdapter(Activity context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null mList yields zero rows, so the view can be attached before setList is called.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 设置数据（不复制ArrayList，之后对它的修改会反映到列表上）
	 */
	public void setList(List<T> list) {
		// An ArrayList or null is kept by reference; any other List is copied, so later edits to
		// that source list do not reach the view.
		if (list == null || list instanceof ArrayList) {
			this.mList = (ArrayList<T>) list;
		} else {
			this.mList = new ArrayList<T>(list);
		}
		notifyDataSetChanged();
	}

	public ArrayList<T> getList() {
		return mList;
	}
}
