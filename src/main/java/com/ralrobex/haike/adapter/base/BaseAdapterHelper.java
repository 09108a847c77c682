/*
 * Ties each row view to one helper through the view's tag. get reuses the helper of a recycled row
 * only when that row was inflated from the same layout, else it inflates a fresh row, and in both
 * cases it records the position being bound. Child views are found once per id and then served
 * from a cache; each setter looks up its view that way, binds one value and returns the helper for
 * chaining. QuickAdapter calls get for each row and hands the helper to its convert.
 */
package com.ralrobex.haike.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * The views of one adapter row, kept as the row's tag so that a recycled row finds its views
 * again; setters return the helper so calls can be chained.
 */
public class BaseAdapterHelper {

    /**
     * View-id cache for this row; entries stay valid because convertView never changes for a
     * helper.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final Context context;
    private final View convertView;
    private final int layoutId;
    private int position;
    /** The item last bound to this row (see EnhancedQuickAdapter). */
    Object associatedObject;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        // Passing parent with false gives the row its layout params without attaching it; the
        // adapter view attaches the returned row itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        BaseAdapterHelper helper = null;
        if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper) {
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        // A recycled row of another layout is dropped: with layouts A and B, a convertView from A
        // bound for B gets a newly inflated B row.
        if (helper == null || helper.layoutId != layoutId) {
            helper = new BaseAdapterHelper(context, parent, layoutId);
        }
        // A reused helper still carries the position it was last bound to, so it is overwritten on
        // every get.
        helper.position = position;
        return helper;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseAdapterHelper setImageUrl(int viewId, String imageUrl) {
        ImageView view = getView(viewId);
        Picasso.with(context).load(TextUtils.isEmpty(imageUrl) ? null : imageUrl).into(view);
        return this;
    }

    public BaseAdapterHelper setImageBuilder(int viewId, RequestCreator requestBuilder) {
        ImageView view = getView(viewId);
        requestBuilder.into(view);
        return this;
    }

    public BaseAdapterHelper setAdapter(int viewId, ListAdapter adapter) {
        AdapterView<ListAdapter> view = getView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    public BaseAdapterHelper setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        AdapterView<?> view = getView(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }
}
