// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.adapter;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureAlbumDirectoryAdapter {
    public interface OnItemClickListener {
        void onItemClick(String folderName, List<LocalMedia> images);
    }
}
