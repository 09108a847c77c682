/*
 * Gives every StyleAdapter style hook an empty body, so a subclass overrides only the states it
 * restyles and inherits a no-op for the others.
 */
package com.calrolix.channel.adapter;

import com.calrolix.channel.ViewHolder;

public abstract class BaseStyleAdapter<VH extends ViewHolder> implements StyleAdapter<VH> {

    @Override
    public void setNormalStyle(VH holder) {
        // 空实现，留由子类按需重写
    }

    @Override
    public void setFocusedStyle(VH holder) {
        // 空实现，留由子类按需重写
    }

    @Override
    public void setEditStyle(VH holder) {
        // 空实现，留由子类按需重写
    }

    @Override
    public void setFixedStyle(VH holder) {
        // 空实现，留由子类按需重写
    }
}
