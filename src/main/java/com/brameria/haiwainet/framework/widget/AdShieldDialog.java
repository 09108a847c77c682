/*
 * Builds a small popup in code, with an up arrow, the text button and a down arrow stacked
 * vertically, and turns a tap on the button into a server request plus a callback. Callers store
 * the ad's ids and list position with setContentId, pick an arrow with isArrowTop, register a
 * ShieldListener and then show the dialog. shield() reads the fields that setContentId stored, so
 * they must be set before the user can tap.
 */
package com.brameria.haiwainet.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The "not interested" menu of an advert in a list: choosing it tells the server and removes the
 * advert's row through the listener.
 */
public class AdShieldDialog extends Dialog {

    public interface ShieldListener {
        void onShield(int position);
    }

    private final TextView arrowTop, arrowBottom;
    private long orderId;
    private int materialId;
    private int position;
    private ShieldListener listener;

    public AdShieldDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        arrowTop = new TextView(context);
        arrowTop.setText("▲");
        arrowBottom = new TextView(context);
        arrowBottom.setText("▼");
        TextView uninterest = new TextView(context);
        // Converts 12dp to pixels: at density 2.0 the padding is 24px on each side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        uninterest.setPadding(pad, pad, pad, pad);
        uninterest.setBackgroundColor(0xFFFFFFFF);
        uninterest.setText("不感兴趣");
        // A tap on the text is the only path that sends the request and notifies the listener.
        uninterest.setOnClickListener(v -> shield());
        root.addView(arrowTop);
        root.addView(uninterest);
        root.addView(arrowBottom);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    /** Whether the menu opens below the row (arrow on top) or above it. */
    public void isArrowTop(boolean top) {
        // After this call exactly one arrow is visible; before it is called, both arrows show.
        arrowTop.setVisibility(top ? TextView.VISIBLE : TextView.GONE);
        arrowBottom.setVisibility(top ? TextView.GONE : TextView.VISIBLE);
    }

    /**
     * shield() reads these when the button is tapped: the two ids go into the request body and
     * position goes to the listener.
     */
    public void setContentId(long orderId, int materialId, int position) {
        this.orderId = orderId;
        this.materialId = materialId;
        this.position = position;
    }

    public void setShieldListener(ShieldListener listener) {
        this.listener = listener;
    }

    public void show(AdBean adBean) {
        show();
    }

    /**
     * Sends orderId and materialId as a map body, then removes the row and closes without waiting
     * for the reply. Both callbacks are empty, so success or failure changes nothing on screen.
     */
    private void shield() {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("materialId", materialId);
        RetrofitUtils.getBaseAppInstance().uninterestAd(body).subscribe(new RxSubscriberCallBack<BaseResponse>(null) {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onFailed(String message) {
            }
        });
        // With no listener, the request is still sent and the dialog still closes, but no row is
        // removed.
        if (listener != null) {
            listener.onShield(position);
        }
        dismiss();
    }
}
