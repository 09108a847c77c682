/*
 * Extends the platform MediaController with an optional action bar and title bar that follow its
 * show and hide, and with views that stay visible only until the next hide. setAnchorView lets the
 * base class build its controls, then uses reflection on its private fields to swap in an inflated
 * seek bar. It also adds a hidden full-screen checkbox that posts an EventBus message, restyles
 * the time labels and hides the previous and next buttons. EventBus registration starts in the
 * constructors, ends when the anchor leaves the window and starts again when it returns.
 */
package com.brameria.haiwainet.ui.home.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.receiver.MessageEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AndroidMediaController extends MediaController implements IMediaController {

    // tool bar, a supported-android-support-v7-appcompat ActionBar
    private ActionBar mActionBar;

    /**
     * Reflective handles on private MediaController fields, filled in setAnchorView and read
     * against this instance.
     */
    private Field mCurrentTime;
    private Field mEndTime;

    private Field mPauseButton;
    private Field mNextButton;
    private Field mPrevButton;

    private SeekBar sb;
    private CheckBox fullScreenCb;
    private TextView mEndTimeTv;
    private TextView mCurrentTimeTv;
    private Context context;
    private ImageButton pauseBt;
    private LinearLayout mTitleBar;
    private String from="";

    /**
     * Views made visible by showOnce; hide sets each to GONE and empties the list, so each appears
     * for one showing only.
     */
    private ArrayList<View> mShowOnceArray = new ArrayList<View>();

    private View mAnchor;

    /**
     * Registers again on attach only when not already registered, because EventBus rejects a
     * second registration of the same subscriber.
     */
    private final View.OnAttachStateChangeListener mAnchorAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!EventBus.getDefault().isRegistered(AndroidMediaController.this)) {
                EventBus.getDefault().register(AndroidMediaController.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getDefault().unregister(AndroidMediaController.this);
        }
    };

    public AndroidMediaController(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public AndroidMediaController(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initView(context);
    }

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
        this.context = context;
        initView(context);
    }

    public AndroidMediaController(Context context, boolean useFastForward,String from) {
        super(context, useFastForward);
        this.context = context;
        this.from=from;
        initView(context);
    }

    private void initView(Context context) {

        registEvent();

    }

    private void registEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * set the tool bar, so that you can just call {@link #show()} to control the tool
     * bar's showing, and call {@link #hide()} to hide it
     * <br/><br/> <b><font color="red">IMPORTANT</font></b><br/>
     * you have to call setSupportActionBar() before calling {@link #show()}
     *
     * @param actionBar actionBar
     */
    public void setSupportActionBar(@Nullable ActionBar actionBar) {
        // The bar is set to the controller's current state right away; passing null makes show and
        // hide skip it.
        mActionBar = actionBar;
        if (actionBar == null) {
            return;
        }
        if (isShowing()) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    /**
     * Unlike the action bar, the title bar keeps its current visibility until the next show or
     * hide.
     */
    public void setSupportTitleBar(LinearLayout titleBar) {
        mTitleBar = titleBar;

    }

    @Override
    public void show() {
        super.show();
        if (mActionBar != null) {
            mActionBar.show();
        }

        if (mTitleBar != null) {
            mTitleBar.setVisibility(VISIBLE);
        }

    }

    @Override
    public void hide() {
        super.hide();
        if (mActionBar != null) {
            mActionBar.hide();
        }

        if (mTitleBar != null) {
            mTitleBar.setVisibility(GONE);
        }


        // hide showOnce views
        for (View v : mShowOnceArray) {
            v.setVisibility(GONE);
        }
        mShowOnceArray.clear();
    }

    @Override
    public void showOnce(@NonNull View view) {
        // Made visible before show, so it appears with the controls and is hidden again by the
        // next hide.
        mShowOnceArray.add(view);
        view.setVisibility(VISIBLE);
        show();
    }

    @Override
    public void setAnchorView(View view) {
        // The base call builds the control views, so every reflective lookup below must come after
        // it.
        super.setAnchorView(view);
        // Moves the attach listener from the old anchor to the new one, so only one anchor drives
        // registration.
        if (mAnchor != null) {
            mAnchor.removeOnAttachStateChangeListener(mAnchorAttachListener);
        }
        mAnchor = view;
        if (view != null) {
            view.addOnAttachStateChangeListener(mAnchorAttachListener);
        }

        try {
            sb = (android.widget.SeekBar) LayoutInflater.from(this.getContext()).inflate(R.layout.video_seekbar, null);
            Field field = MediaController.class.getDeclaredField("mRoot");
            field.setAccessible(true);
            ViewGroup mRootVg = (ViewGroup) field.get(this);
            ViewGroup vg = findSeekBarParent(mRootVg);
            // i defaults to 1 when the parent has no SeekBar child. The new bar goes in at the old
            // bar's index with weight 1, filling the remaining width.
            int i = 1;
            for (int j = 0; j < vg.getChildCount(); j++) {
                View vv = vg.getChildAt(j);
                if (vv instanceof SeekBar) {
                    i = j;
                    break;
                }
            }
            vg.removeViewAt(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            vg.addView(sb, i, lp);

            //横向按钮
            LinearLayout.LayoutParams fsLp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 25),
                    DensityUtils.dip2px(context,25));
            fullScreenCb = new CheckBox(context);
            Drawable TopDrawableOne = ContextCompat.getDrawable(context,R.drawable.checkbox_selector_full_screen);
            fullScreenCb.setBackground(TopDrawableOne);
            fullScreenCb.setChecked(true);
            fullScreenCb.setButtonDrawable(null);
            // Index i + 2 places the checkbox after the view that follows the seek bar; it starts
            // hidden.
            vg.addView(fullScreenCb, i+2, fsLp);
            fullScreenCb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_LIVE_SEE_BACK_GOTO_FULL_SCREEN));
                }
            });
            fullScreenCb.setVisibility(GONE);

            // Reusing the base class's private seek listener keeps dragging the new bar tied to
            // seeking the player.
            field = MediaController.class.getDeclaredField("mSeekListener");
            field.setAccessible(true);
            sb.setOnSeekBarChangeListener(
                    (android.widget.SeekBar.OnSeekBarChangeListener) field.get(this));
            mEndTime = MediaController.class.getDeclaredField("mEndTime");
            mEndTime.setAccessible(true);
            mEndTimeTv = (TextView) mEndTime.get(this);
            mEndTimeTv.setTextColor(0xFF9A9A9A);
            // 20 extra pixels of padding separate the end time on its right and the current time
            // on its left; each label gets a fixed ARGB color.
            mEndTimeTv.setPadding(mEndTimeTv.getPaddingLeft(), mEndTimeTv.getPaddingTop(), mEndTimeTv.getPaddingRight() + 20, mEndTimeTv.getPaddingBottom());

            mCurrentTime = MediaController.class.getDeclaredField("mCurrentTime");
            mCurrentTime.setAccessible(true);
            mCurrentTimeTv = (TextView) mCurrentTime.get(this);
            mCurrentTimeTv.setTextColor(0xFFFFFFFF);
            mCurrentTimeTv.setPadding(mCurrentTimeTv.getPaddingLeft() + 20, mCurrentTimeTv.getPaddingTop(), mCurrentTimeTv.getPaddingRight(), mCurrentTimeTv.getPaddingBottom());

            mPauseButton = MediaController.class.getDeclaredField("mPauseButton");
            mPauseButton.setAccessible(true);
            pauseBt = (ImageButton) mPauseButton.get(this);
            Drawable drawable = context.getResources().getDrawable(R.drawable.pause_fullscreen);
            pauseBt.setImageDrawable(drawable);

            mPrevButton = MediaController.class.getDeclaredField("mPrevButton");
            mPrevButton.setAccessible(true);
            ImageButton preBt = (ImageButton) mPrevButton.get(this);
            preBt.setVisibility(GONE);

            mNextButton = MediaController.class.getDeclaredField("mNextButton");
            mNextButton.setAccessible(true);
            ImageButton nextBt = (ImageButton) mNextButton.get(this);
            nextBt.setVisibility(GONE);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Searches depth first for a SeekBar and returns its parent. When the tree holds none it
     * returns null, and the caller's use of vg then throws into the catch above.
     */
    private ViewGroup findSeekBarParent(ViewGroup vg) {
        ViewGroup retGroup = null;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof SeekBar) {
                retGroup = (ViewGroup) child.getParent();
                break;
            }
            if (child instanceof ViewGroup) {
                retGroup = findSeekBarParent((ViewGroup) child);
            }
        }
        return retGroup;
    }

    /**
     * Runs on the main thread because it touches a view. The null check covers a controller whose
     * setAnchorView has not run or stopped before creating the checkbox.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent != null && messageEvent.getCode() == 10023 && fullScreenCb != null) {
            fullScreenCb.setChecked(true);
        }
    }

}
