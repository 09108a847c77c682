package com.brameria.haiwainet.framework.widget.emotionkeyboard.viewpager;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.io.InputStream;
import java.util.Arrays;

/**
 * Pages of emoticons from assets/ems: 19 per page and a delete key last.
 */
public class EmotionAdapter extends FragmentStatePagerAdapter {

    private static final int PER_PAGE = 19;
    private final int pages;

    public EmotionAdapter(FragmentManager fm, int pages) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        EmotionFragment fragment = new EmotionFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return Math.max(pages, 0);
    }

    /** One page of the emoticon grid. */
    public static class EmotionFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            String[] all;
            try {
                all = requireContext().getAssets().list("ems");
            } catch (Exception e) {
                all = new String[0];
            }
            Arrays.sort(all);
            int from = Math.min(requireArguments().getInt("page") * PER_PAGE, all.length);
            String[] files = Arrays.copyOfRange(all, from, Math.min(from + PER_PAGE, all.length));
            GridView grid = new GridView(getContext());
            grid.setNumColumns(7);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return files.length + 1;
                }

                @Override
                public Object getItem(int position) {
                    return position < files.length ? files[position] : null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView iv = new ImageView(parent.getContext());
                    int size = (int) (32 * parent.getResources().getDisplayMetrics().density);
                    iv.setLayoutParams(new GridView.LayoutParams(size, size));
                    if (position < files.length) {
                        try (InputStream in = parent.getContext().getAssets().open("ems/" + files[position])) {
                            iv.setImageBitmap(BitmapFactory.decodeStream(in));
                        } catch (Exception ignored) {
                        }
                    } else {
                        iv.setImageResource(android.R.drawable.ic_input_delete);
                    }
                    return iv;
                }
            });
            grid.setOnItemClickListener((p, v, position, id) ->
                    GlobalOnItemClickManager.getInstance().onClick(position < files.length ? files[position] : null));
            return grid;
        }
    }
}
