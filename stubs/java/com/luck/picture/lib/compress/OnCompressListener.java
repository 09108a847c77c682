// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.compress;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface OnCompressListener {
    void onStart();

    void onSuccess(List<LocalMedia> list);

    void onError(Throwable e);
}
