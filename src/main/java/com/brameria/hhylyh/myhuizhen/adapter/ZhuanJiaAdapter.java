/*
 * Lists the doctors of a consultation order, one row each with name, department, hospital and a 擅长
 * line. A marker view is shown for the chief doctor. Rows reuse their ViewHolder through the view
 * tag.
 */
package com.brameria.hhylyh.myhuizhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.myhuizhen.bean.OrderDetailAllBean;

import java.util.List;

public class ZhuanJiaAdapter extends BaseAdapter {
	private Context context;
	// 定义list
	List<OrderDetailAllBean.ConsulationDoctorsBean> list;
	// 定义布满器
	private final LayoutInflater layoutInflater;
	/**
	 * Reassigned on every getView call; it only refers to the row being bound.
	 */
	private ViewHolder viewHolder;

	public ZhuanJiaAdapter(Context context, List<OrderDetailAllBean.ConsulationDoctorsBean> list) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.list = list;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Item lookup through the adapter yields null and every id is 0; getView reads the list
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent means no parent applies the layout params set on the
			// row's root in XML.
			convertView = layoutInflater.inflate(R.layout.item_consulationplan_lv_zhuanjia, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_consulationplan_name = (TextView) convertView.findViewById(R.id.tv_consulationplan_name);
			viewHolder.tv_consulationplan_doctor = (TextView) convertView.findViewById(R.id.tv_consulationplan_doctor);
			viewHolder.tv_consulationplan_hospital = (TextView) convertView.findViewById(R.id.tv_consulationplan_hospital);
			viewHolder.tv_consulation_skilled = (TextView) convertView.findViewById(R.id.tv_consulation_skilled);
			viewHolder.tv_consulationplan_guanjia = (TextView) convertView.findViewById(R.id.tv_consulationplan_guanjia);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_consulationplan_name.setText(list.get(position).getDoctorName());//专家姓名
		viewHolder.tv_consulationplan_doctor.setText(list.get(position).getDeptName());//科室
		viewHolder.tv_consulationplan_hospital.setText(list.get(position).getHispotalName());//专家所在医院
		viewHolder.tv_consulation_skilled.setText("擅长： "+list.get(position).getGoodAt());//擅长
		// Chief "true" shows the marker and "false" hides it. Any other value leaves the
		// visibility as it was, which on a recycled row is the previous row's state. A null chief
		// throws NullPointerException.
		if(list.get(position).getChief().equals("true")){
			viewHolder.tv_consulationplan_guanjia.setVisibility(View.VISIBLE);
		}else if(list.get(position).getChief().equals("false")){
			viewHolder.tv_consulationplan_guanjia.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_consulationplan_name;
		private TextView tv_consulationplan_doctor;
		private TextView tv_consulationplan_hospital;
		private TextView tv_consulation_skilled;
		private TextView tv_consulationplan_guanjia;
		private View view_zhuanjia;
	}
}
