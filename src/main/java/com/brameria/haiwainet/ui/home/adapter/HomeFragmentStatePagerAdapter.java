package com.brameria.haiwainet.ui.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brameria.haiwainet.ui.home.bean.TopChannelBean;

import java.util.List;

/**
 * Pages of the home tab: one fragment per channel, titled with the channel name. The list is
 * shared with HomeFragment, which rebuilds it and calls notifyDataSetChanged.
 */
public class HomeFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final List<TopChannelBean> list;

    public HomeFragmentStatePagerAdapter(FragmentManager fm, List<TopChannelBean> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }

    /** The channel list is rebuilt on change, so every page is recreated. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
