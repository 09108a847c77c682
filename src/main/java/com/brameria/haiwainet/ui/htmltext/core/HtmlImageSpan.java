/*
 * Wraps a drawable, bitmap, URI or resource as an inline image span for HTML text; every
 * constructor passes its arguments straight to ImageSpan. Only drawing is changed. Baseline
 * alignment puts the image on the line bottom, raised by the font descent. Any other alignment
 * centres it on the text's ascent-to-descent box.
 */
package com.brameria.haiwainet.ui.htmltext.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class HtmlImageSpan extends ImageSpan {

	public HtmlImageSpan(Bitmap b) {
		super(b);
	}

	public HtmlImageSpan(Bitmap b, int verticalAlignment) {
		super(b, verticalAlignment);
	}

	public HtmlImageSpan(Context context, Bitmap b) {
		super(context, b);
	}

	public HtmlImageSpan(Context context, Bitmap b, int verticalAlignment) {
		super(context, b, verticalAlignment);
	}

	public HtmlImageSpan(Drawable d) {
		super(d);
	}

	public HtmlImageSpan(Drawable d, int verticalAlignment) {
		super(d, verticalAlignment);
	}

	public HtmlImageSpan(Drawable d, String source) {
		super(d, source);
	}

	public HtmlImageSpan(Drawable d, String source, int verticalAlignment) {
		super(d, source, verticalAlignment);
	}

	public HtmlImageSpan(Context context, Uri uri) {
		super(context, uri);
	}

	public HtmlImageSpan(Context context, Uri uri, int verticalAlignment) {
		super(context, uri, verticalAlignment);
	}

	public HtmlImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	public HtmlImageSpan(Context context, int resourceId, int verticalAlignment) {
		super(context, resourceId, verticalAlignment);
	}

	/**
	 * Computes one vertical offset and draws the drawable there. Example for the centred case:
	 * y=100, ascent=-40, descent=10 and bounds bottom 30 give (200-30)/2 - 15 = 70. The image then
	 * spans 70 to 100, centred on 85, which is the middle of the text box (60 to 110).
	 */
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable mDrawable = getDrawable();
		canvas.save();
		// Starts by putting the drawable's bounds bottom on the line bottom; only the baseline
		// branch keeps this start value.
		int transY = bottom - mDrawable.getBounds().bottom;
		if (mVerticalAlignment == ALIGN_BASELINE) {
			transY -= paint.getFontMetricsInt().descent;
		} else {
			// 其余对齐方式：图片垂直居中于文字
			Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			transY = (y + y + fm.descent + fm.ascent) / 2 - mDrawable.getBounds().bottom / 2;
		}
		canvas.translate(x, transY);
		mDrawable.draw(canvas);
		// Restore pairs with save, so the translate does not shift whatever is drawn after this
		// span.
		canvas.restore();
	}

}
