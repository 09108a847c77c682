/*
 * Holds its own copy of a grid's items plus a column count, and lets a drag-and-drop grid move one
 * item to a new index; each move that goes through tells the attached view to redraw.
 */
package com.brameria.haiwainet.framework.widget.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid adapter whose items can be reordered by moving one to another position.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter implements DynamicGridAdapterInterface {

    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private final int columnCount;

    public BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        if (items != null) {
            // The list is copied, so later changes to the caller's list are not seen; null gives
            // an empty grid.
            this.items.addAll(items);
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it is moved.
        return position;
    }

    @Override
    public void reorderItems(int originalPosition, int newPosition) {
        // A newPosition at or past the count leaves the list unchanged; otherwise the item is
        // removed then inserted, so [A,B,C,D] with (0, 2) gives [B,C,A,D].
        if (newPosition < getCount()) {
            items.add(newPosition, items.remove(originalPosition));
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean canReorder(int position) {
        return true;
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }
}
