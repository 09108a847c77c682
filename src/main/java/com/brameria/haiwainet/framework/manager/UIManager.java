/*
 * Builds every Intent through one private helper, then starts it from a Context, an Activity or a
 * Fragment, with or without a request code.
 */
package com.brameria.haiwainet.framework.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Opens screens, with extras from a Bundle, optionally for a result.
 */
public class UIManager {

    private static Intent intent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an Activity, such as the application, has no task to launch into,
        // so FLAG_ACTIVITY_NEW_TASK is added; without it the start would fail at runtime.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void turnToAct(Context context, Class<?> cls) {
        turnToAct(context, cls, null);
    }

    public static void turnToAct(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(intent(context, cls, bundle));
    }

    /**
     * Shortcut that wraps one boolean extra in a new Bundle.
     */
    public static void turnToAct(Context context, Class<?> cls, String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        turnToAct(context, cls, bundle);
    }

    public static void turnToActForresult(Activity activity, Class<?> cls, int requestCode) {
        turnToActForresult(activity, cls, requestCode, null);
    }

    public static void turnToActForresult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        activity.startActivityForResult(intent(activity, cls, bundle), requestCode);
    }

    public static void turnToActForresult_Fragment(Fragment fragment, Context context, Class<?> cls, int requestCode, Bundle bundle) {
        // The result goes to the fragment's onActivityResult; context only builds the Intent, and
        // a non-Activity context would add NEW_TASK.
        fragment.startActivityForResult(intent(context, cls, bundle), requestCode);
    }
}
