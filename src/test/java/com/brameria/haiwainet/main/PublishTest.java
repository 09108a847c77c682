/*
 * Drives PublishActivity as a signed-in user and checks what the stub server stores, what the home
 * feed shows and what its request log records. publishScreen signs in and then builds the screen.
 * publish types the text and clicks the view with id 2131298335, then returns without waiting.
 * Callers, including other test classes, then poll isFinishing or the server themselves.
 */
package com.brameria.haiwainet.main;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.widget.EditText;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.main.activity.PublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Publishing a text post (PublishActivity): the server stores it as the signed-in user's content; empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends WithServer {

    /**
     * Signs in before building, so the screen is created under that user. The Intent carries an
     * empty extras Bundle rather than none.
     */
    static PublishActivity publishScreen() {
        signInAs("u1001", "pgc");
        return Robolectric.buildActivity(PublishActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtras(new Bundle())).setup().get();
    }

    static PublishActivity publish(String text) {
        PublishActivity a = publishScreen();
        ((EditText) a.findViewById(R.id.et_content)).setText(text);
        a.findViewById(2131298335).performClick();
        return a;
    }

    @Test
    public void textPostIsStoredAsTheUsersContent() {
        PublishActivity a = publish("伦敦今晚的烟花真美");
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        String stored = server.data.getAsJsonArray("contents").get(0).toString();
        assertTrue(stored, stored.contains("伦敦今晚的烟花真美") && stored.contains("u1001") && stored.contains("CT007"));
        android.app.Activity main = Screens.openMain(); // the home recommend feed lists it
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.recycler) != null, 10000));
        androidx.recyclerview.widget.RecyclerView feed = main.findViewById(R.id.recycler);
        // Scrolls to each position and idles the main looper so the row is bound before its text
        // is searched. waitFor reruns the whole scan until the post turns up or 15 seconds pass.
        assertTrue(Screens.waitFor(() -> { for (int i = 0; i < feed.getAdapter().getItemCount(); i++) { feed.scrollToPosition(i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); if (Screens.tree(feed).contains("伦敦今晚的烟花真美")) return true; } return false; }, 15000));
    }

    @Test
    public void emptyPostIsNotSent() {
        PublishActivity a = publish("");
        // A condition that never holds just lets 500 ms of background work run before the checks.
        Screens.waitFor(() -> false, 500);
        assertFalse(a.isFinishing());
        // Reads the request log rather than stored data, so even a rejected request to
        // sns/contents fails the test.
        assertFalse(server.log.toString(), server.log.stream().anyMatch(l -> l.contains("sns/contents")));
    }
}
