/*
 * Lists income detail rows showing the service name, a computed quotient, the service price and
 * the daybook value. The daybook string comes from setOneData and is shared by every row. fillData
 * divides it by each row's serviceprice and formats the result with StringUtil.formatTwoDecimals.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.IncomeNurseDetail;
import com.brameria.hhylyh.util.StringUtil;

public class MyIncomeNurseAdapter extends MyBaseAdapter<IncomeNurseDetail> {

	private Context mContext;
	/**
	 * A single value, set through setOneData, used in every row; it is parsed with
	 * Float.parseFloat whenever the row check passes, so it must be set and numeric by then.
	 */
	private String daybook;

	public MyIncomeNurseAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_income_doctor,null);
			viewHolder.textView_fuwu = (TextView) convertView.findViewById(R.id.textView_fuwu);
			viewHolder.textView_mingcheng = (TextView) convertView.findViewById(R.id.textView_mingcheng);
			viewHolder.textView_shuliang = (TextView) convertView.findViewById(R.id.textView_shuliang);
			viewHolder.textView_shishou = (TextView) convertView.findViewById(R.id.textView_shishou);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		IncomeNurseDetail e = getItemList().get(position);
		fillData(e, viewHolder);
		return convertView;
	}

	private void fillData(IncomeNurseDetail details, ViewHolder viewHolder) {

		viewHolder.textView_fuwu.setText(StringUtil.transferNullToBlank(details.homecarename));//项目
        // The division runs only when serviceprice and servicetotal both pass isNotNull. With
        // daybook "100" and serviceprice "40" it gives 100 / 40 = 2.5 before formatting. A
        // serviceprice of "0" yields a float Infinity rather than an exception.
        if(StringUtil.isNotNull(details.serviceprice)&&StringUtil.isNotNull(details.servicetotal)){
            viewHolder.textView_mingcheng.setText(StringUtil.formatTwoDecimals((Float.parseFloat(daybook)
                    / Float.parseFloat(details.serviceprice))));
        } else {
            viewHolder.textView_mingcheng.setText("");
        }
		viewHolder.textView_shuliang.setText(StringUtil.transferNullToBlank(details.serviceprice));
		viewHolder.textView_shishou.setText(StringUtil.transferNullToBlank(daybook));
	}

	class ViewHolder {
		TextView textView_fuwu, textView_mingcheng, textView_shuliang, textView_shishou;
	}

	/**
	 * Does not call notifyDataSetChanged, so rows already shown keep the old value until the list
	 * is refreshed.
	 */
	public void setOneData(String daybook) {
		this.daybook = daybook;
	}
}
