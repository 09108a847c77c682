/*
 * Html.TagHandler under a local name, adding no members.
 */
package com.brameria.haiwainet.ui.htmltext.interfase;

import android.text.Html;

public interface IHtmlTagHandle extends Html.TagHandler{

}
