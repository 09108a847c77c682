/*
 * The reply to a version check. It wraps one AppVersionCheckBean holding four values: whether the
 * installed version is current, whether the upgrade is forced, the package address, and the
 * change-log lines. The inner fields have only getters, so they keep the values the reply was
 * built with.
 */
package com.brameria.haiwainet.ui.main.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

/** Reply to self/productVersion/every/verifyLastVersion. */
public class AppUpdateResponse extends BaseResponse {
    /**
     * data may be null when the reply carries none, so callers must check it before reading.
     */
    private AppVersionCheckBean data;

    public AppVersionCheckBean getData() {
        return data;
    }

    public void setData(AppVersionCheckBean data) {
        this.data = data;
    }

    /** haveUpdated is true when the installed version is already the latest. */
    public static class AppVersionCheckBean {
        /**
         * The boolean fields default to false when absent.
         */
        private boolean haveUpdated;
        private boolean forceUpgrade;
        private String appUrl;
        /**
         * The change log may be null or empty.
         */
        private List<String> changeLogList;

        public boolean isHaveUpdated() {
            return haveUpdated;
        }

        public boolean isForceUpgrade() {
            return forceUpgrade;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public List<String> getChangeLogList() {
            return changeLogList;
        }
    }
}
