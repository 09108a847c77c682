package com.brameria.haiwainet.ui.home.manager.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.brameria.haiwainet.ui.home.manager.controller.component.BaseTitleView;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Player controller made only of the added components (no layout of its own): taps toggle the
 * components, drags seek or change volume and brightness (GestureVideoController).
 */
public class StandardVideoController extends GestureVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /** Shows the content's title in the title components. */
    public void setData(BaseSearchBean bean) {
        if (bean == null) return;
        for (IControlComponent component : mControlComponents.keySet()) {
            if (component instanceof BaseTitleView) ((BaseTitleView) component).setTitle(bean.getTitle());
        }
    }
}
