/*
 * A question list page whose adapter is built with showEvaluate false, so rows show question and
 * reply but never the evaluation.
 */
package com.brameria.hhylyh.mainc_community.activity;

import com.brameria.hhylyh.mainc_community.adapter.QAAdapter;

/**
 * 待回复、已回复的提问：行里显示问题和医生的回复
 */
public class DaiHuiFuFragment extends HuiFuFragment {

	public DaiHuiFuFragment(QAType type) {
		super(type);
	}

	@Override
	public QAAdapter newAdapter() {
		return new QAAdapter(getActivity(), false);
	}
}
