// Stand-in for the camera scan library published under com.google.zxing (not ZXing core) (not served by any registry): only the members this app calls.
package com.google.zxing;

import android.graphics.Bitmap;

public interface ScanCallback {
    interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);
        void onAnalyzeFailed();
    }
}
