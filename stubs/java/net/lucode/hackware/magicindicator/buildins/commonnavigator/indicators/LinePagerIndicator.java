// Stand-in for MagicIndicator (net.lucode.hackware) (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Draws nothing here; the library's indicator draws a line under the selected title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    private int mode, selected;
    private float lineWidth;
    private Integer[] colors;

    public LinePagerIndicator(Context context) { super(context); }

    public void setMode(int mode) { this.mode = mode; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
    public void setColors(Integer... colors) { this.colors = colors; }
    @Override public void onPageSelected(int position) { selected = position; }
}
