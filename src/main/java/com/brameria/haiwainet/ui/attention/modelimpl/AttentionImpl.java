package com.brameria.haiwainet.ui.attention.modelimpl;

import com.brameria.haiwainet.ui.attention.model.AttentionModel;

/**
 * Empty because AttentionModel declares no methods to implement.
 */
public class AttentionImpl implements AttentionModel {
}
