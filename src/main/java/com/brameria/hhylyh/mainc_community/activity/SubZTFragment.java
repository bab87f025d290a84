/*
 * Shows a paged list of subjects in a fragment and opens a subject's detail screen when a row is
 * tapped. Refresh and sort changes reset `page` to 1 and call `getData(true)`, load more
 * increments `page` and calls `getData(false)`, and `onZTComplete` then replaces or extends `list`
 * before handing it to the adapter. `beforeInitView` creates the adapter that `getAdapter`,
 * `getData(String)` and `onZTComplete` use, so it has to run before any of them.
 */
package com.brameria.hhylyh.mainc_community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.brameria.hhylyh.mainc_community.adapter.HottestSubjectAdapter;
import com.brameria.hhylyh.mainc_community.bean.SubjectBean;

import java.util.ArrayList;
import java.util.List;

public class SubZTFragment extends ZTFragment {
	private HottestSubjectAdapter hottestSubjectAdapter;
	private List<SubjectBean> list = new ArrayList<SubjectBean>();
	private ZTType type;

	@Override
	public void onRefresh() {
		page = 1;
		getData(true);
	}

	@Override
	public void onLoadMore() {
		page++;
		getData(false);
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	/**
	 * Also passes the new sort to the adapter, then reloads from page 1 so the rows do not mix old
	 * and new orderings.
	 */
	public void getData(String sort) {
		this.sort = sort;
		hottestSubjectAdapter.setSort(sort);
		page = 1;
		getData(true);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (arg2 != 0) {
			SubjectBean s = hottestSubjectAdapter.getSubjectlis()
					.get(arg2 - 2);
			Intent intent = new Intent(getActivity(),
					SubjectDetailsActivity.class);
			intent.putExtra("id", s.id);
			if (s.paths != null) {
				intent.putExtra("mDataList", (ArrayList<String>) s.paths);
			}
			getActivity().startActivity(intent);
		}
	}

	@Override
	public BaseAdapter getAdapter() {
		return hottestSubjectAdapter;
	}

	@Override
	public void afterInitView() {
		getData(true);
	}

	@Override
	public void beforeInitView() {
		hottestSubjectAdapter = new HottestSubjectAdapter(getActivity(), sort);
	}

	@Override
	public ZTType getStatus() {
		return type;
	}

	@Override
	public void onZTComplete(List<SubjectBean> qalist, boolean isfrist) {
		// A first-page result replaces the rows, and later pages are appended to the same list.
		if (isfrist) {
			list.clear();
		}
		list.addAll(qalist);
		hottestSubjectAdapter.setSubjectlis(list);
		hottestSubjectAdapter.notifyDataSetChanged();
	}
}
