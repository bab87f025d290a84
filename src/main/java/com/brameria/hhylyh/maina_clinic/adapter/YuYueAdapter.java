/*
 * Renders appointment rows with patient name, customer number, start and end dates, a counterpart
 * name and a status text. Each field is passed through StringUtil.transferNullToBlank, and every
 * field except the status is prefixed with its label. The counterpart's label and icon depend on
 * the logged-in user's staff type, which is read from the SoftApplication singleton at each bind.
 * getView handles view reuse and hands all text and image setting to fillData.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.util.StringUtil;

public class YuYueAdapter extends MyBaseAdapter<YuYueBean>
{
	private Context context;

	public YuYueAdapter(Context context)
	{
		super(context);
		this.context = context;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;

		if (convertView == null)
		{	
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_yuyue, null);
			
			holder.imageView_type=(ImageView)convertView.findViewById(R.id.imageView_type);
			holder.textView_name=(TextView)convertView.findViewById(R.id.textView_name);
			holder.textView_kehuhao=(TextView)convertView.findViewById(R.id.textView_kehuhao);
			holder.textView_yuyueriqi=(TextView)convertView.findViewById(R.id.textView_yuyueriqi);
			holder.textView_shijian=(TextView)convertView.findViewById(R.id.textView_shijian);
			holder.textView_yisheng=(TextView)convertView.findViewById(R.id.textView_yisheng);
			holder.textView_zhuantai=(TextView)convertView.findViewById(R.id.textView_zhuantai);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads from MyBaseAdapter's getItemList rather than getItem, so the position must lie
		// within that list.
		YuYueBean data = getItemList().get(position);

		fillData(data,holder);

		return convertView;
	}

	private void fillData(YuYueBean item,ViewHolder holder)
	{
		holder.textView_name.setText("患者姓名："+StringUtil.transferNullToBlank(item.customername));
		holder.textView_kehuhao.setText("客户号："+StringUtil.transferNullToBlank(item.customerid));
		holder.textView_yuyueriqi.setText("预约开始日期："+StringUtil.transferNullToBlank(item.begintime));
		holder.textView_shijian.setText("预约结束日期："+StringUtil.transferNullToBlank(item.endtime));
		
		// A staff type of "1005" labels the counterpart 医生 with the appoint_succed image. Any
		// other value labels it 护士 with the appoint_doctor image.
		if(SoftApplication.softApplication.getUserInfo().stafftype.equals("1005"))//用户
		{
			// Both branches size the icon to 50 by 50 dp, converted to pixels by
			// DisplayUtil.dip2px, so the size is the same for either staff type.
			ViewGroup.LayoutParams para = holder.imageView_type.getLayoutParams();
			para.width = DisplayUtil.dip2px(context, 50);
			para.height = DisplayUtil.dip2px(context, 50);
			holder.imageView_type.setLayoutParams(para);
			
			holder.textView_yisheng.setText("医生："+StringUtil.transferNullToBlank(item.name));
			holder.imageView_type.setImageResource(R.drawable.appoint_succed);
		}else//医生
		{
			ViewGroup.LayoutParams para = holder.imageView_type.getLayoutParams();
			para.width = DisplayUtil.dip2px(context, 50);
			para.height = DisplayUtil.dip2px(context, 50);
			holder.imageView_type.setLayoutParams(para);
			
			holder.textView_yisheng.setText("护士："+StringUtil.transferNullToBlank(item.name));
			holder.imageView_type.setImageResource(R.drawable.appoint_doctor);
		}
		// The status text is shown without a label, unlike the other fields.
		holder.textView_zhuantai.setText(StringUtil.transferNullToBlank(item.codevalue));
	}

	private class ViewHolder
	{
		public ImageView imageView_type;
		public TextView textView_name,textView_kehuhao,textView_yuyueriqi,textView_shijian,textView_yisheng,textView_zhuantai;
	}

}
