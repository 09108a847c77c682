/*
 * Holds an app's download URL, name, logo and version description as public fields.
 */
package com.ralrobex.haike.bean;

public class AppInfo {
    public String appDownLoadUrl;
    public String appName;
    public String appLogo;
    public String versidesc;

}
