// Stand-in for the missing classes of the banner library whose page transformer is kept as source (com.selnoto.lbanners): only what the app uses.
package com.selnoto.lbanners.adapter;

import android.content.Context;
import android.view.View;

import com.selnoto.lbanners.LMBanners;

/** Makes the page view of one banner item. */
public interface LBaseAdapter<T> {
    View getView(LMBanners lBanners, Context context, int position, T data);
}
