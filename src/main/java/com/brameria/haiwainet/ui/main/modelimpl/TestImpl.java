/*
 * Empty model implementing TestModel, with no state and nothing beyond a no-argument constructor.
 */
package com.brameria.haiwainet.ui.main.modelimpl;

import com.brameria.haiwainet.ui.main.model.TestModel;

public class TestImpl implements TestModel {

    public TestImpl() {
    }
}
