// Stand-in for FlowLayout (com.zhy.view.flowlayout) (not served by any registry): only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame that TagFlowLayout puts around each tag view. */
public class TagView extends FrameLayout {
    public TagView(Context context) { super(context); }
}
