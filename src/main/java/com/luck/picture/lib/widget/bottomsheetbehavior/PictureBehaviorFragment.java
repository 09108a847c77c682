/*
 * Wraps the photo-picker view of SelectPictureFragment in a Material bottom sheet and passes its
 * events on to outside listeners. onCreateView nests the parent's view inside the root frame of
 * fragment_picture_behavior. onViewCreated then binds a BottomSheetBehavior to that frame, sets
 * its peek height and posts the first state change. Slide and state callbacks decide which bars,
 * the picker list and the touch_outside overlay are shown, and report offset and visibility to an
 * OnBehaviorSlideListener. Photo choices, the origin flag, and taps on the bottom entries and the
 * switch go to an OnPhotoSelectListener, with taps reported as integer codes 0 to 5.
 */
package com.luck.picture.lib.widget.bottomsheetbehavior;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.NestedScrollingChild;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brameria.haiwainet.framework.widget.switchbutton.SwitchView;
import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

public class PictureBehaviorFragment
        extends SelectPictureFragment implements PictureBaseFragment.OnPhotoSelectListener {

    private View mView;
    /**
     * Stays true until the first posted state change runs, which collapses the sheet; a later
     * onViewCreated on the same instance, after its view is recreated, expands it instead.
     */
    private boolean isFirst = true;
    public TextView picture_tv_ok, picture_id_preview, picture_tv_img_num, picture_title;
    public LinearLayout ll_origin, id_titleBar;
    public LinearLayout id_ll_ok;
    private RelativeLayout rl_bottom;
    /**
     * Bound to the root frame in onViewCreated; getState and onClick use it without a null check,
     * so that must have run first.
     */
    private BottomSheetBehavior<ViewGroup> behavior;
    /**
     * Its visibility always changes together with each onVisiable report, and its alpha follows
     * the slide offset while the sheet is between collapsed and expanded.
     */
    private View touch_outside;
    private OnPhotoSelectListener imageSelectListener;
    private SwitchView addRessSwitch;
    private OnBehaviorSlideListener onBehaviorSlideListener;

    /**
     * Height the sheet shows when collapsed: 350 dp converted to pixels by ScreenUtils.dip2px in
     * onCreateView.
     */
    private int peekHeight;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_picture_behavior, container, false);

        touch_outside = rootView.findViewById(R.id.touch_outside);
        rl_bottom = (RelativeLayout) rootView.findViewById(R.id.rl_bottom);
        id_ll_ok = (LinearLayout) rootView.findViewById(R.id.id_ll_ok);
        id_titleBar = (LinearLayout) rootView.findViewById(R.id.id_titleBar);

        screenHeight = ScreenUtils.getScreenHeight(getActivity());
        ll_origin = (LinearLayout) rootView.findViewById(R.id.ll_origin);
        picture_tv_ok = (TextView) rootView.findViewById(R.id.picture_tv_ok);
        picture_id_preview = (TextView) rootView.findViewById(R.id.picture_id_preview);
        picture_tv_img_num = (TextView) rootView.findViewById(R.id.picture_tv_img_num);
        addRessSwitch = (SwitchView) rootView.findViewById(R.id.address_switch);
        FrameLayout root = (FrameLayout) rootView.findViewById(R.id.root);


        peekHeight = ScreenUtils.dip2px(getActivity(), 350);


        // The parent's view fills the root frame, so the whole picker moves with the sheet that
        // onViewCreated binds to this frame.
        root.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        );
        return rootView;
    }

    public static boolean isMIUI() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pictureFragment.setOnPhotoSelectListener(this);
        pictureFragment.setBehavior(PictureBehaviorFragment.this);

        mView = view;
        pictureFragment.setView(ll_origin, picture_tv_ok, picture_id_preview, picture_tv_img_num);
        initListner(view);

        // BottomSheetBehavior.from throws IllegalArgumentException unless R.id.root sits in a
        // CoordinatorLayout whose layout params carry a BottomSheetBehavior, so the layout must
        // declare one.
        behavior = BottomSheetBehavior.from((ViewGroup)
                view.findViewById(R.id.root));
        // Hideable is needed for the STATE_HIDDEN set by close and the callback; skipCollapsed
        // sends a downward drag from expanded straight to hidden.
        behavior.setHideable(true);
        behavior.setPeekHeight(peekHeight);
        behavior.setSkipCollapsed(true);
        behavior.setBottomSheetCallback(new MyBottomSheetCallback());

        // Posted so the state change runs after the first layout pass, when the sheet has a
        // measured height.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (isFirst) {
                    isFirst = false;
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });


        setOnCloseListener(new SelectPictureFragment.OnCloseListener() {
            @Override
            public void onClose() {
                PictureBehaviorFragment.this.close();
            }
        });

    }

    /**
     * Returns one of BottomSheetBehavior's STATE_ constants and is valid only after onViewCreated.
     */
    public int getState() {
        return behavior.getState();
    }

    /**
     * Returns silently before onViewCreated has stored mView; after that it posts, so the change
     * runs on the next pass of the message loop.
     */
    public void setExpanded() {
        if (mView == null) {
            return;
        }
        mView.post(new Runnable() {
            @Override
            public void run() {

                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Falls back to true when there is no pictureFragment; otherwise returns that fragment's
     * value.
     */
    public Boolean getPictureTvImgNum() {
        return pictureFragment != null ? pictureFragment.getPictureTvImgNum() : true;
    }

    public void setSwitch(Boolean isopen) {
        addRessSwitch.setOpened(isopen);
    }

    /**
     * Routes taps on the four bottom entries to onClick and maps the switch to code 4 when turned
     * on and 5 when turned off; the switch starts off. imageSelectListener is called without a
     * null check, so setOnPhotoSelectListener must be called before any tap.
     */
    private void initListner(View view) {
        view.findViewById(R.id.lin_picture).setOnClickListener(this);
        view.findViewById(R.id.lin_attention).setOnClickListener(this);
        view.findViewById(R.id.lin_huati).setOnClickListener(this);
        view.findViewById(R.id.lin_circle).setOnClickListener(this);

        addRessSwitch.setOpened(false);
        addRessSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                imageSelectListener.onClickSheetBottom(4);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                imageSelectListener.onClickSheetBottom(5);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the same listener object held in onGlobalLayoutListener, so updateBehavior no
        // longer runs against this view.
        View view = getView();
        if (view != null) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
        }
    }

    /**
     * Hides the overlay and reports GONE, notifies closeListener, then sets STATE_HIDDEN; the
     * callback then sees HIDDEN and runs the parent's close. The overlay is hidden here only when
     * a slide listener is set.
     */
    @Override
    public void close() {
        if (onBehaviorSlideListener != null) {
            onBehaviorSlideListener.onVisiable(View.GONE);
            touch_outside.setVisibility(View.GONE);
        }
        if (super.closeListener != null) {
            super.closeListener.onBehaviorClose();
        }
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Closes the sheet only when the picker fragment is missing or not visible; otherwise does
     * nothing.
     */
    public void onBackPressed() {
        if (pictureFragment == null || !pictureFragment.isVisible()) {
            close();
        }
    }

    /**
     * Set by onSlide: 2 when fully expanded, 1 between collapsed and expanded, 0 at or below
     * collapsed.
     */
    private int expandState;
    private int screenHeight;

    private class MyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Any settle at collapsed is turned into hidden, so after the first collapse the sheet
            // rests only expanded or hidden.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                if (onBehaviorSlideListener != null) {
                    onBehaviorSlideListener.onVisiable(View.GONE);
                    touch_outside.setVisibility(View.GONE);
                }
                // Calls the parent's close rather than this class's close, which would set
                // STATE_HIDDEN again from inside this callback.
                PictureBehaviorFragment.super.close();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            Log.e("tag", "slideOffset==" + slideOffset);

            // Reads the value left by the previous onSlide call. Starting from collapsed (state
            // 0), an offset of 0.4 is not forwarded but sets state 1; the next offset, say 0.5, is
            // forwarded and sets the touch_outside alpha to 0.5.
            if (expandState == 1 && onBehaviorSlideListener != null) {
                onBehaviorSlideListener.onSlide(slideOffset);
                touch_outside.setAlpha(slideOffset);
            }

            // BottomSheetBehavior reports offsets from -1 at hidden through 0 at collapsed to 1 at
            // expanded, so a negative value means the sheet is below its peek height. For such
            // values both this block and the final else below run.
            if (slideOffset < 0f) {
                rl_bottom.setVisibility(View.GONE);
                id_titleBar.setVisibility(View.GONE);
                if (onBehaviorSlideListener != null) {
                    onBehaviorSlideListener.onVisiable(View.GONE);
                    touch_outside.setVisibility(View.GONE);

                }
            }


            // Exact float comparisons: 1 matches only when fully expanded, and 0 only when exactly
            // at the peek height.
            if (slideOffset == 1) {
                expandState = 2;
            } else if (slideOffset > 0) {
                expandState = 1;
                if (onBehaviorSlideListener != null) {
                    onBehaviorSlideListener.onVisiable(View.VISIBLE);
                    touch_outside.setVisibility(View.VISIBLE);
                }
                id_titleBar.setVisibility(View.GONE);
                pictureFragment.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.VISIBLE);
            } else if (slideOffset == 0) {
                expandState = 0;
            } else {
                // Offset below zero: the overlay is turned off, the picker list is shown again and
                // the bottom bar is hidden.
                if (onBehaviorSlideListener != null) {
                    onBehaviorSlideListener.onVisiable(View.GONE);
                    touch_outside.setVisibility(View.GONE);

                }
                expandState = 0;
                pictureFragment.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);

            }

        }
    }

    @Override
    public void onPhotoSelect(List<LocalMedia> images) {
        // Drops the selection if no outside listener has been set.
        if (imageSelectListener != null) {
            imageSelectListener.onPhotoSelect(images);
        }
    }

    @Override
    public void isOrigin(Boolean isOrigin) {
        if (imageSelectListener != null) {
            imageSelectListener.isOrigin(isOrigin);
        }
    }

    public void setSelectImages(List<LocalMedia> images) {
        if (pictureFragment != null) {
            pictureFragment.setSelectImages(images);
        }
    }

    public void setRecyclerVisibility(int visibility) {
        if (pictureFragment != null) {
            pictureFragment.setRecyclerVisibility(visibility);
        }
    }

    public void setTitleBarGone() {
        if(id_titleBar != null)
            id_titleBar.setVisibility(View.GONE);

    }

    /**
     * Held in a final field so onDestroyView removes this exact object from the view tree
     * observer.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new MyOnGlobalLayoutListener();

    private class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            updateBehavior();
        }

        /**
         * Update behavior.
         */
        private void updateBehavior() {
            // Searches only while the picker fragment is visible. A found view replaces the
            // behavior's private weak reference to its nested scrolling child, reached by
            // reflection, so the sheet's drag handling follows that view. If the field does not
            // exist, getDeclaredField throws, the exception is printed and the behavior is left
            // unchanged.
            View goodsScroll = null;
            if (pictureFragment != null && pictureFragment.isVisible()) {
                goodsScroll = findScrollingChild(pictureFragment.getView());
            }
            if (goodsScroll != null) {
                try {
                    Field consField = BottomSheetBehavior.class.getDeclaredField("mNestedScrollingChildRef");
                    if (consField != null) {
                        consField.setAccessible(true);
                        consField.set(behavior, new WeakReference<>(goodsScroll));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Depth-first search in child order: returns the target itself if it implements
         * NestedScrollingChild, else the first such descendant, else null.
         */
        private View findScrollingChild(View target) {
            if (target instanceof NestedScrollingChild) {
                return target;
            } else if (target instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) target;
                int length = group.getChildCount();
                for (int i = 0; i < length; i++) {
                    View scrollingChild = findScrollingChild(group.getChildAt(i));
                    if (scrollingChild != null) {
                        return scrollingChild;
                    }
                }
            }
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v); // the title bar's close (SelectPictureFragment listens to it with this method)
        // Each entry reports a fixed code: lin_picture 0, lin_attention 1, lin_huati 2, lin_circle
        // 3. lin_picture also expands the sheet before reporting.
        int id = v.getId();
        if (id == R.id.lin_picture) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            imageSelectListener.onClickSheetBottom(0);
        }
        if (id == R.id.lin_attention) {
            imageSelectListener.onClickSheetBottom(1);
        }
        if (id == R.id.lin_huati) {
            imageSelectListener.onClickSheetBottom(2);
        }
        if (id == R.id.lin_circle) {
            imageSelectListener.onClickSheetBottom(3);
        }
    }

    public void setOnBehaviorSlideListener(OnBehaviorSlideListener onBehaviorSlideListener) {
        this.onBehaviorSlideListener = onBehaviorSlideListener;
    }

    public void setOnPhotoSelectListener(OnPhotoSelectListener onPhotoSelectListener) {
        this.imageSelectListener = onPhotoSelectListener;
    }

    /**
     * onClickSheetBottom receives codes 0 to 3 from the bottom entries, and 4 or 5 when the switch
     * turns on or off.
     */
    public interface OnPhotoSelectListener {
        void onPhotoSelect(List<LocalMedia> images);

        void isOrigin(Boolean isOrigin);

        void onClickSheetBottom(int pos);
    }


    /**
     * onSlide gets the raw offset only while expandState is 1; onVisiable gets View.VISIBLE or
     * View.GONE.
     */
    public interface OnBehaviorSlideListener {
        void onSlide(float slideOffset);

        void onVisiable(int visiable);
    }


}
