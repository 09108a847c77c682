/*
 * Callback for a delete click and for removing a topic at a position.
 */
package com.brameria.haiwainet.ui.home.busines;

public interface IDeleteTopics {
	void deleteCLick();
	/**
	 * 根据位置删除
	 * @param position
	 */
	void reduceTopics(int position);

}
