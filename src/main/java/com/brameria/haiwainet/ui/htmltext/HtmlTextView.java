/*
 * toSpanned turns the HTML into spannable text, with a clickable span on the first occurrence of
 * the replied-to name. showContent then either shows that text as is or, after measuring it with a
 * StaticLayout, cuts it to five lines plus a toggle label. Span taps set the toggled flag, which
 * the view's own click listener checks.
 */
package com.brameria.haiwainet.ui.htmltext;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows comment HTML. A tap on the replied-to name (toMediaName) calls intentPersonalDetails() and
 * a tap on the text calls intent(). updateForRecyclerView() folds text longer than
 * MAX_LINES lines at the given width behind a "全文" link; "收起" folds it again.
 */
public class HtmlTextView extends AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int MAX_LINES = 5;
    /**
     * The label's width is what showContent reserves on the fifth line.
     */
    private static final String TO_EXPAND = "...全文";
    private static final String TO_SHRINK = " 收起";

    public interface OnExpandListener {
        void onExpand(HtmlTextView view);

        void onShrink(HtmlTextView view);
    }

    public interface OnIntentClickListener {
        void intent();

        void intentPersonalDetails();
    }

    private OnExpandListener expandListener;
    private OnIntentClickListener intentClickListener;
    /**
     * showContent shows any value other than STATE_SHRINK expanded.
     */
    private int expandState = STATE_SHRINK;
    private CharSequence content;
    private int layoutWidth;
    /** Set by the fold toggle so that the click the same tap delivers to the view is not taken as intent(). */
    private boolean toggled;

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod routes taps on ClickableSpans to their onClick, and the transparent
        // highlight hides the colour flash on the pressed span.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        // A listener set later with setOnClickListener replaces this one, and intent() is then no
        // longer called.
        super.setOnClickListener(v -> {
            if (toggled) {
                toggled = false;
            } else if (intentClickListener != null) {
                intentClickListener.intent();
            }
        });
    }

    /**
     * Shows the text unfolded, whatever width or state an earlier updateForRecyclerView left
     * behind.
     */
    public void setHtml(String html, String toMediaName) {
        content = toSpanned(html, toMediaName);
        setText(content);
    }

    public void updateForRecyclerView(String html, String toMediaName, int width, int state) {
        content = toSpanned(html, toMediaName);
        layoutWidth = width;
        expandState = state;
        showContent();
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    public void setOnIntentClickListener(OnIntentClickListener listener) {
        intentClickListener = listener;
    }

    private CharSequence toSpanned(String html, String toMediaName) {
        // Null or empty HTML gives empty text; from Android N, the legacy mode flag is passed
        // explicitly.
        Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(TextUtils.isEmpty(html) ? "" : html, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(TextUtils.isEmpty(html) ? "" : html);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // Only the first match of the name is made clickable. The span has no colour, so it keeps
        // the text colour, without underline.
        int start = TextUtils.isEmpty(toMediaName) ? -1 : builder.toString().indexOf(toMediaName);
        if (start >= 0) {
            builder.setSpan(new PlainClickSpan(() -> {
                toggled = true;
                if (intentClickListener != null) {
                    intentClickListener.intentPersonalDetails();
                }
            }, null), start, start + toMediaName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private void showContent() {
        // Without a positive width there is nothing to measure against, so the text is shown
        // unfolded.
        if (layoutWidth <= 0 || content == null) {
            setText(content);
            return;
        }
        int width = layoutWidth - getPaddingLeft() - getPaddingRight();
        // Uses the view's own paint and line spacing, so the line count matches what the TextView
        // will draw.
        Layout layout = new StaticLayout(content, getPaint(), Math.max(width, 1), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= MAX_LINES) {
            setText(content);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (expandState == STATE_SHRINK) {
            // Takes the end of the fifth line and trims it until the label fits. With a layout 600
            // wide and a label 80 wide, room is 520, and characters starting beyond x = 520 are
            // dropped.
            int end = layout.getLineEnd(MAX_LINES - 1);
            float room = layout.getWidth() - getPaint().measureText(TO_EXPAND);
            while (end > 0 && layout.getPrimaryHorizontal(end - 1) > room) {
                end--;
            }
            // Trailing newlines are removed so the label stays on the last kept line.
            while (end > 0 && content.charAt(end - 1) == '\n') {
                end--;
            }
            // subSequence keeps spans, so the name link still works in the folded text.
            builder.append(content.subSequence(0, end));
            appendToggle(builder, TO_EXPAND, STATE_EXPAND);
        } else {
            builder.append(content);
            appendToggle(builder, TO_SHRINK, STATE_SHRINK);
        }
        setText(builder);
    }

    private void appendToggle(SpannableStringBuilder builder, String label, int newState) {
        int start = builder.length();
        builder.append(label);
        // A tap on the label sets toggled, switches the state, redraws, and then informs the
        // listener; the new state can be read back with getExpandState.
        builder.setSpan(new PlainClickSpan(() -> {
            toggled = true;
            expandState = newState;
            showContent();
            if (expandListener != null) {
                if (newState == STATE_EXPAND) {
                    expandListener.onExpand(this);
                } else {
                    expandListener.onShrink(this);
                }
            }
        }, Color.parseColor("#4A7EB0")), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** A clickable span without underline, in the given colour or the text's own colour. */
    private static class PlainClickSpan extends ClickableSpan {
        private final Runnable action;
        private final Integer color;

        PlainClickSpan(Runnable action, Integer color) {
            this.action = action;
            this.color = color;
        }

        @Override
        public void onClick(@NonNull View widget) {
            action.run();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (color != null) {
                ds.setColor(color);
            }
            ds.setUnderlineText(false);
        }
    }
}
