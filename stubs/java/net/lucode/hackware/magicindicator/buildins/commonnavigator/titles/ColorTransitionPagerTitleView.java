// Stand-in for MagicIndicator (net.lucode.hackware) (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/** Fades between the two colours while paging in the real library; here the colour just switches. */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) { super(context); }
}
