/*
 * Shows the same media info row as MediaInfoView from a different layout; all binding and click
 * handling is inherited unchanged.
 */
package com.brameria.haiwainet.framework.widget.mediainfoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.brameria.haiwainet.R;

public class AttMediaInfoView extends MediaInfoView {

    public AttMediaInfoView(Context context) {
        super(context);

    }

    public AttMediaInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttMediaInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The parent calls this from initView before any lookup, so this layout must contain every id
     * the parent looks up.
     */
    @Override
    protected View getCreatView() {
        return LayoutInflater.from(context).inflate(R.layout.att_media_info_view, this, true);
    }
}
