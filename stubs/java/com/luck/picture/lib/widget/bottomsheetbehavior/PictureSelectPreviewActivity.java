// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.widget.bottomsheetbehavior;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's preview: pages through the images (from the "position" extra) with a mark that
 * selects or unselects the shown one; "完成" posts the selection (event 2771) and closes.
 */
public class PictureSelectPreviewActivity extends PictureGalleryPreviewActivity {

    private final List<LocalMedia> selected = new ArrayList<>();
    private TextView check;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<LocalMedia> list = (List<LocalMedia>) getIntent().getSerializableExtra("selectList");
        if (list != null) {
            selected.addAll(list);
        }
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x88000000);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        check = new TextView(this);
        check.setTextColor(Color.WHITE);
        check.setPadding(pad, pad, pad, pad);
        TextView done = new TextView(this);
        done.setText("完成");
        done.setTextColor(Color.WHITE);
        done.setPadding(pad, pad, pad, pad);
        bar.addView(check);
        bar.addView(done);
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalMedia media = images.get(pager.getCurrentItem());
                int i = indexOf(media);
                if (i >= 0) {
                    selected.remove(i);
                } else {
                    selected.add(media);
                }
                updateCheck();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventEntity(2771, selected));
                finish();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCheck();
            }
        });
        updateCheck();
    }

    private int indexOf(LocalMedia media) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getPath().equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void updateCheck() {
        if (images.isEmpty()) {
            return;
        }
        int i = indexOf(images.get(pager.getCurrentItem()));
        check.setText(i >= 0 ? "已选 " + (i + 1) : "选择");
    }
}
