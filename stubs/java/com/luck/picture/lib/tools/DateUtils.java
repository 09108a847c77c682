// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.tools;

public class DateUtils {
    /** Seconds between now and a time given in seconds. */
    public static int dateDiffer(long seconds) {
        return (int) Math.abs(System.currentTimeMillis() / 1000 - seconds);
    }
}
