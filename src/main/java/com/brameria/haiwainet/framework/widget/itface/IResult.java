/*
 * Callback interface with two no-argument methods, sucess and fail.
 */
package com.brameria.haiwainet.framework.widget.itface;

public interface IResult {
    public void sucess();
    public void fail();
}
