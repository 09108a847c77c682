/*
 * Removes at most one newline, tab or carriage return from the start or the end of a name, and
 * returns an empty string for input that StringUtil.isNotNull rejects.
 */
package com.brameria.haiwainet.ui.utils;

import com.brameria.haiwainet.framework.util.StringUtil;

public class CharUtils {

    /**
     * Only the first character kind found is handled, checked in the order newline, tab, carriage
     * return, and a leading character is removed in preference to a trailing one. For "\nabc\n"
     * only the leading newline goes, giving "abc\n". "ab\t" becomes "ab", and "a\nb" is returned
     * unchanged.
     */
    public static String getName(String name) {
        if (!StringUtil.isNotNull(name)) {
            return "";
        }

        if (name.lastIndexOf("\n") >= 0 || name.indexOf("\n") == 0) {
            if (name.indexOf("\n") == 0) {
                name = name.substring(name.indexOf("\n") + 1, name.length());
            } else if (name.length() - name.lastIndexOf("\n") == 1) {
                name = name.substring(0, name.lastIndexOf("\n"));
            }

        } else if (name.lastIndexOf("\t") > 0 || name.indexOf("\t") == 0) {
            if (name.indexOf("\t") == 0) {
                name = name.substring(name.indexOf("\t") + 1, name.length());
            } else if (name.length() - name.lastIndexOf("\t") == 1) {
                name = name.substring(0, name.lastIndexOf("\t"));
            }

        } else if (name.lastIndexOf("\r") >= 0 || name.indexOf("\r") == 0) {
            if (name.indexOf("\r") == 0) {
                name = name.substring(name.indexOf("\r") + 1, name.length());
            } else if (name.length() - name.lastIndexOf("\r") == 1) {
                name = name.substring(0, name.lastIndexOf("\r"));
            }
        }

        return name;
    }

}
