/*
 * Adds nothing to UGCDetailsModel and inherits all of that interface's operations unchanged.
 */
package com.brameria.haiwainet.ui.home.model;

public interface NewsDetailsModel extends UGCDetailsModel {
}
