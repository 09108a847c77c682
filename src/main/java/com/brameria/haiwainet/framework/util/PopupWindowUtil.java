/*
 * Computes where to place a popup anchored to a view and shows the down or the up arrow image to
 * match. The content is measured and placed below the anchor if it fits above the screen's bottom
 * edge, otherwise above it. The content's right edge is always aligned with the screen's right
 * edge.
 */
package com.brameria.haiwainet.framework.util;

import android.view.View;
import android.widget.ImageView;

import com.brameria.haiwainet.framework.application.SoftApplication;

/**
 * 计算popwindow的位置
 */
public class PopupWindowUtil {
    public static int[] calculatePopWindowPos(final View anchorView, final View contentView, ImageView ivDown, ImageView ivUp, int type) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        //屏幕高度
        int heightPix = AppUtils.getScreenHeight(SoftApplication.softApplication);
        LogUtils.d("pop", "屏幕高度   " + heightPix);

        // 获取屏幕的宽
        int widthPix = AppUtils.getScreenWidth(SoftApplication.softApplication);

        // 计算contentView的高宽
        contentView.measure(0, 0);

        // measure(0, 0) passes UNSPECIFIED specs, so this is the content's own wrap size.
        int heightContent = contentView.getMeasuredHeight();

        // Example: a screen height of 1920 with the anchor top at 1500 and an anchor height of 100
        // leaves 320 pixels below; content 400 high does not fit, so the popup goes up.
        boolean isNeedShowUp = (heightPix - anchorLoc[1] - anchorHeight < heightContent);

        int widthContent = contentView.getMeasuredWidth();
        //若在下方显示不下
        if (isNeedShowUp) {
            // 需要向上弹出
            if (type == 1) {
                windowPos[0] = widthPix - widthContent;
                // With those numbers, type 1 gives 1500 - 400 + 200 = 1300 and type 2 gives 1200;
                // any other type leaves both coordinates at 0 but still switches the arrows.
                windowPos[1] = anchorLoc[1] - heightContent + anchorHeight * 2;

            } else if (type == 2) {
                windowPos[0] = widthPix - widthContent;
                windowPos[1] = anchorLoc[1] - heightContent + anchorHeight;

            }
            ivDown.setVisibility(View.GONE);
            ivUp.setVisibility(View.VISIBLE);
        } else {
            windowPos[0] = widthPix - widthContent;
            windowPos[1] = anchorLoc[1] + anchorHeight;
            ivDown.setVisibility(View.VISIBLE);
            ivUp.setVisibility(View.GONE);
        }

        return windowPos;
    }



}
