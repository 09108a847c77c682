// Stand-in for DynamicGrid (org.askerov.dynamicgrid) (not served by any registry): only the members this app calls.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;
import java.util.ArrayList;
import java.util.List;

/** A list-backed adapter for DynamicGridView; subclasses supply getView. */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private final int columnCount;

    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.items.addAll(items);
        this.columnCount = columnCount;
    }

    public Context getContext() { return context; }
    public List<Object> getItems() { return items; }
    public int getColumnCount() { return columnCount; }
    @Override public int getCount() { return items.size(); }
    @Override public Object getItem(int position) { return items.get(position); }
    /**
     * Gives the position as id, unlike the library's adapter, which keeps a stable id per item
     * across reordering.
     */
    @Override public long getItemId(int position) { return position; }
    public void add(Object item) { items.add(item); notifyDataSetChanged(); }
    public void add(List<?> list) { items.addAll(list); notifyDataSetChanged(); }
    public void remove(Object item) { items.remove(item); notifyDataSetChanged(); }
}
