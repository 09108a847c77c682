package com.ralrobex.haike.utility;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/** Empties the memory cache of a Picasso instance (Picasso has no public call for it). */
public class PicassoCache {

    public static void clear(Picasso picasso) {
        try {
            Field f = Picasso.class.getDeclaredField("cache");
            f.setAccessible(true);
            ((Cache) f.get(picasso)).clear();
        } catch (Exception e) {
            MyLog.e(e);
        }
    }
}
