// Stand-in for MagicIndicator (net.lucode.hackware) (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A title that takes the selected colour when its page is selected. */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mNormalColor, mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public void setNormalColor(int color) { mNormalColor = color; setTextColor(color); }
    public void setSelectedColor(int color) { mSelectedColor = color; }
    @Override public void onSelected(int index, int totalCount) { setTextColor(mSelectedColor); }
    @Override public void onDeselected(int index, int totalCount) { setTextColor(mNormalColor); }
}
