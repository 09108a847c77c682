/*
 * Image getter for HTML text that adds the source prefixes http, https, file, drawable and assets.
 */
package com.brameria.haiwainet.ui.htmltext.interfase;

import android.text.Html;

public interface IHtmlImageGetter extends Html.ImageGetter {


	String MODEL_HTTP = "http://";
	String MODEL_HTTPS = "https://";
	String MODEL_FILE = "file://";
	String MODEL_DRAWABLE = "drawable://";
	String MODEL_ASSETS = "assets://";

}
