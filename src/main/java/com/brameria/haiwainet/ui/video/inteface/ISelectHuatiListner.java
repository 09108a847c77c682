package com.brameria.haiwainet.ui.video.inteface;

/** Callbacks of the topic/user/circle picking bottom sheets: the picked item, and how far the sheet is dragged. */
public interface ISelectHuatiListner {
    void onSelectHuati(Object selected);

    void onSlide(Float slideOffset);
}
