// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a pick and reads its result. The stand-in picks through the system's document picker;
 * the picked files come back as LocalMedia (with crop or compression asked for, the original file
 * stands as the cropped or compressed copy).
 */
public class PictureSelector {

    static Context appContext;
    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = (activity != null ? activity : fragment.getActivity()).getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        for (Uri uri : uris) {
            String path = appContext == null ? uri.getPath() : PictureFileUtils.getPath(appContext, uri);
            if (path == null) {
                path = uri.toString();
            }
            String type = appContext == null ? null : appContext.getContentResolver().getType(uri);
            LocalMedia media = new LocalMedia(path, 0, config.mimeType,
                    type != null ? type : PictureMimeType.createImageType(path));
            if (config.enableCrop) {
                media.setCut(true);
                media.setCutPath(path);
            }
            if (config.isCompress) {
                media.setCompressed(true);
                media.setCompressPath(path);
            }
            result.add(media);
        }
        return result;
    }

    /** The selection saved in a bundle under "selectList". */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainSelectorList(Bundle bundle) {
        List<LocalMedia> list = bundle == null ? null : (List<LocalMedia>) bundle.getSerializable("selectList");
        return list == null ? new ArrayList<LocalMedia>() : list;
    }
}
