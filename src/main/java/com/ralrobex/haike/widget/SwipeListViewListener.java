/*
 * Callback contract for a swipeable list, covering item open and close, movement, front and back
 * clicks, dismissal, reaching either end of the list and a multi-choice mode.
 */
package com.ralrobex.haike.widget;

public interface SwipeListViewListener {

    public void onOpened(int position, boolean toRight);

    public void onClosed(int position, boolean fromRight);

    public void onListChanged();

    public void onMove(int position, float x);

    public void onStartOpen(int position, int action, boolean right);

    public void onStartClose(int position, boolean right);

    public void onClickFrontView(int position);

    public void onClickBackView(int position);

    public void onDismiss(int[] reverseSortedPositions);

    public void onFirstListItem();

    public void onLastListItem();

	/**
	 * The only callback here that returns a value to its caller.
	 */
	int onChangeSwipeMode(int position);
	
	public void onChoiceChanged(int position, boolean selected);
	
	public void onChoiceStarted();
	
	public void onChoiceEnded();
}
