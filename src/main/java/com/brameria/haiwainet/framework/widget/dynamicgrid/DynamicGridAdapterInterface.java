/*
 * Lets a grid ask its adapter whether an item may move, how to move it, and how many columns there
 * are.
 */
package com.brameria.haiwainet.framework.widget.dynamicgrid;

public interface DynamicGridAdapterInterface {

    // 交换两个item
    void reorderItems(int originalPosition, int newPosition);

    boolean canReorder(int position);

    // 获取列数
    int getColumnCount();
}
