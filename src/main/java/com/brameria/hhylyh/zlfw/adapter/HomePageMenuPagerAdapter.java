/*
 * Serves one page per fragment from a list the caller supplies and keeps. A null list gives zero
 * pages.
 */
package com.brameria.hhylyh.zlfw.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页功能菜单分页：每页一个菜单Fragment
 */
public class HomePageMenuPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public HomePageMenuPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance is returned on every call; FragmentPagerAdapter calls this only when
        // it has no fragment for that position yet.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
