/*
 * Lays out a title, a scrollable HTML body and two buttons in code, from a
 * ProtocolBeanAbstract.DataBean. Agreeing closes the dialog, then passes the same data to the
 * IAdapterListener with 1 as the second argument. Declining closes it and finishes the host when
 * the context is an Activity. Set the callback with setICallback before the user can tap.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brameria.haiwainet.ui.main.bean.ProtocolBeanAbstract;
import com.brameria.haiwainet.ui.video.adapter.IAdapterListener;

/**
 * The privacy agreement shown on first start: agreeing calls the callback, declining closes the app.
 */
public class SecretDailog extends Dialog {

    private IAdapterListener callback;

    public SecretDailog(Context context, ProtocolBeanAbstract.DataBean data) {
        super(context);
        // Neither the back key nor an outside tap can close the dialog, so the user must pick a
        // button.
        setCancelable(false);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTextSize(18);
        // A null data bean gives an empty title and body instead of failing.
        title.setText(data == null ? "" : data.getTitle());
        TextView content = new TextView(context);
        content.setText(data == null || data.getContent() == null ? "" : Html.fromHtml(data.getContent()));
        // LinkMovementMethod makes the links in the HTML body tappable.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        Button agree = new Button(context);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                // Runs after dismiss, so the dialog is already closed. With no callback set,
                // agreeing only closes the dialog.
                callback.onClick(data, 1);
            }
        });
        Button decline = new Button(context);
        decline.setText("不同意");
        decline.setOnClickListener(v -> {
            dismiss();
            // With a context that is not an Activity, declining only closes the dialog.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
        root.addView(title);
        // Height 0 with weight 1 gives the scroll view the space left by the title and buttons, so
        // long text scrolls and both buttons stay on screen.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(agree);
        root.addView(decline);
        setContentView(root);
    }

    public void setICallback(IAdapterListener callback) {
        this.callback = callback;
    }
}
