package com.brameria.haiwainet.ali;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DemoHelper {

    /** The text of a certificate (PEM) file in the app's assets, or "" when it cannot be read. */
    public static String loadPemFromAssetFile(Context context, String assetFileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetFileName)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (Exception e) {
            return "";
        }
        return sb.toString();
    }
}
