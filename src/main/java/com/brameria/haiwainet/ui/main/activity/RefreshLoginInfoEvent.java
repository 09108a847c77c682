/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.brameria.haiwainet.ui.main.activity;

public class RefreshLoginInfoEvent {
}
