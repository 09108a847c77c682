/*
 * Feeds a ViewPager a replaceable list of fragments with optional titles. refreshData swaps the
 * list and notifies. POSITION_NONE makes the pager rebuild every page, so the new list shows
 * instead of the pages it had cached.
 */
package com.brameria.haiwainet.framework.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments, their state kept when off screen.
 */
public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    protected final Context context;
    private List<Fragment> fragments;
    private String[] titles;

    public MyFragmentStatePagerAdapter(Context context, List<Fragment> fragments, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = fragments;
    }

    public void refreshData(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    /** Tab titles, in page order; a tab strip reads them through getPageTitle. */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the array gives null. For example, with 3 titles, position 3 has no
        // title.
        return titles != null && position < titles.length ? titles[position] : null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as moved makes notifyDataSetChanged destroy and recreate all pages,
        // which is what lets refreshData take effect.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives 0 pages. The pager asks getItem only for positions below this count.
        return fragments == null ? 0 : fragments.size();
    }
}
