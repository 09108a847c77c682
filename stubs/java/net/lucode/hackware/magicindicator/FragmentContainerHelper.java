// Stand-in for MagicIndicator (net.lucode.hackware) (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator;

import android.view.animation.Interpolator;

/** Selects a page on its indicators; the stand-in does not animate the switch. */
public class FragmentContainerHelper {
    private final MagicIndicator[] indicators;
    private Interpolator interpolator;
    private int duration;

    public FragmentContainerHelper(MagicIndicator... indicators) { this.indicators = indicators; }

    public void handlePageSelected(int index) { for (MagicIndicator m : indicators) m.onPageSelected(index); }
    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }
    public void setDuration(int duration) { this.duration = duration; }
}
