/*
 * Fills ActivityInputVerificationCodeLayoutBinding from the inflated layout. The static table maps
 * eleven view ids to slots 1 to 11, mapBindings fills a 12-slot array with the root in slot 0, and
 * the private constructor hands the slots to the superclass in its parameter order. With no
 * variables and no observed fields, the only state is the dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.brameria.haiwainet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brameria.haiwainet.R;

public class ActivityInputVerificationCodeLayoutBindingImpl extends ActivityInputVerificationCodeLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, tagged "layout/activity_input_verification_code_layout_0".
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_phoneno, 3);
        // The six code boxes take consecutive slots 4 to 9, which the constructor passes as the
        // first six views.
        sViewsWithIds.put(R.id.et_verify_code_1, 4);
        sViewsWithIds.put(R.id.et_verify_code_2, 5);
        sViewsWithIds.put(R.id.et_verify_code_3, 6);
        sViewsWithIds.put(R.id.et_verify_code_4, 7);
        sViewsWithIds.put(R.id.et_verify_code_5, 8);
        sViewsWithIds.put(R.id.et_verify_code_6, 9);
        sViewsWithIds.put(R.id.tv_resend, 10);
        sViewsWithIds.put(R.id.webview, 11);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityInputVerificationCodeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, covering slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityInputVerificationCodeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the superclass's order: slots 4 to 9 first, then ivBack from slot 1,
        // tvPhoneno from 3, tvResend from 10, tvTitle from 2 and webview from 11.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.webkit.WebView) bindings[11]
            );
        // The superclass has no field for the root RelativeLayout, so this class keeps slot 0
        // itself and clears its layout tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Takes any variable id, stores nothing and reports true, since the layout declares no
     * variables.
     */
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
