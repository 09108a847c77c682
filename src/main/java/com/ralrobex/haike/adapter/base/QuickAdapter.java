/*
 * Keeps its own copy of the items. getView maps the position's view type to a layout id, gets a
 * BaseAdapterHelper for the possibly recycled row and passes it with the item to the subclass's
 * convert. Every mutator changes the copy and then notifies the attached list view.
 */
package com.ralrobex.haike.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own list of items: rows are inflated from the layout of the item's view
 * type (an index into the layout ids), and subclasses bind each item in convert.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> data;
    protected final int[] layoutResIds;

    public QuickAdapter(Context context, int... layoutResIds) {
        this(context, null, layoutResIds);
    }

    public QuickAdapter(Context context, List<T> data, int... layoutResIds) {
        this.context = context;
        // Copies the caller's list, so later changes to it do not reach the adapter; null starts
        // empty.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        this.layoutResIds = layoutResIds;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, layoutResIds.length);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share type 0; a subclass with several layouts overrides this with an index into
        // layoutResIds.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Out-of-range types fall back to the first layout: type 3 with two layout ids uses
        // layoutResIds[0].
        int layoutId = layoutResIds[type >= 0 && type < layoutResIds.length ? type : 0];
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutId, position);
        convert(helper, getItem(position));
        return helper.getView();
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    /** The last item, or null when there is none. */
    public T getLastData() {
        return data.isEmpty() ? null : data.get(data.size() - 1);
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void remove(T item) {
        data.remove(item);
        notifyDataSetChanged();
    }

    /**
     * With Integer items, remove(5) picks this index overload, not remove(T).
     */
    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        // addAll does the single notify after the clear.
        data.clear();
        addAll(items);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
