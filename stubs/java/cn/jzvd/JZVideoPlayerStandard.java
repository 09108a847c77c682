// Stand-in for the JiaoZiVideoPlayer 6.x class JZVideoPlayerStandard (6.x cannot share the build path with 7.x): only the members this app calls.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The 6.x player name, setUp call and thumbImageView, over the 7.x JzvdStd (7.0.x or 7.7.x). */
public class JZVideoPlayerStandard extends JzvdStd {
    /** The cover image: 7.0.x names it thumbImageView (id "thumb"), 7.7.x posterImageView (id "poster"). */
    public ImageView thumbImageView;

    public JZVideoPlayerStandard(Context context) { super(context); findThumb(); }
    public JZVideoPlayerStandard(Context context, AttributeSet attrs) { super(context, attrs); findThumb(); }

    private void findThumb() {
        for (String name : new String[]{"poster", "thumb"}) {
            int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
            if (thumbImageView == null && id != 0) thumbImageView = findViewById(id);
        }
    }

    /** 6.x setUp: screen 0 normal, 1 list, 2 fullscreen, 3 tiny; objects[0] is the title. */
    public void setUp(String url, int screen, Object... objects) {
        setUp(url, objects.length > 0 && objects[0] != null ? objects[0].toString() : "", screen >= 2 ? screen - 1 : SCREEN_NORMAL);
    }
}
