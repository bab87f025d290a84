/*
 * Shows the payment details of one NurseRecord passed in the Intent under the key "bean".
 * setContentLayout sets the layout and title, dealLogicBeforeInitView reads the record, and
 * initView fills seven labelled text views from it. initView therefore needs the record to have
 * been read first.
 */
package com.brameria.hhylyh.mainb_labour.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.mainb_labour.bean.NurseRecord;
import com.brameria.hhylyh.util.StringUtil;

/**
 * 支付明细：显示一条已完成护理（extra "bean"）的服务与收费
 */
public class ZhiFuMingXiDetailActivity extends BaseActivity {

	private NurseRecord bean;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zhifu_mingxi_detail);
		dealBack(this);
		showTitle(this, "支付明细");
	}

	@Override
	public void dealLogicBeforeInitView() {
		bean = (NurseRecord) getIntent().getSerializableExtra("bean");
	}

	/** 结算方式：0收银台，1出院结算 */
	static String receiptTypeName(String receipttype) {
		if ("0".equals(receipttype)) {
			return "收银台";
		} else if ("1".equals(receipttype)) {
			return "出院结算";
		}
		return "";
	}

	@Override
	public void initView() {
		// Without the extra, initView sets no text at all.
		if (bean == null) {
			return;
		}
		((TextView) findViewById(R.id.tv_zhifu_homecarename)).setText("服务项目：" + StringUtil.transferNullToBlank(bean.homecarename));
		((TextView) findViewById(R.id.tv_zhifu_customername)).setText("客户：" + StringUtil.transferNullToBlank(bean.customername));
		((TextView) findViewById(R.id.tv_zhifu_time)).setText("服务时间：" + StringUtil.transferNullToBlank(bean.begintime) + " - " + StringUtil.transferNullToBlank(bean.endtime));
		((TextView) findViewById(R.id.tv_zhifu_chargemoney)).setText("费用：" + StringUtil.transferNullToBlank(bean.chargemoney));
		((TextView) findViewById(R.id.tv_zhifu_actualmoney)).setText("实收：" + StringUtil.transferNullToBlank(bean.actualmoney));
		((TextView) findViewById(R.id.tv_zhifu_receipttype)).setText("结算方式：" + receiptTypeName(bean.receipttype));
		((TextView) findViewById(R.id.tv_zhifu_payment)).setText("医保类型：" + StringUtil.transferNullToBlank(bean.payment));
	}

	/**
	 * Left empty because the screen loads nothing beyond the record it was given.
	 */
	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
	}
}
