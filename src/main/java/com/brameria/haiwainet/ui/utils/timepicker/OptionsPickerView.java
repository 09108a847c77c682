/*
 * Lets the user pick one entry from a list, using a platform NumberPicker inside an AlertDialog.
 * The Builder fixes the context, listener, initial position and cancelability, and setPicker
 * supplies the entries. Each show() builds a fresh picker and dialog. The position confirmed with
 * OK is kept in selected, so later show() calls open on it unless setEmpty(true) is in effect.
 */
package com.brameria.haiwainet.ui.utils.timepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column option picker shown in a dialog; "OK" reports the chosen position to the listener.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        /**
         * Only the first argument carries the chosen position; option2 and options3 are always 0,
         * and v is the NumberPicker.
         */
        void onOptionsSelect(int options1, int option2, int options3, android.view.View v);
    }

    private final Builder builder;
    private List<?> items = new ArrayList<>();
    /**
     * Starts from the Builder's selectOption and is overwritten on each OK.
     */
    private int selected;
    private boolean empty;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        this.selected = builder.selectOption;
    }

    public void setPicker(List<?> items) {
        // A null list is replaced by an empty one, so show() then does nothing instead of
        // throwing.
        this.items = items == null ? new ArrayList<>() : items;
    }

    /** Marks that no value is chosen yet: the picker then opens on the first option. */
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    public void show() {
        // With no entries there is no range to show, so no dialog opens.
        if (items.isEmpty()) {
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            // String.valueOf shows each item's toString text, and the text "null" for null
            // entries.
            names[i] = String.valueOf(items.get(i));
        }
        NumberPicker picker = new NumberPicker(builder.context);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(false);
        // An out-of-range position falls back to the first entry: with 5 items and selected 7, the
        // picker opens at 0. The same happens whenever empty is set.
        picker.setValue(empty || selected < 0 || selected >= names.length ? 0 : selected);
        new AlertDialog.Builder(builder.context)
                .setView(picker)
                .setCancelable(builder.outSideCancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // The value is stored before the listener runs, so a listener that calls
                    // show() again opens on the new choice.
                    selected = picker.getValue();
                    if (builder.listener != null) {
                        builder.listener.onOptionsSelect(selected, 0, 0, picker);
                    }
                })
                .show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int selectOption;
        /**
         * Defaults to true, so the dialog can be cancelled unless the caller turns this off.
         */
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSelectOptions(int option) {
            selectOption = option;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
