/*
 * Installs a GestureDetector as the ImageView's touch listener. Confirmed single taps are reported
 * to one optional OnPhotoTapListener as fractions of the view's size.
 */
package com.brameria.haiwainet.framework.widget.bigpic.photoview;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Reports taps on a picture, with the tap position as fractions of the view's width and height.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private OnPhotoTapListener listener;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView imageView) {
        GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector receive the rest of the gesture,
                // which it needs in order to confirm a single tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The size check avoids dividing by zero before layout. On a 400x800 view, a tap
                // at (100, 200) is reported as (0.25, 0.25).
                if (listener != null && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                    listener.onPhotoTap(imageView, e.getX() / imageView.getWidth(), e.getY() / imageView.getHeight());
                }
                return true;
            }
        });
        // Setting this replaces any touch listener the ImageView already had.
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }
}
