/*
 * Sets the default bold typeface on a TextView, and returns without change when the context or the
 * view is null.
 */
package com.luck.picture.lib.widget.bottomsheetbehavior;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class StringUtil {
    public static void setTypeFaceBold(TextView textView,Context mContext){
        if(mContext==null){
            return;
        }
        if(textView!=null) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
