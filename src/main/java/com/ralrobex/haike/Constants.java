/*
 * Holds Gson Type tokens for ArrayLists of haike beans, built once at class load, so fromJson can
 * produce typed lists that a plain Class argument would lose to erasure.
 */
package com.ralrobex.haike;

import com.google.gson.reflect.TypeToken;
import com.ralrobex.haike.bean.ChannelInfo;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.bean.TopInfo;
import com.ralrobex.haike.fragment.DubaoFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** Gson list types of the haike beans. */
public class Constants {
    /**
     * The empty anonymous subclass is what lets TypeToken capture the generic argument.
     */
    public static final Type TYPE_OF_CHANNEL_INFO_LIST = new TypeToken<ArrayList<ChannelInfo>>() {}.getType();
    public static final Type TYPE_OF_NEWS_INFO_LIST = new TypeToken<ArrayList<NewsInfo>>() {}.getType();
    public static final Type TYPE_OF_TOP_INFO_LIST = new TypeToken<ArrayList<TopInfo>>() {}.getType();
    public static final Type TYPE_OF_TITLE_LIST = new TypeToken<ArrayList<DubaoFragment.Title>>() {}.getType();
}
