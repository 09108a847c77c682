package com.brameria.haiwainet.social;

import android.app.Activity;

import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;

/** What the social tests share: the server stand-in, signing in as a seeded user, starting a screen. */
public abstract class Social extends WithServer {

    /** Signs in as the seeded user, as a login leaves it: a session on the server, token and user saved. */
    static void signIn(String mediaId) {
        signInAs(mediaId, "ugc");
    }

    /** Waits until the screen shows the text; fails with what it shows and what the server was asked. */
    static boolean shows(Activity a, String text) {
        if (Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains(text), 10000)) return true;
        synchronized (server) { throw new AssertionError(text + " not in\n" + Screens.tree(a.getWindow().getDecorView()) + server.log); }
    }

    static boolean requested(String path, long millis) {
        return Screens.waitFor(() -> { synchronized (server) { return server.log.stream().anyMatch(l -> l.contains(path)); } }, millis);
    }
}
