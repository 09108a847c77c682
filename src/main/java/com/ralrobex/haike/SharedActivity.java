/*
 * Builds plain-text share content from the intent extras and opens the system chooser, then
 * finishes at once, having no layout of its own.
 */
package com.ralrobex.haike;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Shares a news item (extras "title", "url", "imgUrl", "sumarry") through the system share sheet,
 * then closes.
 */
public class SharedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String title = in.getStringExtra("title");
        String url = in.getStringExtra("url");
        String summary = in.getStringExtra("sumarry");
        StringBuilder text = new StringBuilder();
        // Title, summary and URL are joined in that order with newlines between, skipping empty
        // ones; for example, a null summary gives "title\nurl".
        for (String s : new String[]{title, summary, url}) {
            if (!TextUtils.isEmpty(s)) {
                text.append(text.length() > 0 ? "\n" : "").append(s);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The title also serves as the chooser's heading.
        startActivity(Intent.createChooser(send, title));
        finish();
    }
}
