package com.brameria.haiwainet.ui.nearby.listener;

/**
 * Description: 抽象的Action
 */
public interface ActionListener {

}
