/*
 * Result of an update check: whether an update exists, where to download it, its description, and
 * the new version code as a string.
 */
package com.ralrobex.haike.bean;

public class UpdateInfo {
    public String updateUrl;
    public boolean isUpdate;
    public String versiDesc;
    public String newVerCode;

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "updateUrl='" + updateUrl + '\'' +
                ", isUpdate=" + isUpdate +
                ", versiDesc='" + versiDesc + '\'' +
                ", newVerCode='" + newVerCode + '\'' +
                '}';
    }
}
