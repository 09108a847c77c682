/*
 * Binds the views of the login and register layout to the fields of ActLoginRegisterBinding. The
 * static block maps each view id to a slot number. The public constructor has mapBindings walk the
 * root view and fill a 34-slot array from that table, and the private constructor casts each slot
 * to the type the superclass expects. The layout has no variables and no observed fields, so the
 * dirty flag is the only state: invalidateAll sets it and requests a rebind, and executeBindings
 * just clears it.
 */
package com.brameria.haiwainet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brameria.haiwainet.R;

public class ActLoginRegisterBindingImpl extends ActLoginRegisterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound, so mapBindings gets null here.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, tagged "layout/act_login_register_0".
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must stay below the 34 passed to mapBindings; adding a view means
        // adding an entry here, adding a cast in the constructor and raising that 34.
        sViewsWithIds.put(R.id.ll_main, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.login_body_linear, 4);
        sViewsWithIds.put(R.id.tv_notice, 5);
        sViewsWithIds.put(R.id.ll_phone, 6);
        sViewsWithIds.put(R.id.ll__countrycode, 7);
        sViewsWithIds.put(R.id.login_countrycode, 8);
        sViewsWithIds.put(R.id.et_phone, 9);
        sViewsWithIds.put(R.id.tv_error, 10);
        sViewsWithIds.put(R.id.login_btn, 11);
        sViewsWithIds.put(R.id.lin_fast, 12);
        sViewsWithIds.put(R.id.iv_avatar, 13);
        sViewsWithIds.put(R.id.tv_nickname, 14);
        sViewsWithIds.put(R.id.login_btn_fast, 15);
        sViewsWithIds.put(R.id.iv_agreement_fast, 16);
        sViewsWithIds.put(R.id.tv_protocol_fast, 17);
        sViewsWithIds.put(R.id.tv_other_login, 18);
        sViewsWithIds.put(R.id.ll_appeal, 19);
        sViewsWithIds.put(R.id.login_appeal, 20);
        sViewsWithIds.put(R.id.login_verification_code, 21);
        sViewsWithIds.put(R.id.ll_third, 22);
        sViewsWithIds.put(R.id.login_sina, 23);
        sViewsWithIds.put(R.id.login_qq, 24);
        sViewsWithIds.put(R.id.login_wx, 25);
        sViewsWithIds.put(R.id.login_pwd, 26);
        sViewsWithIds.put(R.id.ll_protocol_privacy, 27);
        sViewsWithIds.put(R.id.iv_agreement, 28);
        sViewsWithIds.put(R.id.tv_read, 29);
        sViewsWithIds.put(R.id.tv_protocol, 30);
        sViewsWithIds.put(R.id.tv_privacy, 31);
        sViewsWithIds.put(R.id.login_container, 32);
        sViewsWithIds.put(R.id.webview, 33);
    }

    public ActLoginRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size, one more than the highest slot, 33 (the webview).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActLoginRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass constructor's parameters, not in slot
        // order: slot 9 (et_phone) comes first and slot 28 (iv_agreement) second, so each cast
        // must line up with its parameter. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (com.brameria.haiwainet.ui.login.view.ClearEditText) bindings[9]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[16]
            , (com.brameria.haiwainet.framework.widget.CircleImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[15]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[33]
            );
        // relLoginRegister is the root view from slot 0; its tag is cleared once mapBindings has
        // used it to find the layout.
        this.relLoginRegister.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones after super returned; this sets it to
        // 1 and requests the first rebind.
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
     * Accepts any variable id, stores nothing and always returns true, since the layout declares
     * no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed, so no change ever marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to bind; clearing the flag under the lock is what makes hasPendingBindings
     * return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every read and write of this flag above happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
