/*
 * Draws its text itself, one character at a time, so every line but the last can be stretched to
 * the full view width and a leading part of the text can have its own size, typeface and color.
 * onDraw walks the lines of the TextView's layout, moving a baseline down by the spaced line
 * height each time. It hands each line to drawScaledText (spread out) or drawText (natural
 * spacing). Both helpers restyle the shared TextPaint by comparing each character's position in
 * the text with the lengths of the time and title strings set by setSpannableString.
 */
package com.brameria.haiwainet.ui.alerts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brameria.haiwainet.framework.util.ScreenUtil;

/**
 * Description：文本两段对齐的 TextView
 */
public class JustifyTextView extends TextView {

    public static final String TWO_CHINESE_BLANK = "  ";// 两个中文空格

    /**
     * Width that stretched lines fill, read from the measured width on each draw.
     */
    private int mViewWidth;
    /**
     * Baseline y of the line being drawn; it starts at the text size and grows by one spaced line
     * height per line.
     */
    private int mLineY;
    private String title;
    private String time;
    /**
     * Number of leading layout lines in which the time and title styles apply; later lines always
     * use the plain body style.
     */
    private int textViewLines;
    /**
     * Style currently on the paint: 1 time, 2 title, 3 other text in the styled lines, 4 plain
     * body. The paint is changed only when the wanted state differs, and onDraw resets this to 0
     * so the first character of each pass always sets the paint.
     */
    private int fontState;
    /**
     * 0 selects the dark and grey colors; any other value draws all text in #FF3E35.
     */
    private int isPrimary;
    /**
     * Index in the whole text of the character being drawn: the line's start offset plus the
     * position within the line.
     */
    private int sum;
    private TextPaint textPaint;
    private int fontSize14;
    private int fontSize16;
    private Typeface boldType;
    private Typeface biaoType;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fontSize14 = ScreenUtil.dip2px(context, 14);
        fontSize16 = ScreenUtil.dip2px(context, 16);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so glyphs appear only through the canvas calls below.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        fontState = 0;

        mViewWidth = getMeasuredWidth();

        String text = getText().toString();
        mLineY = 0;
        mLineY += getTextSize();
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int textHeight = (int) Math.floor(fontMetrics.descent - fontMetrics.ascent);
        // Line height includes the layout's spacing: ascent -30 and descent 8 give 38, and with
        // multiplier 1.2 and extra 4 that becomes 49.
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        for (int i = 0; i < layout.getLineCount(); i++) {

            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);

            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);
            // The last line is never stretched; the others are stretched unless they end with a
            // line break, as needScale decides.
            if (i < layout.getLineCount() - 1) {
                if (needScale(line)) {
                    drawScaledText(canvas, i, lineStart, line, width);
                } else {
                    drawText(canvas, i, lineStart, line);
                }
            } else {
                drawText(canvas, i, lineStart, line);
            }
            mLineY += textHeight;
        }
    }

    /**
     * Only summary becomes the view's text; time and title are kept for their lengths. If title is
     * non-empty, time must be non-null, because the draw helpers then read time.length().
     */
    public void setSpannableString(int textViewLines, Typeface boldType, Typeface biaoType, String time, String title, String summary, int isPrimary) {
        this.textViewLines = textViewLines;
        this.boldType = boldType;
        this.biaoType = biaoType;
        this.time = time;
        this.title = title;
        this.isPrimary = isPrimary;
        setText(summary);
    }

    private void drawScaledText(Canvas canvas, int line, int lineStart, String lineString, float width) {
        textPaint = getPaint();
        sum = 0;
        sum += lineStart;
        float x = 0;
        // A paragraph's first line draws its two leading spaces at natural width and drops them
        // before the gaps are counted.
        if (isFirstLineOfParagraph(lineStart, lineString)) {
            String blanks = TWO_CHINESE_BLANK;
            canvas.drawText(blanks, x, mLineY, getPaint());
            x += StaticLayout.getDesiredWidth(blanks, getPaint());
            lineString = lineString.substring(2);
        }
        int gapCount = lineString.length() - 1;
        int i = 0;
        // Two leading U+3000 ideographic spaces are likewise drawn at natural width and skipped by
        // starting i at 2.
        if (lineString.length() > 2 && lineString.charAt(0) == 0x3000 && lineString.charAt(1) == 0x3000) {
            String substring = lineString.substring(0, 2);
            float cw = StaticLayout.getDesiredWidth(substring, getPaint());
            canvas.drawText(substring, x, mLineY, getPaint());
            x += cw;
            i = 2;
        }
        // The spare width is shared among the gaps between characters: a 1000 px view, a natural
        // width of 940 px and 21 characters give 20 gaps of 3 px each.
        float gap = (mViewWidth - width) / gapCount;
        for (; i < lineString.length(); i++) {
            // Styles go by position. Indices below time.length() get the small time style, and
            // those above it but below title.length() get the title style. The rest of the styled
            // lines, including the index equal to time.length(), get the body typeface.
            if ((!TextUtils.isEmpty(title)) && (line < textViewLines)) {
                if (sum < time.length()) {
                    if (fontState != 1) {
                        fontState = 1;
                        textPaint.setTextSize(fontSize14);
                        textPaint.setTypeface(boldType);
                        if (isPrimary == 0) {
                            textPaint.setColor(Color.parseColor("#6619191B"));
                        } else {
                            textPaint.setColor(Color.parseColor("#FF3E35"));
                        }
                    }
                } else if (sum > time.length() && sum < title.length()) {
                    if (fontState != 2) {
                        textPaint.setTextSize(fontSize16);
                        fontState = 2;
                        textPaint.setTypeface(boldType);
                        if (isPrimary == 0) {
                            textPaint.setColor(Color.parseColor("#19191B"));
                        } else {
                            textPaint.setColor(Color.parseColor("#FF3E35"));
                        }
                    }
                } else if (fontState != 3) {
                    fontState = 3;
                    textPaint.setTextSize(fontSize16);
                    if (isPrimary == 0) {
                        textPaint.setColor(Color.parseColor("#19191B"));
                    } else {
                        textPaint.setColor(Color.parseColor("#FF3E35"));
                    }
                    textPaint.setTypeface(biaoType);
                }
            } else if (fontState != 4) {
                fontState = 4;
                textPaint.setTextSize(fontSize16);
                if (isPrimary == 0) {
                    textPaint.setColor(Color.parseColor("#19191B"));
                } else {
                    textPaint.setColor(Color.parseColor("#FF3E35"));
                }

                textPaint.setTypeface(biaoType);
            }
            String c = String.valueOf(lineString.charAt(i));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // The baseline is recomputed per character because a style change alters the metrics:
            // ascent -30 and descent 8 give mLineY + 19 - 16, which is 3 px below mLineY.
            float transY = mLineY + (fm.descent - fm.ascent) / 2 - fm.descent * 2;
            float cw = StaticLayout.getDesiredWidth(c, textPaint);

            // The first five characters of the text are drawn 1 px higher than the rest.
            if (sum < 5) {
                canvas.drawText(c, x, transY - 1, textPaint);
            } else {
                canvas.drawText(c, x, transY, textPaint);
            }
            // 前几个字符在间距过大时使用固定间距
            if (sum > 5 || !(gap > 1.7)) {
                x += cw + gap;
            } else {
                x += cw + 1.5789f;
            }
            sum++;
        }
    }


    /**
     * Draws a line at natural spacing using the same style rules as drawScaledText; widths are
     * measured with getPaint(), which is the same paint object restyled here.
     */
    private void drawText(Canvas canvas, int line, int lineStart, String lineString) {
        textPaint = getPaint();
        sum = 0;
        sum += lineStart;
        float x = 0;
        for (int i = 0; i < lineString.length(); i++) {
            if ((!TextUtils.isEmpty(title)) && (line < textViewLines)) {
                if (sum < time.length()) {
                    if (fontState != 1) {
                        fontState = 1;
                        textPaint.setTextSize(fontSize14);
                        textPaint.setTypeface(boldType);
                        if (isPrimary == 0) {
                            textPaint.setColor(Color.parseColor("#6619191B"));
                        } else {
                            textPaint.setColor(Color.parseColor("#FF3E35"));
                        }
                    }
                } else if (sum > time.length() && sum < title.length()) {
                    if (fontState != 2) {
                        fontState = 2;
                        textPaint.setTextSize(fontSize16);
                        textPaint.setTypeface(boldType);
                        if (isPrimary == 0) {
                            textPaint.setColor(Color.parseColor("#19191B"));
                        } else {
                            textPaint.setColor(Color.parseColor("#FF3E35"));
                        }
                    }
                } else if (fontState != 3) {
                    fontState = 3;
                    textPaint.setTextSize(fontSize16);
                    if (isPrimary == 0) {
                        textPaint.setColor(Color.parseColor("#19191B"));
                    } else {
                        textPaint.setColor(Color.parseColor("#FF3E35"));
                    }
                    textPaint.setTypeface(biaoType);
                }
            } else if (fontState != 4) {
                fontState = 4;
                textPaint.setTextSize(fontSize16);
                if (isPrimary == 0) {
                    textPaint.setColor(Color.parseColor("#19191B"));
                } else {
                    textPaint.setColor(Color.parseColor("#FF3E35"));
                }
                textPaint.setTypeface(biaoType);
            }
            String c = String.valueOf(lineString.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float transY = mLineY + (fm.descent - fm.ascent) / 2 - fm.descent * 2;

            if (sum < 5) {
                canvas.drawText(c, x, transY - 1, textPaint);
            } else {
                canvas.drawText(c, x, transY, textPaint);
            }
            x += cw;
            sum++;
        }
    }

    /**
     * True for lines longer than three characters that start with two ASCII spaces, which marks a
     * paragraph's first line.
     */
    private boolean isFirstLineOfParagraph(int start, String string) {
        return string.length() > 3 && string.charAt(0) == ' ' && string.charAt(1) == ' ';
    }

    /**
     * A line ending in a newline closes a paragraph and keeps natural spacing; null or empty lines
     * are never stretched.
     */
    private boolean needScale(String line) {
        if (line == null || line.length() == 0) {
            return false;
        } else {
            return line.charAt(line.length() - 1) != '\n';
        }
    }
}
