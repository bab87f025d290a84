package com.pridatec.im.base;

import androidx.fragment.app.Fragment;

/**
 * IM 模块页面的基类：每个页面给出自己的标签
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * 页面标签，用于日志和查找
	 */
	public abstract String FragmentTAG();
}
