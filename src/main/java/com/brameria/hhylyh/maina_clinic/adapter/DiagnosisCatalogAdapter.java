/*
 * Lists diagnosis catalogs, one row per catalog showing its name through
 * StringUtil.transferNullToBlank. The adapter keeps the caller's list, and setData replaces it and
 * asks the list view to redraw.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisCatalog;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 诊断目录：每行一个目录名
 */
public class DiagnosisCatalogAdapter extends BaseAdapter {

	private List<DiagnosisCatalog> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public DiagnosisCatalogAdapter(Context context, List<DiagnosisCatalog> list) {
		this.mContext = context;
		// Treats a null list as empty, so the list view shows no rows instead of throwing.
		this.mList = list == null ? new ArrayList<DiagnosisCatalog>() : list;
		this.mInflater = LayoutInflater.from(context);
	}

	/** 换一份数据并刷新列表 */
	public void setData(List<DiagnosisCatalog> list) {
		// Null again maps to an empty list; notifyDataSetChanged must follow so the rows on screen
		// rebind.
		this.mList = list == null ? new ArrayList<DiagnosisCatalog>() : list;
		notifyDataSetChanged();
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
		// The id is simply the row position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The single TextView is looked up once per inflated row and cached in the tag-held holder
		// for recycled rows.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_diagnosis_catalog, parent, false);
			holder = new ViewHolder();
			holder.tv_catalog_name = (TextView) convertView.findViewById(R.id.tv_catalog_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DiagnosisCatalog bean = mList.get(position);
		holder.tv_catalog_name.setText(StringUtil.transferNullToBlank(bean.name));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_catalog_name;
	}
}
