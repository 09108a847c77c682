/*
 * Declares an empty class with no fields or methods.
 */
package com.brameria.haiwainet.ui.home.bean;

public class SearchActBean {
}
