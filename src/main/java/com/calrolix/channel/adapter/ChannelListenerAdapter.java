/*
 * Implements each ChannelView.OnChannelListener2 callback as a no-op, so a listener overrides only
 * the click and edit events it handles.
 */
package com.calrolix.channel.adapter;

import com.calrolix.channel.Channel;
import com.calrolix.channel.ChannelView;

import java.util.List;

/**
 * Although every method has a body, the class is abstract, so it must be subclassed, anonymously
 * or not, before use.
 */
public abstract class ChannelListenerAdapter implements ChannelView.OnChannelListener2 {

    @Override
    public void channelItemClick(int itemPosition, Channel channel) {
        // 空实现，留由子类按需重写
    }

    @Override
    public void channelEditStart() {
        // 空实现，留由子类按需重写
    }

    @Override
    public void channelEditStateItemClick(int itemPosition, Channel channel) {
        // 空实现，留由子类按需重写
    }

    @Override
    public void channelEditFinish(List<Channel> channelList) {
        // 空实现，留由子类按需重写
    }
}
