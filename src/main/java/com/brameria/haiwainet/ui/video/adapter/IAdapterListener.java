/*
 * Click callback that receives the clicked item and its list position.
 */
package com.brameria.haiwainet.ui.video.adapter;

public interface IAdapterListener {
    void onClick(Object item, int pos);
}
