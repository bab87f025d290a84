/*
 * Backs a list of checkable project rows. Each row's CheckBox shows a bean's name and is checked
 * when its status is "1". A click writes the new state back into that bean's status. The
 * registered listener then receives a freshly built list of every checked bean. The adapter keeps
 * the caller's list itself rather than a copy, so these status changes are visible to the caller.
 * Subclasses reuse the same logic through the protected constructor with their own row layout and
 * CheckBox id.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.ServerProjectInfoBean;

import java.util.ArrayList;

/**
 * 选择科室：每行一个可勾选的项目，status为"1"表示已选；每次勾选把全部已选项交给监听者
 */
public class ChooseDepAdapter extends BaseAdapter {

	/** 已选中 */
	static final String CHECKED = "1";
	/** 未选中 */
	static final String UNCHECKED = "0";

	/**
	 * Called after every click with all currently checked beans in list order, not just the bean
	 * that changed.
	 */
	public interface UpdateListener {
		void OnUpdateListener(ArrayList<ServerProjectInfoBean> list);
	}

	private ArrayList<ServerProjectInfoBean> mList;
	private LayoutInflater mInflater;
	private UpdateListener mListener;
	private final int layout;
	private final int checkBoxId;

	public ChooseDepAdapter(Context context, ArrayList<ServerProjectInfoBean> list) {
		this(context, list, R.layout.item_choose_dep, R.id.cb_choose_dep);
	}

	/** the same rows with another row layout and its CheckBox's id */
	protected ChooseDepAdapter(Context context, ArrayList<ServerProjectInfoBean> list, int layout, int checkBoxId) {
		// A null list becomes an empty one, so getCount and getCheckedList never meet null. The
		// layout must contain a CheckBox under checkBoxId, because getView casts and uses the
		// found view without a check.
		this.mList = list == null ? new ArrayList<ServerProjectInfoBean>() : list;
		this.mInflater = LayoutInflater.from(context);
		this.layout = layout;
		this.checkBoxId = checkBoxId;
	}

	public void setUpdateListener(UpdateListener listener) {
		this.mListener = listener;
	}

	/** 换一份数据并刷新 */
	public void setData(ArrayList<ServerProjectInfoBean> list) {
		this.mList = list == null ? new ArrayList<ServerProjectInfoBean>() : list;
		notifyDataSetChanged();
	}

	/** 当前已选的项目 */
	public ArrayList<ServerProjectInfoBean> getCheckedList() {
		// Builds a new list on each call by scanning every bean, so the result is a snapshot that
		// later clicks do not change.
		ArrayList<ServerProjectInfoBean> checked = new ArrayList<ServerProjectInfoBean>();
		for (ServerProjectInfoBean bean : mList) {
			if (CHECKED.equals(bean.status)) {
				checked.add(bean);
			}
		}
		return checked;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(layout, parent, false);
		}
		CheckBox checkBox = (CheckBox) convertView.findViewById(checkBoxId);
		final ServerProjectInfoBean bean = mList.get(position);
		checkBox.setText(bean.name);
		checkBox.setChecked(CHECKED.equals(bean.status));
		// The listener is replaced on every bind, so a recycled row always writes to the bean now
		// at its position.
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CheckBox toggles itself before the click listener runs, so isChecked is already
				// the new state. Any status other than "1", null included, counts as unchecked.
				bean.status = ((CheckBox) v).isChecked() ? CHECKED : UNCHECKED;
				if (mListener != null) {
					mListener.OnUpdateListener(getCheckedList());
				}
			}
		});
		return convertView;
	}
}
