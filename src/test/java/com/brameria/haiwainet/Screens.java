package com.brameria.haiwainet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test helpers: open the main screen, wait for the app's asynchronous work, and write what a screen shows under target/screens. */
public final class Screens {
    private Screens() {}

    /** MainActivity as the app opens it once its privacy protocol has been accepted (else the first-start dialog comes first). */
    public static MainActivity openMain() {
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveFirstProtocol();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (requests to the server stand-in run on other threads). */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return condition.getAsBoolean();
    }

    /** The shown view tree as text: class, id name, text, one view a line. */
    public static String tree(View v) {
        StringBuilder sb = new StringBuilder();
        tree(v, 0, sb);
        return sb.toString();
    }

    private static void tree(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), depth + 1, sb);
        }
    }

    /** Clicks the first shown view under root whose text is text; false when there is none. */
    public static boolean clickText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root.performClick();
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (clickText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Where the view shows on its window, or null when it shows nowhere or leaves the 360x640 dp screen. */
    public static android.graphics.Rect onScreen(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        float dp = v.getResources().getDisplayMetrics().density;
        return v.getGlobalVisibleRect(r) && new android.graphics.Rect(0, 0, Math.round(360 * dp), Math.round(640 * dp)).contains(r) ? r : null;
    }

    /** Writes target/screens/NAME.txt (the view tree) and NAME.png (drawn by Robolectric's native graphics). */
    public static void write(Activity activity, String name) throws IOException {
        File dir = new File("target/screens");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        try (FileOutputStream o = new FileOutputStream(new File(dir, name + ".txt"))) {
            o.write(tree(root).getBytes(StandardCharsets.UTF_8));
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream(new File(dir, name + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        }
    }
}
