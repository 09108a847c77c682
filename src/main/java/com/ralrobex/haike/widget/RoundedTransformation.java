package com.ralrobex.haike.widget;

import android.graphics.Bitmap;

import com.ralrobex.haike.utility.BitmapUtil;
import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {
	@Override
	public Bitmap transform(Bitmap bitmap) {
		Bitmap tmp = BitmapUtil.getRoundedCornerBitmap(bitmap);
		return tmp;
	}

	@Override
	public String key() {
		return "square()";
	}
}
