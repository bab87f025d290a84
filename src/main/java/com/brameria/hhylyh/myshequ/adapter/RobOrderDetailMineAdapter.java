/*
 * Shows a list of AllhomecareBean items, each with an icon, a name, an introduction and a choice
 * icon drawn from ischecked. getCount, getItem and getView all read the list given to the
 * constructor. Tapping the choice icon passes the item's id, a type string, the icon and the
 * position to the MineIsDelete callback; the adapter never changes ischecked itself.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.myshequ.bean.AllhomecareBean;

import java.util.ArrayList;
import java.util.List;

public class RobOrderDetailMineAdapter extends BaseAdapter {

	private List<AllhomecareBean> totalList = new ArrayList<AllhomecareBean>();
	private Context mContext;
	private LayoutInflater layoutInflater;
	public RobOrderDetailMineAdapter(Context context,List<AllhomecareBean> totalList) {
		this.totalList = totalList;
		mContext = context;
		layoutInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return totalList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return totalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			// Inflating with the parent and false keeps the row root's layout params from XML
			// without attaching the row here; the ListView attaches it.
			view = layoutInflater.inflate(R.layout.item_rob_order_mine, parent, false);
			holder.imageView = (ImageView) view.findViewById(R.id.item_rob_order_mine_iv);
			holder.item_rob_order_mine_tv_intro = (TextView) view.findViewById(R.id.item_rob_order_mine_tv_intro);
			holder.item_rob_order_mine_tv_name = (TextView) view.findViewById(R.id.item_rob_order_mine_tv_name);
			holder.imageView_choice = (ImageView) view.findViewById(R.id.item_rob_order_mine_iv_choice);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		final AllhomecareBean bean = totalList.get(position);
		Glide.with(mContext).load(bean.smallicon).into(holder.imageView);
		// A null introduce or name clears the text, so a recycled row does not show the previous
		// item's text.
		if (bean.introduce != null) {
			holder.item_rob_order_mine_tv_intro.setText(bean.introduce);
		} else {
			holder.item_rob_order_mine_tv_intro.setText("");
		}
		if (bean.name != null) {
			holder.item_rob_order_mine_tv_name.setText(""+bean.name);
		} else {
			holder.item_rob_order_mine_tv_name.setText("");
		}
		// 选中的已参与，点一下退出（type "0"）；未选中的点一下参与（type "1"）
		holder.imageView_choice.setImageResource(bean.ischecked ? R.drawable.xuanzhong1 : R.drawable.weixuanz);
		holder.imageView_choice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first argument is the bean's id, whatever the parameter is named, and the
				// last is the row position. The callback has no null check, so setMineIsDelete
				// must run before any icon is tapped.
				mineIsDelete.mineIsDelete(bean.id, bean.ischecked ? "0" : "1", (ImageView) v, position);
			}
		});



		return view;
	}
	private static class ViewHolder {
		ImageView imageView,imageView_choice;
		TextView item_rob_order_mine_tv_name,item_rob_order_mine_tv_intro;
	}

	public void setMineIsDelete(MineIsDelete m){
		this.mineIsDelete = m;
	}

	private MineIsDelete mineIsDelete;
	private int id;
	public interface MineIsDelete {
		/**
		 * Receives the item id, the type "0" or "1", the tapped ImageView and the row position, in
		 * that order.
		 */
		void mineIsDelete(int position, String showName, ImageView image1, int i);
	}
}
