/*
 * Pages a person's home screen from a fragment list and a title array that run in parallel:
 * position n shows fragments[n] and is labelled titles[n]. The page count comes from the list
 * alone, so titles must have at least as many entries as there are fragments.
 */
package com.brameria.haiwainet.ui.attention.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Tabs of a person's home page: one fragment per title, in the same order.
 */
public class PersonHomeFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;
    private final List<Fragment> fragments;

    public PersonHomeFragmentStatePagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array is indexed directly, so a position past its end throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
