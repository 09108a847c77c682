/*
 * Builds a bottom-aligned Dialog in code. builder creates the dialog with a hidden title, a column
 * of choices and a Cancel row. It must run before any setter or show, because they all use what it
 * creates. addSheetItem appends rows whose clicks dismiss the dialog and report a 1-based
 * position.
 */
package com.brameria.haiwainet.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of choices at the bottom of the screen, with a title and Cancel.
 */
public class ActionSheetDialog {

    /**
     * Item text colours as hex strings, parsed by Color.parseColor when a row is added.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    /**
     * Holds only the choice rows, so its child count gives the next position.
     */
    private LinearLayout items;
    private TextView title;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The title row exists from the start but stays hidden until setTitle is called.
        title = item("", Color.GRAY);
        title.setVisibility(TextView.GONE);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        TextView cancel = item(context.getString(android.R.string.cancel), Color.BLACK);
        // Cancel only dismisses the dialog and reports no position.
        cancel.setOnClickListener(v -> dialog.dismiss());
        root.addView(title);
        root.addView(items);
        root.addView(cancel);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return this;
    }

    private TextView item(String text, int color) {
        TextView tv = new TextView(context);
        // 14dp of padding converted with the display density; for example, 42px at density 3.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color);
        tv.setText(text);
        return tv;
    }

    public ActionSheetDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(TextView.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Adds a choice; which counts from 1 in the order added. */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // Taken before the row is added, so the first choice is 1 and the third is 3; the click
        // lambda keeps this value.
        int which = items.getChildCount() + 1;
        // A null colour falls back to Blue.
        TextView tv = item(text, Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        tv.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        items.addView(tv);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
