/*
 * Pager for the search results. Titles depend only on the page position and ignore setTitles, so
 * the screen must add its fragments in this order.
 */
package com.brameria.haiwainet.framework.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brameria.haiwainet.R;

import java.util.List;

/**
 * The search screen's pages, titled in the order the screen adds them.
 */
public class SearchStatePagerAdapter extends MyFragmentStatePagerAdapter {

    public SearchStatePagerAdapter(Context context, List<Fragment> fragments, FragmentManager fm) {
        super(context, fragments, fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0 to 3 use string resources, position 4 a literal. Every position from 5 on
        // returns the same last literal, so a seventh page would repeat it.
        switch (position) {
            case 0:
                return context.getString(R.string.composite);
            case 1:
                return context.getString(R.string.something_article);
            case 2:
                return context.getString(R.string.video);
            case 3:
                return context.getString(R.string.something_new);
            case 4:
                return "用户";
            default:
                return "话题";
        }
    }
}
