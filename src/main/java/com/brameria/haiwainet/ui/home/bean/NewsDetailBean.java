/*
 * A serializable bean with no fields of its own.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class NewsDetailBean implements Serializable {
}
