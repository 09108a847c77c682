package com.brameria.haiwainet.ui.utils;

/**
 * Blurred background for the topic detail header: the same blur as BlurTransformation.
 */
public class GlideBlurformation extends BlurTransformation {

    public GlideBlurformation(int radius, int sampling) {
        super(radius, sampling);
    }
}
