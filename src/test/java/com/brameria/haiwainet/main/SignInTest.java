/*
 * Checks SignInActivity against the stub server. With one sign already stored for the user, the
 * tracks count reads 1; a tap then stores a new sign at the saved location, and the screen
 * finishes into MainActivity with pos 1. The location is read from SharedPrefHelper, so it is
 * saved before the activity is built.
 */
package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.main.activity.GsonUtils;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.main.activity.SignInActivity;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing in at a place (SignInActivity): the server stores the sign, the tracks count shows the month's signs, the app returns to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends WithServer {

    @Test
    public void signIsStoredAndCounted() {
        signInAs("u1001", "pgc");
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveLocationAddress("大英博物馆");
        // The seeded sign takes the current time, so it falls in this month and counts toward the
        // total of 1.
        server.data.add("signs", GsonUtils.parse("[{\"mediaId\":\"u1001\",\"address\":\"海德公园\",\"createTime\":" + System.currentTimeMillis() + "}]", JsonArray.class));
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)).setup().get();
        TextView tracks = a.findViewById(R.id.tv_tracks);
        assertTrue(Screens.waitFor(() -> "1".contentEquals(tracks.getText()), 5000));
        a.findViewById(R.id.tv_sign).performClick();
        assertTrue(Screens.waitFor(a::isFinishing, 5000));
        String signs = data("signs");
        // Two occurrences of u1001 show the new sign was added beside the seeded one, not in its
        // place.
        assertTrue(signs, signs.contains("大英博物馆") && signs.indexOf("u1001") != signs.lastIndexOf("u1001"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing pos extra fails this check.
        assertEquals(1, next.getIntExtra("pos", 0));
    }
}
