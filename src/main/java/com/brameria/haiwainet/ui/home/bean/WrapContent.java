/*
 * Declares no methods, so it works only as a shared type that classes can implement.
 */
package com.brameria.haiwainet.ui.home.bean;

public interface WrapContent {
}
