// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** The options of the current pick, set by PictureSelectionModel and read by the picker. */
public class PictureSelectionConfig {
    public int mimeType = PictureMimeType.ofImage();
    public int selectionMode = 2;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int imageSpanCount = 4;
    public int themeStyleId;
    public boolean camera;
    public boolean isCamera = true;
    public boolean isCompress;
    public boolean enableCrop;
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public boolean isDragFrame = true;
    public boolean scaleEnabled;
    public boolean rotateEnabled = true;
    public boolean freeStyleCropEnabled;
    public boolean hideBottomControls = true;
    public boolean checkNumMode;
    public boolean synOrAsy = true;
    public int cropCompressQuality = 90;
    public int aspect_ratio_x;
    public int aspect_ratio_y;
    public int cropWidth;
    public int cropHeight;
    public int minimumCompressSize = 100;
    public String compressSavePath;
    public String outputCameraPath;
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    private static final PictureSelectionConfig instance = new PictureSelectionConfig();

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    /** The current config, reset to the defaults. */
    public static PictureSelectionConfig getCleanInstance() {
        PictureSelectionConfig clean = new PictureSelectionConfig();
        try {
            for (Field f : PictureSelectionConfig.class.getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.set(instance, f.get(clean));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return instance;
    }
}
