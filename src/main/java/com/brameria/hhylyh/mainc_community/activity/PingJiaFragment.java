/*
 * A question list page whose adapter is built with showEvaluate true, so rows also show a
 * non-empty evaluation.
 */
package com.brameria.hhylyh.mainc_community.activity;

import com.brameria.hhylyh.mainc_community.adapter.QAAdapter;

/**
 * 已评价的提问：行里另显示用户的评价
 */
public class PingJiaFragment extends HuiFuFragment {

	public PingJiaFragment(QAType type) {
		super(type);
	}

	@Override
	public QAAdapter newAdapter() {
		return new QAAdapter(getActivity(), true);
	}
}
