/*
 * Lets a WebView page use two font files bundled in the app's assets. getWebViewFontsUrl builds a
 * javascript: URL whose @font-face rules point at marker URLs. getWebViewFontsResponse turns a
 * requested URL carrying either marker into a response streamed from assets, and otherwise returns
 * the given response unchanged.
 */
package com.brameria.haiwainet.ui;

import android.content.Context;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;

public class WebViewH5Utils {

    /**
     * 获取注入字体的JS
     *
     * @return 返回注入字体的JS代码
     */
    public static String getWebViewFontsUrl() {
        // The script is an immediately invoked function that appends one style element to the page
        // head; the **injection** and **inweiyan** markers in its src URLs are the ones
        // getWebViewFontsResponse looks for.
        return "javascript:!function(){s=document.createElement('style');s.innerHTML=\"@font-face{" +
                "font-family:fz_biao_ys;src:url('**injection**/fonts/fz_biao_ys.ttf');}" +
                "@font-face{font-family:fzcysk;src:url('**inweiyan**/fonts/fzcysk.ttf');}\";" +
                "document.getElementsByTagName('head')[0].appendChild(s);}()";
    }

    /**
     * 填充注入字体的JS的URL
     *
     * @param webResourceResponse 填充字体文件内容
     * @param url                 判断要注入的字体文件
     * @return 填充字体文件内容
     */
    public static WebResourceResponse getWebViewFontsResponse(Context context, WebResourceResponse webResourceResponse, String url) {
        WebResourceResponse fontResponse = webResourceResponse;
        if (null != url) {//字体名称：fz_biao_ys.ttf
            if (url
                    .contains("**injection**/")) {
                String startOrder = "**injection**/";
                int startIndex =
                        url.indexOf(startOrder);
                String fontPath = url.substring(startIndex + startOrder.length(), url.length());
                try {
                    // The stream is handed to the WebResourceResponse and is not closed here; if
                    // the asset is missing, the IOException is printed and the incoming response
                    // is returned.
                    InputStream inputStream = context.getAssets().open(fontPath);
                    // 字体 MIME 类型
                    fontResponse = new WebResourceResponse("application/x-font-ttf", "UTF8", inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (null != url) {//字体名称：fzcysk.ttf
            if (url
                    .contains("**inweiyan**/")) {
                String startOrder = "**inweiyan**/";
                int startIndex =
                        url.indexOf(startOrder);
                String fontPath = url.substring(startIndex + startOrder.length(), url.length());
                try {
                    InputStream inputStream = context.getAssets().open(fontPath);
                    // 字体 MIME 类型
                    fontResponse = new WebResourceResponse("application/x-font-ttf", "UTF8", inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fontResponse;
    }
}
