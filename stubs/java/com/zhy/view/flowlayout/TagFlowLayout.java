// Stand-in for FlowLayout (com.zhy.view.flowlayout) (not served by any registry): only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** A FlowLayout of the adapter's tag views, each wrapped in a TagView that reports clicks. */
public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) { super(context); }
    public TagFlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnTagClickListener(OnTagClickListener listener) { onTagClickListener = listener; }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView frame = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            frame.setLayoutParams(lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp) : generateDefaultLayoutParams());
            if (lp instanceof MarginLayoutParams) ((MarginLayoutParams) lp).setMargins(0, 0, 0, 0);
            frame.addView(tag);
            final int position = i;
            // A click here only reports the tag. The library's TagFlowLayout also toggles the
            // TagView's checked state, up to its max_select limit, before it calls the listener.
            frame.setOnClickListener(v -> { if (onTagClickListener != null) onTagClickListener.onTagClick(frame, position, this); });
            addView(frame);
        }
    }
}
