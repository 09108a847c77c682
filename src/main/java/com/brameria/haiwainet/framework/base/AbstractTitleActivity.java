/*
 * Gives screens a Toolbar title bar. initTitle stores the bar, shows the activity title and makes
 * the navigation icon finish the screen. setLeftIcon, setRightIcon and showLine then change that
 * stored bar, so initTitle must run first.
 */
package com.brameria.haiwainet.framework.base;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;

/**
 * A screen with a title bar (a Toolbar): the left icon goes back, the right icon calls
 * titleRightClick(view), setTitle shows the title.
 */
public abstract class AbstractTitleActivity<M extends MvpModel, V extends MvpView, P extends MvpPresenter<V>>
        extends BaseActivity<M, V, P> {

    private Toolbar titleBar;

    /**
     * Must run before setLeftIcon, setRightIcon or showLine, which use titleBar with no null
     * check.
     */
    protected void initTitle(Toolbar toolbar) {
        titleBar = toolbar;
        toolbar.setTitle(getTitle());
        // The navigation icon only closes the screen; setLeftIcon changes its image, not this
        // behaviour.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // A title set before initTitle only updates the activity. initTitle later copies it to the
        // bar through getTitle().
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    protected void setLeftIcon(int resId) {
        titleBar.setNavigationIcon(resId);
    }

    protected void setRightIcon(int resId) {
        ImageView right = new ImageView(this);
        right.setImageResource(resId);
        // 12 dp of side padding in pixels. For example, a density of 3 gives 36 px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        right.setPadding(pad, 0, pad, 0);
        right.setOnClickListener(this::titleRightClick);
        // Each call adds another view at the end of the bar, so calling it twice shows two icons.
        titleBar.addView(right, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    /** Draws the title bar's bottom shadow line. */
    protected void showLine() {
        // An elevation of 1 dp, converted to pixels.
        titleBar.setElevation(getResources().getDisplayMetrics().density);
    }

    /**
     * Empty by default. Screens that add a right icon override it to handle the tap.
     */
    protected void titleRightClick(View view) {
    }
}
