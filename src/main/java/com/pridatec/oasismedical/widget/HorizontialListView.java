/*
 * Horizontal scroll view that places every adapter item side by side in one inner LinearLayout. An
 * observer registered on the current adapter rebuilds the whole row whenever the adapter reports a
 * change or becomes invalid.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向排列的列表：把adapter的每一项依次横向放入，数据变化时重新放入。
 */
public class HorizontialListView extends HorizontalScrollView {

	private final LinearLayout container;
	private ListAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};

	public HorizontialListView(Context context) {
		this(context, null);
	}

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Unregisters from the old adapter, so its changes no longer rebuild this view.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Runs even for a null adapter, which simply empties the row.
		populate();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	private void populate() {
		container.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// Every view is built fresh, with null as convertView, because the old views were just
			// removed.
			container.addView(adapter.getView(i, null, container));
		}
	}
}
