/*
 * Forwards dp-to-pixel conversion to DensityUtil, so both give the same result.
 */
package com.ralrobex.haike.utility;

import android.content.Context;

public class DeviceParameter {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
