package com.brameria.haiwainet.main;

import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.htmltext.HtmlTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A long comment under an article (HtmlTextView in the comment list) is folded to five lines with "全文"; a tap on it unfolds the whole text with "收起". */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text measuring, for the line count
public class HtmlTextTest extends WithServer {
    static HtmlTextView find(View v, String text) {
        if (v instanceof HtmlTextView && ((HtmlTextView) v).getText().toString().contains(text)) return (HtmlTextView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            HtmlTextView h = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (h != null) return h;
        }
        return null;
    }

    @Test
    public void longCommentFoldsAndUnfolds() {
        String text = new String(new char[30]).replace("\0", "这条评论写得很长，") + "结尾。";
        server.list("comments").add(com.google.gson.JsonParser.parseString("{\"id\":\"cm9\",\"commentId\":\"cm9\",\"relatedId\":\"c1\",\"relatedType\":\"CT001\",\"content\":\""
                + text + "\",\"mediaId\":\"u1002\",\"mediaName\":\"旅行的鱼\",\"createTimeStamp\":1797241900000,\"releaseTimeStamp\":1797241900000}"));
        View root = Robolectric.buildActivity(com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity.class, RouterTest.open("haiwainet://haikenews?contentType=CT001&id=c1"))
                .setup().get().getWindow().getDecorView();
        HtmlTextView[] v = {null};
        // the comment list lays out again, as it does when the article's body loads above it (Robolectric's WebView loads
        // none): it binds its rows again with the text width that it measured after its first pass
        View list = root.findViewById(com.brameria.haiwainet.R.id.cel_comment);
        assertTrue(Screens.waitFor(() -> { list.requestLayout(); org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            return (v[0] = find(root, "这条评论写得很长")) != null && v[0].getText().toString().endsWith("...全文"); }, 15000));
        assertFalse(v[0].getText().toString().contains("结尾。"));
        Spanned s = (Spanned) v[0].getText();
        ClickableSpan[] toggle = s.getSpans(s.length() - 1, s.length(), ClickableSpan.class);
        toggle[0].onClick(v[0]);
        assertTrue(v[0].getText().toString(), v[0].getText().toString().endsWith("结尾。 收起"));
    }
}
