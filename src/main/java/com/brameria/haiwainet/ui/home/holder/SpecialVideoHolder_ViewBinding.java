/*
 * Wires SpecialVideoHolder's three card view fields and its click handler to views found in a
 * source view, and undoes that wiring on unbind. The constructor fills the target's fields by id
 * and sends clicks on lin_change to target.click through a debouncing listener. unbind clears the
 * fields and the listener and drops the target, so a second unbind throws IllegalStateException.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.video.SpecialCardView;

/**
 * Provides unbinding for {@link SpecialVideoHolder} instances.
 */
public final class SpecialVideoHolder_ViewBinding implements Unbinder {

    private SpecialVideoHolder target;
    /**
     * Kept in a field so unbind can remove its click listener.
     */
    private View linChange;


    public SpecialVideoHolder_ViewBinding(final SpecialVideoHolder target, View source) {
        this.target = target;

        target.specialCardView1 = Utils.findRequiredViewAsType(source, R.id.subject_card_view1, "field 'specialCardView1'", SpecialCardView.class);
        target.specialCardView2 = Utils.findRequiredViewAsType(source, R.id.subject_card_view2, "field 'specialCardView2'", SpecialCardView.class);
        target.specialCardView3 = Utils.findRequiredViewAsType(source, R.id.subject_card_view3, "field 'specialCardView3'", SpecialCardView.class);
        // The string is the description used in the error thrown if the view is missing.
        linChange = Utils.findRequiredView(source, R.id.lin_change, "method 'click'");
        linChange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is set to null first, so the null check catches a repeated unbind.
        SpecialVideoHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.specialCardView1 = null;
        target.specialCardView2 = null;
        target.specialCardView3 = null;

        linChange.setOnClickListener(null);
        linChange = null;
    }
}
