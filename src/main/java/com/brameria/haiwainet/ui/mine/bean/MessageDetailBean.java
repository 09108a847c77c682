package com.brameria.haiwainet.ui.mine.bean;

/**
 * One entry of a message detail list.
 */
public class MessageDetailBean {
}
