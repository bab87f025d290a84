/*
 * Backs an expandable list of income grouped by month. Each Income in the supplied list is a group
 * header, and the DayBookBean entries in its datalist are that group's children. Group rows show
 * the month. Child rows show a description, the day, a formatted amount and a status badge, whose
 * background, label and colour are picked from the entry's income type and status codes. The list
 * is kept by reference, not copied, so every count and lookup reads the caller's current list.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.DayBookBean;
import com.brameria.hhylyh.maina_clinic.bean.Income;

import java.text.DecimalFormat;
import java.util.List;

public class MineEaringsAdapter1 extends BaseExpandableListAdapter {
	private List<Income> groupList;
	private LayoutInflater inflater = null;
	private Context context;

	public MineEaringsAdapter1(Context context, List<Income> group_list) {
		super();
		this.groupList = group_list;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose datalist is null counts as having no children, instead of failing on
		// size().
		if (groupList.get(groupPosition).getDatalist() == null) {

			return 0;
		}
		return groupList.get(groupPosition).getDatalist().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Reads straight from the group's datalist; getChildView casts the result to DayBookBean,
		// so the entries must be of that type.
		return groupList.get(groupPosition).getDatalist().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are simply positions, which matches hasStableIds returning false: an item's id
		// changes whenever items shift.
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
		GroupViewHolder holder = new GroupViewHolder();
		// A recycled view is reused as it is. The text views are looked up again on every call, so
		// the GroupViewHolder only carries them within this call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_status_item, null);

		}

		holder.groupName = (TextView) convertView.findViewById(R.id.one_status_name);
		holder.chakanyuefenmingxi = (TextView) convertView.findViewById(R.id.chakanyuefenmingxi);
		// For month 3 the header reads "3月" and the detail link reads "查看3月明细".
		holder.groupName.setText(groupList.get(groupPosition).getMonth() + "月");
		holder.chakanyuefenmingxi.setText("查看" + groupList.get(groupPosition).getMonth() + "月明细");
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		DayBookBean child = (DayBookBean) getChild(groupPosition, childPosition);
		ChildViewHolder tag;
		if (convertView != null) {
			tag = (ChildViewHolder) convertView.getTag();
		} else {
			tag = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.child_status_item, null);
			tag.tv_minearnitem_info = (TextView) convertView.findViewById(R.id.tv_minearnitem_info);
			tag.tv_minearnitem_day = (TextView) convertView.findViewById(R.id.tv_minearnitem_day);
			tag.tv_minearnitem_earn = (TextView) convertView.findViewById(R.id.tv_minearnitem_earn);
			tag.frameLayout = (FrameLayout) convertView.findViewById(R.id.frameLayout_child);
			tag.tv_minearnitem_earn_zhuangtai = (TextView) convertView
					.findViewById(R.id.tv_minearnitem_earn_zhuangtai);
		}
		tag.tv_minearnitem_info.setText(child.incomedesc + "");
		tag.tv_minearnitem_day.setText(child.earnday + "日");
		// The "#.00" pattern forces two decimals but drops a zero integer part. For example, 0.5
		// formats as ".50", which the check below turns into "0.50", while 3 formats as "3.00" and
		// is left alone.
		DecimalFormat df1 = new DecimalFormat("#.00");
		String balance = df1.format(child.balance);
		if (balance.startsWith(".")) {
			balance = "0" + balance;
		}
		int incometype = child.incometype;
		int incomestatus = child.incomestatus;
		// 4052审核中，4110结算中，4120可提现，4130已提现
		if (incometype == 4052) {
			Drawable drawable = context.getResources().getDrawable(R.drawable.uyuyiuyi);
			tag.frameLayout.setBackgroundDrawable(drawable);
			tag.tv_minearnitem_earn_zhuangtai.setText("审核中");
			tag.tv_minearnitem_earn_zhuangtai.setTextColor(context.getResources().getColor(R.color.tv_shenhezhong));
		} else {
			// Background and label are cleared first, so a recycled row does not keep the badge of
			// the entry it showed before. A status other than 4110, 4120 or 4130 leaves them
			// blank.
			tag.frameLayout.setBackgroundDrawable(null);
			tag.tv_minearnitem_earn_zhuangtai.setText("");
			if (incomestatus == 4110) {
				Drawable drawable = context.getResources().getDrawable(R.drawable.fghgfhgj);
				tag.frameLayout.setBackgroundDrawable(drawable);
				tag.tv_minearnitem_earn_zhuangtai.setText("结算中");
				tag.tv_minearnitem_earn_zhuangtai.setTextColor(context.getResources().getColor(R.color.tv_jiesuanzhong));
			}
			if (incomestatus == 4120) {
				Drawable drawable = context.getResources().getDrawable(R.drawable.vzvxzvx);
				tag.frameLayout.setBackgroundDrawable(drawable);
				tag.tv_minearnitem_earn_zhuangtai.setText("可提现");
				tag.tv_minearnitem_earn_zhuangtai.setTextColor(context.getResources().getColor(R.color.tv_ketixian));
			}
			if (incomestatus == 4130) {
				Drawable drawable = context.getResources().getDrawable(R.drawable.uyoiuyiuylk);
				tag.frameLayout.setBackgroundDrawable(drawable);
				tag.tv_minearnitem_earn_zhuangtai.setText("已提现");
				tag.tv_minearnitem_earn_zhuangtai.setTextColor(context.getResources().getColor(R.color.tv_yitixian));
			}
		}

		// The amount always gets a leading plus sign, whatever the type or status.
		tag.tv_minearnitem_earn.setText("+" + balance);

		// The holder is stored on every bind. For a freshly inflated view, this is what lets the
		// next recycle read it back with getTag.
		convertView.setTag(tag);
		return convertView;
	}

	private class GroupViewHolder {
		TextView groupName;
		TextView chakanyuefenmingxi;
	}

	private class ChildViewHolder {
		public TextView tv_minearnitem_info;
		public TextView tv_minearnitem_day;
		public TextView tv_minearnitem_earn;
		FrameLayout frameLayout;
		TextView tv_minearnitem_earn_zhuangtai;

	}
}
