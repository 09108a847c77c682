// Stand-in for uCrop (the PictureSelector 2.x fork) (not served by any registry): only the members this app calls.
package com.yalantis.ucrop.model;

import java.io.Serializable;

public class CutInfo implements Serializable {
    private String path, cutPath;

    public CutInfo(String path, String cutPath) { this.path = path; this.cutPath = cutPath; }
    public String getPath() { return path; }
    public String getCutPath() { return cutPath; }
}
