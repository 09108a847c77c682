// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.tools;

public class ValueOf {
    /** The object's string, "" for null. */
    public static String toString(Object o) {
        return o == null ? "" : o.toString();
    }
}
