/*
 * Serves fragments to a pager by position, straight from a list supplied by the caller.
 */
package com.brameria.haiwainet.ui.video.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages over a fixed list of fragments. */
public class ViewFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The list is held by reference, not copied, so later changes to the caller's list change what
     * getItem and getCount return.
     */
    private final List<Fragment> fragments;

    public ViewFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
