/*
 * Shows top-level topic comments with avatar, user name, content, reply count and formatted time,
 * and reuses a row when convertView is given. A tap on the reply count hands that row's bean to
 * the HuiFuCommentListener, if one is set.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.util.DateUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.mainc_community.image.ArrayListAdapter;
import com.brameria.hhylyh.myshequ.bean.ZhuanTiCommentItemBean;
import com.brameria.hhylyh.viewholder.ViewHolder;

public class ZhuanTiCommentNewAdapter extends ArrayListAdapter<ZhuanTiCommentItemBean> {

	public ZhuanTiCommentNewAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_zhuanti_pinglun, parent, false);
		}

		final ZhuanTiCommentItemBean bean = (ZhuanTiCommentItemBean) getItem(position);

		// ViewHolder.get finds each child of the row by id.
		ImageView headImage = (ImageView) ViewHolder.get(convertView, R.id.iv_header);
		TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_name_cengzhu);
		TextView tvTime = (TextView) ViewHolder.get(convertView, R.id.tv_time);
		TextView tvPinglun = (TextView) ViewHolder.get(convertView, R.id.tv_pinglun);
		TextView tvHuiFuNum = (TextView) ViewHolder.get(convertView, R.id.tv_huifu_num);

    	//设置头像
    	RoundBitmapUtil.getInstance().displayImage(bean.userhead, headImage, mContext);
    	//设置用户名
    	tvName.setText(bean.username);
    	//设置评论
    	tvPinglun.setText(bean.content);
    	//设置回复
    	tvHuiFuNum.setText("回复（" + bean.num + "）");
    	//设置发布时间
    	tvTime.setText(DateUtil.getHM_D_MD(bean.createtime));

    	tvHuiFuNum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is read when the tap happens, so it can be set after the rows
				// exist. With none set, a tap does nothing.
				if (huiFuCommentListener != null) {
					huiFuCommentListener.huifuComment(bean);
				}
			}
		});

		return convertView;
	}

	HuiFuCommentListener huiFuCommentListener;
	
	public HuiFuCommentListener getHuiFuCommentListener() {
		return huiFuCommentListener;
	}

	public void setHuiFuCommentListener(HuiFuCommentListener huiFuCommentListener) {
		this.huiFuCommentListener = huiFuCommentListener;
	}

	public interface HuiFuCommentListener{
		void huifuComment(ZhuanTiCommentItemBean bean);
	}

}
