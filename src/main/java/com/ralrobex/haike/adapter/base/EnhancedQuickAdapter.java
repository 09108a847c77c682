package com.ralrobex.haike.adapter.base;

import android.content.Context;

import java.util.List;

/**
 * Abstract class, use it as a base class.
 */
public abstract class EnhancedQuickAdapter<T> extends QuickAdapter<T> {

    public EnhancedQuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public EnhancedQuickAdapter(Context context, List<T> data, int... layoutResIds) {
        super(context, data, layoutResIds);
    }

    /*
     * Enhanced implementation of the base class.
     */
    @Override
    protected final void convert(BaseAdapterHelper helper, T item) {
        // reused is true when the helper held no item or one not equal to this one. It is false
        // when the same item is bound again, so subclasses can skip repeated work.
        boolean reused = helper.associatedObject == null || !helper.associatedObject.equals(item);
        helper.associatedObject = item;
        this.convert(helper, item, reused);
    }

    /*
     * Abstract method to implement.
     */
    protected abstract void convert(BaseAdapterHelper helper, T item, boolean reused);
}
