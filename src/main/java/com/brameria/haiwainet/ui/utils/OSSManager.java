package com.brameria.haiwainet.ui.utils;

import com.brameria.haiwainet.ui.main.bean.OSSBean;

/**
 * Holds the upload region picked at start (the fastest answering one) and the domain uploaded files are served from.
 */
public class OSSManager {
    private static OSSBean ossInfo;
    private static String ossDomainName;

    public static OSSBean getOSSInfo() {
        return ossInfo;
    }

    public static void setOSSInfo(OSSBean info) {
        ossInfo = info;
    }

    public static String getOSSDomainName() {
        return ossDomainName;
    }

    public static void setOSSDomainName(String domainName) {
        ossDomainName = domainName;
    }
}
