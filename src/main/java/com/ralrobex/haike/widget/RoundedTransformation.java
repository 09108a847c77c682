/*
 * Picasso transformation that returns the bitmap made by BitmapUtil.getRoundedCornerBitmap; key()
 * gives Picasso a fixed string for its cache key.
 */
package com.ralrobex.haike.widget;

import android.graphics.Bitmap;

import com.ralrobex.haike.utility.BitmapUtil;
import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {
	@Override
	public Bitmap transform(Bitmap bitmap) {
		return BitmapUtil.getRoundedCornerBitmap(bitmap);
	}

	@Override
	public String key() {
		return "square()";
	}
}
