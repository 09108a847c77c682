// Stand-in for the Aliyun short-video demo modules (AlivcSvideo common) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

/** The check* methods answer true when all is granted, else ask for what is missing and answer false. */
public class PermissionUtils {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermissionImage(Activity activity, int requestCode) { return request(activity, requestCode, STORAGE); }
    public static boolean checkPermissionStorage(Activity activity, int requestCode) { return request(activity, requestCode, STORAGE); }
    public static boolean checkPermissionCamera(Activity activity, int requestCode) {
        return request(activity, requestCode, Manifest.permission.CAMERA);
    }
    public static boolean checkPermissionLocation(Activity activity, int requestCode) {
        return request(activity, requestCode, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static boolean request(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) if (!checkPermission(activity, p)) missing.add(p);
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
