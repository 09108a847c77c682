/*
 * Search view that adds nothing to the base hot-word and refresh callbacks.
 */
package com.brameria.haiwainet.ui.home.view;

public interface SearchPlaceView extends SearchBaseView {
}
