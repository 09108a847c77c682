/*
 * Concrete binding for act_login_pwd with no variables and no observed fields. The constructor
 * asks mapBindings to walk the inflated tree and drop each view with an id into the slot given by
 * sViewsWithIds, then hands those slots to the parent constructor in field order. Dirty flags
 * record whether a rebind is pending; since nothing is bound, executeBindings only clears them.
 */
package com.brameria.haiwainet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brameria.haiwainet.R;

public class ActLoginPwdBindingImpl extends ActLoginPwdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which has
     * no entry here, so slots run 1 to 28.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_main, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.login_body_linear, 4);
        sViewsWithIds.put(R.id.ll_phone, 5);
        sViewsWithIds.put(R.id.ll__countrycode, 6);
        sViewsWithIds.put(R.id.login_countrycode, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.ll_pwd, 9);
        sViewsWithIds.put(R.id.login_pwd, 10);
        sViewsWithIds.put(R.id.img_clear, 11);
        sViewsWithIds.put(R.id.login_pwd_forget, 12);
        sViewsWithIds.put(R.id.login_btn, 13);
        sViewsWithIds.put(R.id.ll_appeal, 14);
        sViewsWithIds.put(R.id.login_appeal, 15);
        sViewsWithIds.put(R.id.login_verification_code, 16);
        sViewsWithIds.put(R.id.login_register, 17);
        sViewsWithIds.put(R.id.login_sina, 18);
        sViewsWithIds.put(R.id.login_qq, 19);
        sViewsWithIds.put(R.id.login_wx, 20);
        sViewsWithIds.put(R.id.login_phone, 21);
        sViewsWithIds.put(R.id.ll_protocol_privacy, 22);
        sViewsWithIds.put(R.id.iv_agreement, 23);
        sViewsWithIds.put(R.id.tv_read, 24);
        sViewsWithIds.put(R.id.tv_protocol, 25);
        sViewsWithIds.put(R.id.tv_privacy, 26);
        sViewsWithIds.put(R.id.login_container, 27);
        sViewsWithIds.put(R.id.webview, 28);
    }

    public ActLoginPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the 28 views with ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActLoginPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must agree with sViewsWithIds, for example et_phone maps to 8 and
        // bindings[8] becomes etPhone; a mismatch gives the wrong view or a ClassCastException at
        // runtime.
        super(bindingComponent, root, 0
            , (com.brameria.haiwainet.ui.login.view.ClearEditText) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[28]
            );
        // Clears the root's layout tag once its views are mapped, then setRootTag stores this
        // binding on the root so it can be found from the view later.
        this.relLoginPwd.setTag(null);
        setRootTag(root);
        // Runs after field initializers, so mDirtyFlags goes from all ones to 0x1 and a rebind is
        // requested for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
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
        // No variables exist, so any id is ignored and the method reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a binding pass only resets the flags so
            // hasPendingBindings then reads false.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
