package com.brameria.haiwainet.ui.home.view.clearscreen;

/**
 * Direction in which a ClearScreenLayout slides its views away.
 */
public enum SlideDirection {
    LEFT, RIGHT
}
