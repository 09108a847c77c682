/*
 * An AppCompatActivity base whose only override, onContentChanged, just calls the superclass.
 */
package mvp.cn.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 快速开发使用的父类Activity
 */
public class QuickActivity extends AppCompatActivity {

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }
}
