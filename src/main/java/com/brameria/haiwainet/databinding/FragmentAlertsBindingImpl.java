/*
 * Builds a FragmentAlertsBinding from an inflated root view. The public constructor has
 * mapBindings walk the view tree into a ten-slot array. The private constructor casts each slot
 * into its field in the base class. The layout binds no variables, so the invalidateAll,
 * requestRebind, executeBindings cycle does nothing but set and clear mDirtyFlags.
 * hasPendingBindings reports true until the first executeBindings pass has run.
 */
package com.brameria.haiwainet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brameria.haiwainet.R;

public class FragmentAlertsBindingImpl extends FragmentAlertsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, tagged "layout/fragment_alerts_0".
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_bar, 1);
        sViewsWithIds.put(R.id.tv_alerts, 2);
        sViewsWithIds.put(R.id.img_month, 3);
        sViewsWithIds.put(R.id.alerts_switch, 4);
        sViewsWithIds.put(R.id.week_calendar, 5);
        sViewsWithIds.put(R.id.smart_refresh_layout, 6);
        sViewsWithIds.put(R.id.refresh_header, 7);
        sViewsWithIds.put(R.id.rv_alerts, 8);
        sViewsWithIds.put(R.id.tv_refresh_tip, 9);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAlertsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: slot 0 for the root plus slots 1 to 9 from sViewsWithIds. Adding a
        // view id to the map means raising this count, or mapBindings has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAlertsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds. For example, alerts_switch is put at 4, so
        // bindings[4] is cast to SwitchAlertsView. A wrong index throws ClassCastException, or
        // passes the wrong view when two slots have the same type.
        super(bindingComponent, root, 0
            , (com.brameria.haiwainet.framework.widget.switchbutton.SwitchAlertsView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.brameria.haiwainet.framework.widget.smartrefreash.CustomRefreshHeader) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (com.brameria.haiwainet.ui.alerts.calendarview.calendar.WeekCalendar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's "layout/..." tag, which only mapBindings needed. setRootTag then
        // stores this binding on the root, so DataBindingUtil.getBinding(root) can return it
        // later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a binding pass, which here only clears the flag again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit this binding uses. Any nonzero value means a pass is
                // still pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll. Only executeBindings brings it back to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
