// Stand-in for the camera scan library published under com.google.zxing (not ZXing core) (not served by any registry): only the members this app calls.
package com.google.zxing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;

/** Has no camera preview or decoder: it shows an empty frame and never reports a result. */
public class CaptureFragment extends Fragment {
    private ScanCallback.AnalyzeCallback analyzeCallback;
    private boolean scanning;

    public ScanCallback.AnalyzeCallback getAnalyzeCallback() { return analyzeCallback; }
    public void setAnalyzeCallback(ScanCallback.AnalyzeCallback callback) { analyzeCallback = callback; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void doScan() { scanning = true; }
    public void stopScan() { scanning = false; }
}
