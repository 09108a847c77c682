/*
 * Declares no members of its own and relies on UGCDetailsImpl for the NewsDetailsModel methods.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.ui.home.model.NewsDetailsModel;

public class NewsDetailsImpl extends UGCDetailsImpl implements  NewsDetailsModel{


}
