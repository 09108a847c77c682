/*
 * Fills the whole screen with one ImageView built in code, black behind a fit-centred picture, and
 * finishes on any tap of it.
 */
package com.ralrobex.haike.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brameria.haiwainet.R;
import com.squareup.picasso.Picasso;

/** Shows the image of the "imgurl" extra full screen; a tap closes it. */
public class ShowImageAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(image);
        String url = getIntent().getStringExtra("imgurl");
        // An empty extra is turned into null because Picasso refuses an empty path but treats null
        // as no image and shows just the placeholder.
        Picasso.with(this).load(TextUtils.isEmpty(url) ? null : url).placeholder(R.drawable.zhanweitu_600).into(image);
    }
}
