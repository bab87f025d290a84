/*
 * Adapter over a list of QABean for question rows: each row shows asker, time and question, a
 * reply line only when the reply is non-empty, and an evaluation line only when showEvaluate is
 * set and the evaluation is non-empty. The list is replaced through setQalist.
 */
package com.brameria.hhylyh.mainc_community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.mainc_community.bean.QABean;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询服务的提问列表：提问人、时间、问题；有回复的显示回复，showEvaluate时另显示用户的评价
 */
public class QAAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Set once by the constructor; false in DaiHuiFuFragment and true in PingJiaFragment.
	 */
	private boolean showEvaluate;
	/**
	 * Never null, since the setter turns null into an empty list.
	 */
	private List<QABean> qalist = new ArrayList<QABean>();

	public QAAdapter(Context context, boolean showEvaluate) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.showEvaluate = showEvaluate;
	}

	/** 换一份提问，调用者负责notifyDataSetChanged */
	public void setQalist(List<QABean> qalist) {
		// Kept by reference, so HuiFuFragment's later additions to its own list show after
		// notifyDataSetChanged.
		this.qalist = qalist == null ? new ArrayList<QABean>() : qalist;
	}

	@Override
	public int getCount() {
		return qalist.size();
	}

	@Override
	public Object getItem(int position) {
		return qalist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable id, so the position stands in.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no row is recycled; everything below is reset for each use.
			convertView = mInflater.inflate(R.layout.item_qa, parent, false);
		}
		TextView tvUser = (TextView) convertView.findViewById(R.id.tv_qa_username);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tv_qa_time);
		TextView tvContent = (TextView) convertView.findViewById(R.id.tv_qa_content);
		TextView tvReply = (TextView) convertView.findViewById(R.id.tv_qa_reply);
		TextView tvEvaluate = (TextView) convertView.findViewById(R.id.tv_qa_evaluate);
		QABean bean = qalist.get(position);
		tvUser.setText(bean.username == null ? "" : bean.username);
		tvTime.setText(bean.createtime == null ? "" : bean.createtime);
		tvContent.setText(bean.content == null ? "" : bean.content);
		// 待回复的没有回复，不占位
		if (TextUtils.isEmpty(bean.reply)) {
			tvReply.setVisibility(View.GONE);
		} else {
			tvReply.setVisibility(View.VISIBLE);
			// The reply is inserted into the qa_reply format string.
			tvReply.setText(mContext.getString(R.string.qa_reply, bean.reply));
		}
		// Either condition failing hides the line, so a recycled row never keeps an earlier
		// evaluation.
		if (showEvaluate && !TextUtils.isEmpty(bean.evaluate)) {
			tvEvaluate.setVisibility(View.VISIBLE);
			tvEvaluate.setText(mContext.getString(R.string.qa_evaluate, bean.evaluate));
		} else {
			tvEvaluate.setVisibility(View.GONE);
		}
		return convertView;
	}
}
