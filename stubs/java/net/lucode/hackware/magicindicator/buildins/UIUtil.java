// Stand-in for MagicIndicator (net.lucode.hackware) (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public class UIUtil {
    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
