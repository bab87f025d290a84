/*
 * Two-level list of customer groups. Each header shows the group name followed by the member count
 * in full-width brackets. Each child row shows a customer's note if set, else the account name,
 * plus the mobile. Children come from the group's usersdetail list, where null means no children.
 * Ids are plain positions, and hasStableIds reports false.
 */
package com.brameria.hhylyh.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.im.bean.CustomerGroupBean;
import com.brameria.hhylyh.im.bean.CustomerGroupChildBean;

import java.util.List;

/**
 * 客户分组：组名（人数）下列出组内客户
 */
public class CustomerGroupsExpendListAdapter extends BaseExpandableListAdapter {
	private final LayoutInflater mInflater;
	private final List<CustomerGroupBean> groups;

	public CustomerGroupsExpendListAdapter(Context context, List<CustomerGroupBean> groups) {
		this.mInflater = LayoutInflater.from(context);
		// groups must not be null; getGroupCount calls size on it directly.
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<CustomerGroupChildBean> users = groups.get(groupPosition).usersdetail;
		// A null usersdetail counts as zero children, so the list never asks for children of that
		// group.
		return users == null ? 0 : users.size();
	}

	@Override
	public CustomerGroupBean getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public CustomerGroupChildBean getChild(int groupPosition, int childPosition) {
		// Only called for positions below getChildrenCount, so usersdetail is non-null here.
		return groups.get(groupPosition).usersdetail.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_customer_group_parent, parent, false);
		}
		CustomerGroupBean group = getGroup(groupPosition);
		// A null group object gives an empty name; for example, groupname "VIP" with 3 users shows
		// "VIP（3）", and with no group object it shows "（3）".
		String name = group.group == null ? "" : group.group.groupname;
		((TextView) convertView.findViewById(R.id.tv_group_name))
				.setText(name + "（" + getChildrenCount(groupPosition) + "）");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_search_customer, parent, false);
		}
		CustomerGroupChildBean child = getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.tv_customer_name))
				.setText(TextUtils.isEmpty(child.note) ? child.accountname : child.note);
		((TextView) convertView.findViewById(R.id.tv_customer_mobile)).setText(child.accountmobile);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row can be selected, so child click listeners receive taps.
		return true;
	}
}
