// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;

/** Builds the options of a pick into a fresh PictureSelectionConfig, then starts it (forResult). */
public class PictureSelectionModel {

    private final PictureSelector selector;
    private final PictureSelectionConfig config;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        config = PictureSelectionConfig.getCleanInstance();
        config.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int n) {
        config.maxSelectNum = n;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int n) {
        config.imageSpanCount = n;
        return this;
    }

    /** 1 single, 2 multiple. */
    public PictureSelectionModel selectionMode(int mode) {
        config.selectionMode = mode;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        config.isCompress = compress;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        config.enableCrop = enable;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        config.showCropGrid = show;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        config.showCropFrame = show;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        config.circleDimmedLayer = circle;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        config.aspect_ratio_x = x;
        config.aspect_ratio_y = y;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        config.freeStyleCropEnabled = enabled;
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean drag) {
        config.isDragFrame = drag;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        config.isCamera = camera;
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        config.scaleEnabled = enabled;
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        config.rotateEnabled = enabled;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        config.hideBottomControls = hide;
        return this;
    }

    /**
     * Hands the pick to the system's ACTION_GET_CONTENT chooser, so theme, crop, compression,
     * camera and span count go unused, where PictureSelector opens its own gallery activity and
     * applies them.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(config.mimeType == PictureMimeType.ofVideo() ? "video/*"
                : config.mimeType == PictureMimeType.ofAudio() ? "audio/*"
                : config.mimeType == PictureMimeType.ofAll() ? "*/*" : "image/*");
        // maxSelectNum only switches multiple choice on; the system chooser does not cap the
        // count, unlike PictureSelector.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectionMode != 1 && config.maxSelectNum > 1);
        if (selector.activity != null) {
            selector.activity.startActivityForResult(intent, requestCode);
        } else {
            selector.fragment.startActivityForResult(intent, requestCode);
        }
    }
}
