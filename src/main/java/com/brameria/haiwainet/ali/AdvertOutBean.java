/*
 * Two public per-instance strings, with type starting as "0", and one static oaid that all
 * instances share.
 */
package com.brameria.haiwainet.ali;

public class AdvertOutBean {

    public String android;

    public String type = "0";

    public static String oaid;

}
