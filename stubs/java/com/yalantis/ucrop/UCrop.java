// Stand-in for uCrop (the PictureSelector 2.x fork) (not served by any registry): only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Has no crop screen: start() opens nothing, so no crop result comes back. The request codes and
 * result extras are those the callers read (69 for one image, 609 for several).
 */
public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    protected final Bundle extras = new Bundle();

    /**
     * Protected here so that UCropMulti can build one; uCrop's own constructor is private and also
     * creates the intent that its start() launches.
     */
    protected UCrop(Uri source, Uri destination) {
        extras.putParcelable("com.yalantis.ucrop.InputUri", source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) { return new UCrop(source, destination); }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat("com.yalantis.ucrop.AspectRatioX", x);
        extras.putFloat("com.yalantis.ucrop.AspectRatioY", y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt("com.yalantis.ucrop.MaxSizeX", width);
        extras.putInt("com.yalantis.ucrop.MaxSizeY", height);
        return this;
    }

    public UCrop withOptions(Options options) { extras.putAll(options.bundle); return this; }

    public void start(Activity activity) { }

    public static Uri getOutput(Intent intent) { return intent.getParcelableExtra(EXTRA_OUTPUT_URI); }

    public static class Options {
        final Bundle bundle = new Bundle();

        /**
         * uCrop's own keys for these options begin with com.yalantis.ucrop., but the keys in this
         * stub have no prefix.
         */
        public void setToolbarColor(int color) { bundle.putInt("ToolbarColor", color); }
        public void setStatusBarColor(int color) { bundle.putInt("StatusBarColor", color); }
        public void setToolbarWidgetColor(int color) { bundle.putInt("ToolbarWidgetColor", color); }
        public void setCircleDimmedLayer(boolean on) { bundle.putBoolean("CircleDimmedLayer", on); }
        public void setShowCropFrame(boolean on) { bundle.putBoolean("ShowCropFrame", on); }
        public void setDragFrameEnabled(boolean on) { bundle.putBoolean("DragFrameEnabled", on); }
        public void setShowCropGrid(boolean on) { bundle.putBoolean("ShowCropGrid", on); }
        public void setScaleEnabled(boolean on) { bundle.putBoolean("ScaleEnabled", on); }
        public void setRotateEnabled(boolean on) { bundle.putBoolean("RotateEnabled", on); }
        public void setHideBottomControls(boolean on) { bundle.putBoolean("HideBottomControls", on); }
        public void setCompressionQuality(int quality) { bundle.putInt("CompressionQuality", quality); }
        public void setFreeStyleCropEnabled(boolean on) { bundle.putBoolean("FreeStyleCrop", on); }
    }
}
