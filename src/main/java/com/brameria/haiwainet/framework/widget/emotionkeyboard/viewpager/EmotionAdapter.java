/*
 * Builds each page on demand: the names in assets/ems are listed and sorted, the page takes its
 * slice, and a 7-column grid shows them with the delete key. A tap hands the file name, or null
 * for the delete key, to the shared GlobalOnItemClickManager, which writes into whichever EditText
 * was attached to it.
 */
package com.brameria.haiwainet.framework.widget.emotionkeyboard.viewpager;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import java.io.InputStream;
import java.util.Arrays;

/**
 * Pages of emoticons from assets/ems: 19 per page and a delete key last. Each page is a grid that this adapter adds to
 * the pager itself, so the pages show wherever the pager lives (EditTextDialog's pager is in the dialog's own window,
 * where the activity's FragmentManager finds no container); the FragmentManager is not used.
 */
public class EmotionAdapter extends PagerAdapter {

    private static final int PER_PAGE = 19;
    private final int pages;

    public EmotionAdapter(FragmentManager fm, int pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A negative page count gives an empty pager.
        return Math.max(pages, 0);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = page(container.getContext(), position);
        container.addView(page);
        // The page view itself is the key object, which is why isViewFromObject compares identity
        // and destroyItem can remove it directly.
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** One page of the emoticon grid. */
    private static View page(Context context, int page) {
        String[] all;
        try {
            all = context.getAssets().list("ems");
        } catch (Exception e) {
            // If the folder cannot be listed, the page holds only the delete key.
            all = new String[0];
        }
        // Sorting fixes the order, so every page takes the same slice each time it is rebuilt.
        Arrays.sort(all);
        // With 45 files, page 2 covers indices 38 to 44, seven icons; page 3 starts at 45 and gets
        // only the delete key.
        int from = Math.min(page * PER_PAGE, all.length);
        String[] files = Arrays.copyOfRange(all, from, Math.min(from + PER_PAGE, all.length));
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell for the delete key, always last.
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
                // 32 dp converted to pixels for this screen.
                int size = (int) (32 * parent.getResources().getDisplayMetrics().density);
                iv.setLayoutParams(new GridView.LayoutParams(size, size));
                if (position < files.length) {
                    try (InputStream in = parent.getContext().getAssets().open("ems/" + files[position])) {
                        // If the image cannot be opened or decoded, the cell stays blank.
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
