/*
 * A SwipeListViewListener whose callbacks do nothing, so a subclass overrides only what it needs.
 * SwipeListView in this package calls onStartOpen, onStartClose, onMove, onOpened, onClosed,
 * onClickFrontView, onClickBackView and onChangeSwipeMode.
 */
package com.ralrobex.haike.widget;

/** A SwipeListViewListener that ignores every event; subclasses override what they need. */
public class BaseSwipeListViewListener implements SwipeListViewListener {

    @Override
    public void onOpened(int position, boolean toRight) {
    }

    @Override
    public void onClosed(int position, boolean fromRight) {
    }

    @Override
    public void onListChanged() {
    }

    @Override
    public void onMove(int position, float x) {
    }

    @Override
    public void onStartOpen(int position, int action, boolean right) {
    }

    @Override
    public void onStartClose(int position, boolean right) {
    }

    @Override
    public void onClickFrontView(int position) {
    }

    @Override
    public void onClickBackView(int position) {
    }

    @Override
    public void onDismiss(int[] reverseSortedPositions) {
    }

    @Override
    public void onFirstListItem() {
    }

    @Override
    public void onLastListItem() {
    }

    /** The list's own swipe mode. */
    @Override
    public int onChangeSwipeMode(int position) {
        // SwipeListView treats SWIPE_MODE_DEFAULT as "no override" and keeps its own swipeMode for
        // the row.
        return SwipeListView.SWIPE_MODE_DEFAULT;
    }

    @Override
    public void onChoiceChanged(int position, boolean selected) {
    }

    @Override
    public void onChoiceStarted() {
    }

    @Override
    public void onChoiceEnded() {
    }
}
