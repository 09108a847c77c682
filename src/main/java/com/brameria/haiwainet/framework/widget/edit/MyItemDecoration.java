/*
 * Adds a right-hand gap after each item of a RecyclerView except the last, separating items that
 * sit side by side.
 */
package com.brameria.haiwainet.framework.widget.edit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given pixels after every item but the last.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public MyItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With three items, positions 0 and 1 get the gap and position 2 gets none; with no
        // adapter nothing is set.
        if (adapter != null && position < adapter.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
