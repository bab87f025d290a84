/*
 * Fixed at construction, it pairs a tab position, its title and the Fragment that tab shows; only
 * title and fragment are exposed through getters.
 */
package com.brameria.hhylyh.myhuizhen.bean;

import androidx.fragment.app.Fragment;

/**
 * 订单页的一个标签：序号、标题和该标签下的列表页
 */
public class MyServiceCardsBean {
	private int position;
	private String title;
	private Fragment fragment;

	public MyServiceCardsBean(int position, String title, Fragment fragment) {
		this.position = position;
		this.title = title;
		this.fragment = fragment;
	}

	public String getTitle() {
		return title;
	}

	public Fragment getFragment() {
		return fragment;
	}
}
