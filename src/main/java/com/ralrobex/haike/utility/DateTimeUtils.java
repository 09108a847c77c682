/*
 * Formats epoch milliseconds as local date and minute text, building a new formatter on each call.
 */
package com.ralrobex.haike.utility;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {

    /** e.g. "2015-03-08 14:05". */
    public static String formatDateTimeNoSecond(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
