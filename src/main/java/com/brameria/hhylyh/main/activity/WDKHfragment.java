/*
 * Shows a "my clients" title over the conversation list by hosting ChatAllHistoryFragment in the
 * fl_wdkh_content container.
 */
package com.brameria.hhylyh.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.im.fragment.ChatAllHistoryFragment;

/**
 * 我的客户(开)：和MyPatientActivity一样，显示与客户的会话列表
 */
public class WDKHfragment extends BaseFragment {

	/**
	 * Set only when this fragment adds the child itself; after a restore the child exists but this
	 * field stays null.
	 */
	private ChatAllHistoryFragment chatAllHistoryFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wdkh, container, false);
		showTitle(view, "我的客户");
		// 只在第一次建视图时加；恢复时子fragment由getChildFragmentManager带回
		if (getChildFragmentManager().findFragmentById(R.id.fl_wdkh_content) == null) {
			chatAllHistoryFragment = new ChatAllHistoryFragment();
			getChildFragmentManager().beginTransaction()
					.add(R.id.fl_wdkh_content, chatAllHistoryFragment).commitAllowingStateLoss();
		}
		return view;
	}
}
