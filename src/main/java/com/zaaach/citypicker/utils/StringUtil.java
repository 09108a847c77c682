/*
 * Static helpers that set a TextView's typeface, either the default bold face or a bold-italic
 * number font read from the app's assets and cached in a static field after the first load.
 */
package com.zaaach.citypicker.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public  class StringUtil {

    private static Typeface italicType;
    private static Typeface numberType;
    /**
     * 设置TextView bold
     */
    public static void setTypeFaceBold(TextView tv, Context context) {

        if(context==null) {
            return;
        }

         if(tv!=null){
             tv.setTypeface(Typeface.DEFAULT_BOLD);
         }
    }

    /**
     * 这里个方法是设置BOLD的数字字体
     * 设置TextView BoldItalic
     */
    public static void setTypeNumberBoldItalic(TextView tv, Context context) {

        // The font is loaded once per process and shared by every later call, so the first call
        // needs a non-null context.
        if(italicType==null){
            italicType = Typeface.createFromAsset(context.getAssets(), "fonts/din_blackitalic.otf");
        }

        // Skipped when the view already holds this exact cached instance.
        if(tv!=null&&italicType!=tv.getTypeface()){
            tv.setTypeface(italicType);
        }
    }

}
