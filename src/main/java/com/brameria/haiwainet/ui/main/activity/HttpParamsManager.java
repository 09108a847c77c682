/*
 * Holds key names for title, summary, material list and content type values; the content key's
 * string is summary.
 */
package com.brameria.haiwainet.ui.main.activity;

public class HttpParamsManager {

    public static final String KEY_TITLE = "title";

    public static final String KEY_CONTENT = "summary";

    public static final String KEY_MATERIA_LIST = "materialList";

    //contendType
    public static final String KEY_CONTENT_TYPE = "contentType";

}
